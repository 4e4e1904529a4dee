/*
 * Lists the add-ons of one service as rows that switch between added and not added on each tap.
 * Each row's state is the addonstatus string of its SavedServiceBean, with "1" meaning added. A
 * tap flips that status. It then adds or removes a copy in maddonlist of each
 * ServiceGlobals.SAVED_KEY entry whose ID equals serviceId. The tap also updates
 * ServiceGlobals.count, shows that count on ScrollService.textcount and refreshes the list.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvarix.beachbumtanning.R;

import java.util.ArrayList;

public class AddonAdapter extends BaseAdapter {

	ArrayList<SavedServiceBean> addonList = new ArrayList<SavedServiceBean>();

	ArrayList<AddonBean> adlist = new ArrayList<AddonBean>();
	Context con;
	LayoutInflater inflater;
	String serviceId;
	String serviceName;

	public AddonAdapter(Context con,
			ArrayList<SavedServiceBean> addonList2, String serviceid,
			String servicename) {
		this.con = con;
		this.addonList = addonList2;
		inflater = LayoutInflater.from(con);
		serviceId = serviceid;
		serviceName = servicename;

	}

	@Override
	public int getCount() {

		return addonList.size();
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
		// A new row is inflated on every call and convertView is ignored, so each row is built
		// from scratch.
		View v = inflater.inflate(R.layout.sublistadapter, null);
		final SalonTextView addonname = (SalonTextView) v
				.findViewById(R.id.adonname);
		final SalonTextView added = (SalonTextView) v.findViewById(R.id.addded);

		final ImageView imgScr = (ImageView) v.findViewById(R.id.selectedimage);
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll1);

		addonname.setText(addonList.get(position).addonName);

		for (int j = 0; j < ServiceGlobals.SAVED_KEY.size(); j++) {
			if (ServiceGlobals.SAVED_KEY.get(j).ID.equals(serviceId)) {
				for (int i = 0; i < ServiceGlobals.SAVED_KEY.get(j).maddonlist
						.size(); i++) {
					if (addonList.get(position).addonId
							.equals(ServiceGlobals.SAVED_KEY.get(j).maddonlist
									.get(i).addonId)) {

						if (addonList.get(position).addonstatus.equals("1")) {

						}
					}
				}
			}
		}

		// Any status other than "1", "0" included, draws the row as not added.
		if (addonList.get(position).addonstatus.equals("1")) {

			imgScr.setImageResource(R.drawable.radiofill);
			addonname.setTextColor(Color.parseColor("#F92E2E"));
			added.setText("Added");

		} else {
			imgScr.setImageResource(R.drawable.radioempty);
			addonname.setTextColor(Color.parseColor("#666666"));
			added.setText("");
		}

		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an exact "0" counts as not added, so any other status takes the removal
				// branch.
				if (addonList.get(position).addonstatus.equals("0")) {
					addonList.get(position).addonstatus = "1";
					for (int j = 0; j < ServiceGlobals.SAVED_KEY.size(); j++) {
						if (ServiceGlobals.SAVED_KEY.get(j).ID
								.equals(serviceId)) {

							// The saved copy gets only the service id, add-on id and add-on name.
							SavedServiceBean b1 = new SavedServiceBean();
							b1.serviceId = serviceId;
							b1.addonId = addonList.get(position).addonId;
							b1.addonName = addonList.get(position).addonName;

							ServiceGlobals.SAVED_KEY.get(j).maddonlist.add(b1);
							// The count goes up once for each SAVED_KEY entry that matches. With
							// one match, a count of 2 becomes 3 and the badge shows "3".
							ServiceGlobals.count++;
							if (ServiceGlobals.count == 0) {
								ScrollService.textcount
										.setVisibility(View.INVISIBLE);
							} else {
								ScrollService.textcount
										.setVisibility(View.VISIBLE);
								ScrollService.textcount
										.setText(ServiceGlobals.count + "");
							}

						}
					}

				} else {
					addonList.get(position).addonstatus = "0";
					for (int j = 0; j < ServiceGlobals.SAVED_KEY.size(); j++) {
						if (ServiceGlobals.SAVED_KEY.get(j).ID
								.equals(serviceId)) {

							for (int i = 0; i < ServiceGlobals.SAVED_KEY.get(j).maddonlist
									.size(); i++) {
								// Removal matches on addonId, and each removed copy lowers the
								// count by one.
								if (ServiceGlobals.SAVED_KEY.get(j).maddonlist
										.get(i).addonId
										.equals(addonList.get(position).addonId)) {
									ServiceGlobals.SAVED_KEY.get(j).maddonlist
											.remove(i);
									ServiceGlobals.count--;

									// The badge is hidden at zero and otherwise shows the count as
									// text.
									if (ServiceGlobals.count == 0) {
										ScrollService.textcount
												.setVisibility(View.INVISIBLE);
									} else {
										ScrollService.textcount
												.setVisibility(View.VISIBLE);
										ScrollService.textcount
												.setText(ServiceGlobals.count
														+ "");
									}
								}
							}

						}
					}
				}

				// Redraws every row, so the tapped row picks up its new status.
				notifyDataSetChanged();
			}
		});

		return v;
	}
}
