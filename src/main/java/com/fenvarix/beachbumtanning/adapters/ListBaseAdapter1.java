/*
 * Fills a ListView with appointment rows from a list of MillObj: location, service, reformatted
 * date and time, the artist's first name, and a look picked by the cancelled flag given at
 * construction. getView reuses a recycled row's holder from its tag, looks each view up again and
 * writes every field; any exception while filling is swallowed and the row is returned as it
 * stands.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.integration.MillObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ListBaseAdapter1 extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MillObj> dataList;
    Context ctx;
    /**
     * 1 selects the cancelled background and icon for every row; any other value selects the
     * normal ones.
     */
    int isCancelled;
    String apptText;
    /**
     * One field shared across getView calls; it only points at the holder of the row currently
     * being filled.
     */
    ViewHolder holder;

    public ListBaseAdapter1(Context ctx, List<MillObj> data, int isCancelled) {
        dataList = data;
        this.ctx = ctx;
        this.isCancelled = isCancelled;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the index, not the MillObj at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row gets a fresh holder, attached as the tag at once, so a reuse of the view finds
        // it even if filling the row below fails.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_row, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            final MillObj obj = dataList.get(position);

            holder.locationText = (TextView) convertView.findViewById(R.id.location);
            holder.locationText.setText(obj.location);
            holder.text = (TextView) convertView.findViewById(R.id.make);

            holder.addoptions= (ImageView) convertView.findViewById(R.id.addoptions);



            holder.text.setText(obj.apptService);

            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.empName = (TextView) convertView.findViewById(R.id.empName);
            holder.backgroundll= (LinearLayout) convertView.findViewById(R.id.backgroundll);
            // equalsIgnoreCase runs first, so a null name throws here and the outer catch leaves
            // the rest of the row unfilled; an empty name or "SLC API" in any case hides the line.
            if(obj.empName.equalsIgnoreCase("SLC API") || TextUtils.isEmpty(obj.empName)){
                holder.empName.setVisibility(View.GONE);
            }else{
                // Only the first space-separated word is shown: a name "A B" becomes "Artist: A".
                String empName[] = obj.empName.split(" ");
                holder.empName.setVisibility(View.VISIBLE);
                holder.empName.setText("Artist: "+empName[0]);

            }


            // Parsing expects a day, short month, year and 12-hour time with AM/PM, read with US
            // month names; input that doesn't match ends up in the catch below.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US);


            try {
                Date date = sdf.parse(obj.apptDate);
                // These two formatters use the device's default locale, so weekday and month names
                // follow it; the time keeps the parsed hour and minute, so 02:30 PM comes out as
                // "02:30 PM".
                SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE MMM dd, yyyy");
                String strDate = sdfDate.format(date);

                holder.date.setText(""+strDate);

                SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a");
                String strTime = sdfTime.format(date);

                holder.time.setText(strTime);

            } catch (ParseException e) {
                // On a parse failure the date and time views keep whatever text they had before.
                e.printStackTrace();
            }

            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            Globals.log(this,"obj.empName : "+obj.empName);
            String empName[] = obj.empName.split(" ");
            // Unlike empName above, this line is hidden only for "SLC API", so an empty name still
            // shows "Artist : ".
            holder.desc.setText("Artist : " + empName[0]) ;

            if(obj.empName.equalsIgnoreCase("SLC API") ){
                holder.desc.setVisibility(View.GONE);
            }else{
                holder.desc.setVisibility(View.VISIBLE);
            }

            holder.addAppt = (ImageView) convertView.findViewById(R.id.addappt);


            holder.status = (TextView) convertView.findViewById(R.id.status);

            holder.location_name = (TextView) convertView.findViewById(R.id.locationName);
            holder.location_name.setText(obj.locationName);
            // Status is cleared and the cancel button hidden on every fill, so a reused row never
            // carries them over.
            holder.status.setText("");

            holder.cancelAppt = (TextView) convertView.findViewById(R.id.cancel_appt);
            holder.cancelAppt.setVisibility(View.GONE);


            Log.d("isCancelled","isCancelled         "+isCancelled);
            if(isCancelled == 1){
                holder.backgroundll.setBackgroundResource(R.drawable.cancelled_item_background);
                holder.addoptions.setImageResource(R.drawable.cancelled_check_icon);
            }else{
                holder.backgroundll.setBackgroundResource(R.drawable.itembackground);
                holder.addoptions.setImageResource(R.drawable.pastapptscheck);
            }



        } catch (Exception e) {
        }


        return convertView;

    }


    static class ViewHolder {
        TextView text;
        TextView locationText;
        TextView date;
        TextView time;
        TextView salon_name;
        TextView location_name;
        TextView desc;
        TextView status;
        ImageView addAppt;
        TextView cancelAppt;
        ImageView addoptions;
        TextView empName;
        LinearLayout backgroundll;


    }


}
