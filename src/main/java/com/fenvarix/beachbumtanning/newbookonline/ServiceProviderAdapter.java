/*
 * Renders one row per EmployeeBean, showing the service name and the chosen provider from
 * ServiceGlobals.SAVED_KEY at the same position. When a row's isShow flag is set, it also shows a
 * nested list of providers parsed from that bean's employees JSON. The row index links
 * employeeList and SAVED_KEY, so both must be in the same order, and SAVED_KEY needs at least as
 * many entries as the list. Tapping a row toggles that row's isShow and isSelect, collapses every
 * other row and redraws the list.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProviderAdapter extends BaseAdapter {
    Context context;
    /**
     * Static, so all instances share one list and each constructor call replaces it; getCount and
     * the click handlers read whichever list was passed last.
     */
    public static ArrayList<EmployeeBean> employeeList = new ArrayList<>();
    LayoutInflater inflater;
    public ServiceProviderAdapter(Context con, ArrayList<EmployeeBean> list) {
        context = con;
        employeeList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return employeeList.size();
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
        // A new row is inflated on every call and the recycled view argument is ignored, so the
        // nested adapter and click listener are rebuilt on each redraw.
        View line = inflater.inflate(R.layout.employeeadapter,null);
        TextView  serviceName = (TextView) line.findViewById(R.id.textname);
        TextView  name = (TextView) line.findViewById(R.id.textemployee);
        TextView  added = (TextView) line.findViewById(R.id.added);
         ListView list = (ListView) line.findViewById(R.id.sublist);
        try {
            // A null staffname throws here and lands in the catch, so it shows the same "No
            // Preference" text as an empty string.
            if (ServiceGlobals.SAVED_KEY.get(i).staffname.equals("")) {
                name.setText("Service Provider: " +"No Preference");
                added.setText(" Added");
            }
            else {
                added.setText(" Added");
                name.setText("Service Provider: " + ServiceGlobals.SAVED_KEY.get(i).staffname);
            }
        }
        catch (Exception e){
            name.setText("Service Provider: " +"No Preference");
            added.setText(" Added");
        }
        serviceName.setText(ServiceGlobals.SAVED_KEY.get(i).NAME);

        ArrayList<EmployeeBean> employeelist = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(employeeList.get(i).employees);
            // The "No Preference" entry always comes first, with empId and staffId "0"; real
            // providers follow in JSON order, so a JSON array of two employees yields three nested
            // rows.
            EmployeeBean employeeBean1 = new EmployeeBean();
            employeeBean1.empId = "0";
            employeeBean1.name = "No Preference";
            employeeBean1.staffId = "0";
            employeelist.add(employeeBean1);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                String empId = jsonObject.getString("employee_iid");
                String firstname = jsonObject.getString("firstname");
                String lastname = jsonObject.getString("lastname");
                // staffId and empId are both taken from employee_iid, so the two fields always
                // hold the same value.
                String staffId = jsonObject.getString("employee_iid");
                EmployeeBean employeeBean = new EmployeeBean();
                employeeBean.empId = empId;
                employeeBean.name = firstname + " " + lastname;
                employeeBean.staffId = staffId;
                employeelist.add(employeeBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (employeeList.get(i).isShow) {
            list.setVisibility(View.VISIBLE);

            // The nested adapter gets this row's position together with the built provider list.
            list.setAdapter(new AddStaffAdapter(context, employeelist, i));
        } else {
            list.setVisibility(View.GONE);
        }


        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the tapped row has isSelect changed; the other rows just lose isShow.
                // Example: with rows 0 and 1 both expanded as loaded, tapping row 0 collapses it
                // and also hides row 1.
                for (int j = 0; j < employeeList.size(); j++) {
                    if (j == i) {
                        Log.i("VRV", "onClick isShow :: " + employeeList.get(i).isShow);
                        if (employeeList.get(i).isShow) {
                            employeeList.get(i).isSelect = false;
                            employeeList.get(i).isShow = false;
                        } else {
                            employeeList.get(i).isSelect = true;
                            employeeList.get(i).isShow = true;
                        }
                    } else {
                        employeeList.get(j).isShow = false;
                    }
                }
                notifyDataSetChanged();
            }
        });
        return line;

    }
}
