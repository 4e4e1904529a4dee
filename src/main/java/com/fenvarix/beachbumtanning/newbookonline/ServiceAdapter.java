/*
 * Builds one list row per service of a category and keeps the shared selection in ServiceGlobals
 * in step with taps. getView finds the service in ServiceGlobals.SAVED_KEY by id through
 * savedIndex. A found service shows a filled mark and a nested list of its add-ons, each flagged
 * "1" when the saved entry already holds that add-on id. A tap removes the saved entry or appends
 * a new one, adjusts ServiceGlobals.count, updates the badge on ScrollService.textcount and calls
 * notifyDataSetChanged so that every row redraws from the new state.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Services of one category: tapping a service adds it to or removes it from
 * ServiceGlobals.SAVED_KEY; a chosen service shows its add-ons (AddonAdapter).
 */
public class ServiceAdapter extends BaseAdapter {

    Context con;
    List<Service> services;
    LayoutInflater inflater;

    public ServiceAdapter(Context con, List<Service> services) {
        this.con = con;
        this.services = services;
        inflater = LayoutInflater.from(con);
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row
        // reflects SAVED_KEY as it is at that moment.
        View v = inflater.inflate(R.layout.service_adapter_row, null);
        ImageView check = v.findViewById(R.id.service_row_check);
        TextView name = v.findViewById(R.id.service_row_name);
        NonScrollListView addons = v.findViewById(R.id.service_row_addons);

        final Service service = services.get(position);
        name.setText(service.serviceName);

        // Position in SAVED_KEY, or -1. The click handler below uses this value as it stood when
        // the row was built; each tap ends in notifyDataSetChanged, so rows are rebuilt with fresh
        // indexes before the next tap.
        final int saved = savedIndex(service.serviceIid);
        if (saved >= 0) {
            check.setImageResource(R.drawable.radiofill);
            ArrayList<SavedServiceBean> addonList = new ArrayList<>();
            for (Addon addon : service.addons) {
                SavedServiceBean b = new SavedServiceBean();
                b.serviceId = service.serviceIid;
                b.addonId = addon.addonServiceIid;
                b.addonName = addon.addonServicename;
                b.addonstatus = "0";
                // An add-on counts as chosen when the saved entry's maddonlist has the same add-on
                // id; for example, add-ons A and B with only B saved give statuses "0" and "1".
                for (SavedServiceBean chosen : ServiceGlobals.SAVED_KEY.get(saved).maddonlist) {
                    if (chosen.addonId.equals(b.addonId))
                        b.addonstatus = "1";
                }
                addonList.add(b);
            }
            addons.setAdapter(new AddonAdapter(con, addonList, service.serviceIid, service.serviceName));
            addons.setVisibility(View.VISIBLE);
        } else {
            check.setImageResource(R.drawable.radioempty);
            addons.setVisibility(View.GONE);
        }

        v.findViewById(R.id.service_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saved >= 0) {
                    // Removing a service also takes its chosen add-ons off the badge: a service
                    // saved with two add-ons lowers the count by 3.
                    ServiceGlobals.count -= 1 + ServiceGlobals.SAVED_KEY.get(saved).maddonlist.size();
                    ServiceGlobals.SAVED_KEY.remove(saved);
                } else {
                    DataUpdateBean bean = new DataUpdateBean();
                    bean.ID = service.serviceIid;
                    bean.NAME = service.serviceName;
                    ServiceGlobals.SAVED_KEY.add(bean);
                    ServiceGlobals.count++;
                }
                // At zero the badge is hidden instead of showing "0".
                if (ServiceGlobals.count == 0) {
                    ScrollService.textcount.setVisibility(View.INVISIBLE);
                } else {
                    ScrollService.textcount.setVisibility(View.VISIBLE);
                    ScrollService.textcount.setText(ServiceGlobals.count + "");
                }
                notifyDataSetChanged();
            }
        });
        return v;
    }

    /**
     * Linear search on ID that returns the first matching position, or -1 when the service isn't
     * saved.
     */
    private int savedIndex(String serviceId) {
        for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
            if (ServiceGlobals.SAVED_KEY.get(i).ID.equals(serviceId))
                return i;
        }
        return -1;
    }
}
