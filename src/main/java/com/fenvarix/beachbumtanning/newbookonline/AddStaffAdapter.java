package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import java.util.ArrayList;

/**
 * Lists staff for one saved service; servicepos indexes both ServiceGlobals.SAVED_KEY and
 * ServiceProviderAdapter.employeeList, so it must be valid in both.
 */
public class AddStaffAdapter extends BaseAdapter {
	ArrayList<EmployeeBean> employeeList = new ArrayList<EmployeeBean>();
	Context c;
	LayoutInflater inflater;
	int servicepos;

	public AddStaffAdapter(Context con, ArrayList<EmployeeBean> employeeList2,
			int serpos) {
		this.c = con;
		this.employeeList = employeeList2;
		inflater = LayoutInflater.from(con);
		servicepos = serpos;
	}

	@Override
	public int getCount() {

		return employeeList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = inflater.inflate(R.layout.addstaffadapter, null);
		TextView name = (TextView) v.findViewById(R.id.name);
		name.setText(employeeList.get(position).name);

		// While no staff is chosen for this service, the first row built writes the first employee
		// as its default, so employeeList must not be empty; a chosen staff is kept.
		if (ServiceGlobals.SAVED_KEY.get(servicepos).staffid == null) {
			ServiceGlobals.SAVED_KEY.get(servicepos).staffname = employeeList
					.get(0).name;
			ServiceGlobals.SAVED_KEY.get(servicepos).staffid =  employeeList
					.get(0).empId;
			ServiceProviderAdapter.employeeList.get(servicepos).isShow = false;
			// Hides this staff list in the parent row and refreshes the parent adapter once.
			ServiceProviders.adp.notifyDataSetChanged();
		}

		name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap replaces the default with the tapped employee.
				ServiceGlobals.SAVED_KEY.get(servicepos).staffname = employeeList
						.get(position).name;
				ServiceGlobals.SAVED_KEY.get(servicepos).staffid =  employeeList
						.get(position).empId;
				ServiceProviderAdapter.employeeList.get(servicepos).isShow = false;
				ServiceProviders.adp.notifyDataSetChanged();
			}
		});

		return v;
	}
}
