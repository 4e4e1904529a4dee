/*
 * Shows one row per TimeSlotBean with its employee, service and date, plus an edit control that
 * opens ScrollService.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import java.util.ArrayList;

public class ServiceRicisionAdapter extends BaseAdapter {
    Context context;
    /**
     * The empty initial list is always replaced by the constructor's argument.
     */
    ArrayList<TimeSlotBean> slots = new ArrayList<>();
    LayoutInflater inflater;
    int servicepos;
    public ServiceRicisionAdapter(Context con, ArrayList<TimeSlotBean>list){
        context = con;
        slots = list;
        inflater = LayoutInflater.from(context);
        Log.d("VRV","count!!!!!!!!!   "+slots.size());
    }
    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, final View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores the recycled view.
        View line = inflater.inflate(R.layout.servicericisionadapter,null);
        Log.d("VRV","in VVVVVVVVVVVVVV");
        TextView  timepref = line.findViewById(R.id.timepref);
        TextView  name = line.findViewById(R.id.name);
        TextView date = line.findViewById(R.id.date);
        TextView editticket= line.findViewById(R.id.edit);
        Log.d("VRV","name          "+ slots.get(i).cstarttime);

        // The view named timepref receives the employee name, not a time.
        timepref.setText(slots.get(i).employee);
        name.setText(slots.get(i).service);
        date.setText(slots.get(i).ddate);
        editticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed to the constructor needs
                // to be an Activity; the platform rejects this start from other contexts.
                Intent intent = new Intent(context,ScrollService.class);
                context.startActivity(intent);
            }
        });
        return line;
    }
}
