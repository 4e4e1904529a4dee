/*
 * List adapter for the cart-clearing screen, with one row per saved service in the shared
 * ServiceGlobals.SAVED_KEY list. Each row shows the service name and a nested list of its add-ons.
 * A delete button asks for confirmation in a dialog. On Yes it lowers the shared item count by the
 * service and its add-ons, removes the entry, updates the counter view in ScrollService and
 * redraws the list.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

public class ClearAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context con;

    public ClearAdapter(Context con) {
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.con = con;
    }

    @Override
    public Object getItem(int position) {
        // Rows read SAVED_KEY directly by position, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // The count is read live from the shared list, so removals show up once
        // notifyDataSetChanged triggers a relayout.
        return ServiceGlobals.SAVED_KEY.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field below is reset on each bind, so stale
        // data from a previous position does not remain.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.clearadapter, null);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        LinearLayout delete = (LinearLayout) convertView.findViewById(R.id.delete);
        name.setText(ServiceGlobals.SAVED_KEY.get(position).NAME);
        ListView sublist = (ListView) convertView.findViewById(R.id.sublist);
        // A new nested adapter is built on every bind, so the sublist always reflects the current
        // entry's add-ons.
        SubListAdapter adp = new SubListAdapter(con, ServiceGlobals.SAVED_KEY.get(position).maddonlist, position);
        sublist.setAdapter(adp);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog di = new Dialog(con);
                // Not cancelable, so the dialog closes only through the Yes or No buttons.
                di.setCancelable(false);
                di.requestWindowFeature(Window.FEATURE_NO_TITLE);
                di.setContentView(R.layout.optionaldialog);
                TextView text = (TextView) di.findViewById(R.id.text_dialog);
                text.setText("Would you like to delete this service?");
                Button dialogButton = (Button) di.findViewById(R.id.btn_dialog);
                View viewLine = (View) di.findViewById(R.id.view1);
                View viewline = (View) di.findViewById(R.id.view);
                viewLine.setVisibility(View.INVISIBLE);
                dialogButton.setText("Yes");
                Button cancel = (Button) di.findViewById(R.id.cancel);
                cancel.setText("No");

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        di.dismiss();
                        Log.i("VRV", "In Clear onClick " + position);
                        ServiceGlobals.count = ServiceGlobals.count--;

                        try {
                            // Subtracts one for the service plus one per add-on, e.g. a service
                            // with 2 add-ons lowers the count by 3. If this throws, the count is
                            // left as it was and removal still goes ahead.
                            ServiceGlobals.count = ServiceGlobals.count - (ServiceGlobals.SAVED_KEY.get(position).maddonlist.size() + 1);
                        } catch (Exception e) {
                        }
                        // position was captured when this row was bound; notifyDataSetChanged
                        // below rebinds every row, so later rows pick up their shifted positions.
                        ServiceGlobals.SAVED_KEY.remove(position);
                        ScrollService.textcount.setText("" + ServiceGlobals.count);
                        notifyDataSetChanged();

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        di.dismiss();
                    }
                });
                di.show();

            }
        });
        return convertView;
    }

}
