/*
 * Shows memberships in a ListView, one row per MembershipVo with its description, status, type and
 * optional remaining count, expiration date and location. getView reuses a recycled row's holder
 * from its tag, looks the views up again and writes every field; a line whose value is empty is
 * hidden rather than shown with only its label.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.pojos.MembershipVo;

import java.util.List;

public class MemberShipAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MembershipVo> dataList;
    Context ctx;
    String apptText;
    /**
     * Shared across calls; points at whichever row getView is filling.
     */
    ViewHolder holder;


    public MemberShipAdapter(Context ctx, List<MembershipVo> data) {
        dataList = data;
        this.ctx = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the MembershipVo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row's holder is attached as its tag only at the end of the fill, so a row whose
        // fill threw carries no tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.membership_item, null);
            holder = new ViewHolder();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            MembershipVo obj = dataList.get(position);

            holder.addoptions = (TextView) convertView.findViewById(R.id.addoptions);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.tvRemaining = (TextView) convertView.findViewById(R.id.tv_remaining);
            holder.tvExpirationDate = (TextView) convertView.findViewById(R.id.tv_expiration_date);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
            holder.tvMembership = (TextView) convertView.findViewById(R.id.tv_membership);

            holder.desc.setText(obj.description);
            holder.addoptions.setText(obj.status);
            // Values are prefixed with a label: remaining "3" shows "Remaining : 3".
            holder.tvRemaining.setText("Remaining : "+ obj.remaining);
            holder.tvExpirationDate.setText("Expiration Date : "+ obj.expirationDate);
            holder.tvLocation.setText("Location : "+ obj.storeLocation);
            holder.tvMembership.setText(obj.type);

            // Each optional line is hidden when its value is null or empty, and shown again when a
            // reused row gets a value.
            holder.tvRemaining.setVisibility(TextUtils.isEmpty(obj.remaining)?View.GONE: View.VISIBLE);
            holder.tvExpirationDate.setVisibility(TextUtils.isEmpty(obj.expirationDate)?View.GONE: View.VISIBLE);
            holder.tvLocation.setVisibility(TextUtils.isEmpty(obj.storeLocation)?View.GONE: View.VISIBLE);
            holder.tvMembership.setVisibility(TextUtils.isEmpty(obj.type)?View.GONE: View.VISIBLE);


            convertView.setTag(holder);

        } catch (Exception e) {
        }


        return convertView;

    }





    static class ViewHolder {
        TextView desc;
        TextView addoptions;
        TextView tvRemaining;
        TextView tvExpirationDate;
        TextView tvLocation;
        TextView tvMembership;


    }


}
