/*
 * Lists past memberships in a ListView, each row showing a description and a status line built
 * from the MembershipVo's status. getView reuses the holder tagged on a recycled row, looks its
 * two text views up again and fills them; any exception in that fill is swallowed and the row is
 * returned as is.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.pojos.MembershipVo;

import java.util.List;

public class MemeberShipPastAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MembershipVo> dataList;
    Context ctx;
    String apptText;
    /**
     * Shared across calls; holds the holder of the row being filled.
     */
    ViewHolder holder;


    public MemeberShipPastAdapter(Context ctx, List<MembershipVo> data) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.membership_past_item, null);
            holder = new ViewHolder();
            // Stored at once so a reused view finds its holder again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            MembershipVo obj = dataList.get(position);

            holder.addoptions = (TextView) convertView.findViewById(R.id.addoptions);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);


            holder.desc.setText(obj.description);

            // status is compared case-sensitively, and a null status throws into the empty catch,
            // leaving the status text from the row's last use.
            if(obj.status.equals("Expired")){
                holder.addoptions.setText(obj.status);
            }else if(obj.status.equals("Active")){
                // active memberships get no status text
                holder.addoptions.setText("");
            }else{
                // Any other status shows remaining over total days: status "X", remaining 2 and
                // numofDays 10 give "X-2/10".
                holder.addoptions.setText(obj.status + "-" + obj.remaining + "/" + obj.numofDays);
            }


        } catch (Exception e) {
        }


        return convertView;

    }





    static class ViewHolder {
        TextView desc;
        TextView addoptions;


    }


}
