/*
 * Lists the add-ons of the saved service at a fixed index in ServiceGlobals.SAVED_KEY, each with a
 * delete control. Confirming a delete removes that add-on from SAVED_KEY, lowers
 * ServiceGlobals.count by one and redraws the list. Row labels come from
 * SAVED_KEY.get(position).maddonlist, while getCount uses the list passed in, so the two must be
 * the same list or at least the same length.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import java.util.ArrayList;

public class SubListAdapter extends BaseAdapter {
    Context context;
    ArrayList<SavedServiceBean> maddonlist;
    LayoutInflater inflater;
    /**
     * Index of the owning service in ServiceGlobals.SAVED_KEY, fixed for this adapter's lifetime.
     */
    int position;


    public SubListAdapter(Context con, ArrayList<SavedServiceBean>addonlist, int pos){
        context = con;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        maddonlist = addonlist;
        position = pos;
    }
    @Override
    public int getCount() {
        return maddonlist.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The recycled view is overwritten with a new inflation each time.
        view = inflater.inflate(R.layout.addonsublistadapter,null);
        TextView  name = (TextView) view.findViewById(R.id.name);
         LinearLayout  delete = (LinearLayout) view.findViewById(R.id.delete);
        // The label is read from the global saved list rather than from maddonlist, so it depends
        // on both agreeing at index i.
        name.setText("Add On: "+ServiceGlobals.SAVED_KEY.get(position).maddonlist.get(i).addonName);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                // Not cancelable, so the dialog closes only through Yes or No.
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.optionaldialog);

                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                text.setText("Would you like to delete this service?");

                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                View viewLine = (View)  dialog.findViewById(R.id.view1);
                View viewline =(View) dialog.findViewById(R.id.view);
                viewLine.setVisibility(View.VISIBLE);
                dialogButton.setText("Yes");
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                cancel.setText("No");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Uses the index captured when the row was drawn; the redraw then
                        // re-indexes the rows. Example: with add-ons A, B, C, deleting B at index
                        // 1 leaves A, C, with C now at index 1. The count drops by one to keep the
                        // badge in step with one fewer item.
                        ServiceGlobals.SAVED_KEY.get(position).maddonlist.remove(i);
                        ServiceGlobals.count= ServiceGlobals.count-1;
                        notifyDataSetChanged();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        return view;
    }
}
