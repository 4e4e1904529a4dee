package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.Messages;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SettingsNew;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.Staff2List;
import com.fenvarix.beachbumtanning.Staff2Obj;
import com.fenvarix.beachbumtanning.appointments.AppointmentList;
import com.fenvarix.beachbumtanning.async.DownloadAppointments;
import com.fenvarix.beachbumtanning.changepassword.ChangesPassword;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.ModuleModel;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.events.EventsList;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.gallery.Gallery;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.loyalty.LoyaltyRegister;
import com.fenvarix.beachbumtanning.modules.Menu;
import com.fenvarix.beachbumtanning.modules.Specials;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.fenvarix.utilslib.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAppts extends Activity implements View.OnClickListener {

	public final static String MY_PROFILE = "My Profile";
	public final static String MY_POINTS = "My Points";
	public final static String CHANGEPASSWORD = "Change Password";
	public final static String MY_APPOINTMENTS = "My Appointments";
	public final static String MY_WALLET = "My Wallet";

	private static final String LOYALTY_POINTS = "Loyalty Points";
	private static final String ORDER_HISTORY = "Order History";
	private static final String MY_PENDING_APPOINTMENTS = "My Pending Appointments";
	private static final String MY_CONFIRMED_APPOINTMENTS = "Appointments";
	private static final String MY_PAST_APPOINTMENTS = "My Past Appointments";
	private static final String GIFTCARD_BALANCE = "Giftcard Balance";
	private static final String PRODUCTS = "Prescription";
	private static final String MY_SERVICE_PROVIDERS = "My Service Providers";
	private static final String RATE_US_IN_PLAY_STORE = "Rate us in Play Store";
	public static boolean hasAppts;
	TextView _logout;
	public String jsonString = "";
	ImageButton ic1, ic2, ic3;
	Handler handler;
	public static boolean isMillorBiz = true;
	ProgressDialog showProgress;
	/**
	 * Static so the static helpers below (startActivity, dyService, staff) can reach it. It holds
	 * the most recently created ConfirmAppts, and those helpers assume onCreate has already run.
	 */
	static Context ctx;
	LastReceiptDB lrd;
	ArrayList<MillObj> am = new ArrayList<MillObj>();
	JSONArray array;
	JSONObject obj;
	LinearLayout homell, settingsll;
	TextView tv_upcoming, push_count;
	String majorStr, minorStr;

	public static String client_slcid;
	String push_count_server;

	/**
	 * Fetches this client's stylists. A non-empty list replaces Staff2List.staff2List and opens
	 * Staff2List; an empty one only shows an alert. A response that is not JSON or lacks
	 * "stylists" is logged, and no message is shown.
	 */
	class Stylist extends AsyncTask<Void, String, String> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ConfirmAppts.this);
			pd.setMessage("Loading..");
			pd.show();

		}

		@Override
		protected String doInBackground(Void... params) {

			return ServerMethod.getStylist(ctx,
					Globals.INTEGRATION_MYSTYLISTS, client_slcid);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();
			try {

				JSONObject res = new JSONObject(result);
				JSONArray staff = res.getJSONArray("stylists");

				Log.v("srinu", "staff array size" + staff.length());

				if (staff.length() == 0) {
					// No Stylists
					Utils.showIosAlert(ConfirmAppts.this, "My Stylist",
							"No Stylists found.");
				} else {
					// Replaces the shared list that Staff2List reads, so it holds only this
					// response.
					Staff2List.staff2List = new ArrayList<Staff2Obj>();

					for (int i = 0; i < staff.length(); i++) {
						// A stylist with a missing field is logged and skipped; the rest still
						// load.
						try {

							JSONObject obj = staff.getJSONObject(i);

							String staff_id = obj.getString("staff_id");
							String name = obj.getString("name");
							String designation = obj.getString("designation");
							String image = obj.getString("image");
							String description = obj.getString("description");
							String product1_name = obj
									.getString("product1_name");
							String product1 = obj.getString("product1");
							String product2_name = obj
									.getString("product2_name");
							String product2 = obj.getString("product2");
							String product3_name = obj
									.getString("product3_name");
							String product3 = obj.getString("product3");
							String product4_name = obj
									.getString("product4_name");
							String product4 = obj.getString("product4");
							String staff_order = obj.getString("staff_order");
							String email = obj.getString("email");
							String password = obj.getString("password");
							String phone = obj.getString("phone");
							String status = obj.getString("status");
							String gallery_url = obj.getString("gallery_url");
							String url = obj.getString("url");
							String hours = obj.getString("hours");

							// Service ids are joined with commas: ["3","8","11"] becomes "3,8,11",
							// and an empty array gives "".
							JSONArray jarr = obj.getJSONArray("service");

							String service_ids = "";
							for (int j = 0; j < jarr.length(); j++) {
								if (j == 0)
									service_ids = jarr.getString(j);
								else
									service_ids += ("," + jarr.getString(j));
							}

							Staff2Obj sto = new Staff2Obj();
							sto.setStaff_id(staff_id);
							sto.setName(name);
							sto.setDesignation(designation);
							sto.setImage(image);
							sto.setDescription(description);
							sto.setProduct1_name(product1_name);
							sto.setProduct1(product1);
							sto.setProduct2_name(product2_name);
							sto.setProduct2(product2);
							sto.setProduct3_name(product3_name);
							sto.setProduct3(product3);
							sto.setProduct4_name(product4_name);
							sto.setProduct4(product4);
							sto.setStaff_order(staff_order);
							sto.setEmail(email);
							sto.setPassword(password);
							sto.setPhone(phone);
							sto.setStatus(status);
							sto.setGallery_url(gallery_url);
							sto.setUrl(url);
							sto.setHours(hours);
							sto.setStaff_services(service_ids);

							Staff2List.staff2List.add(sto);

						} catch (JSONException e) {
							Log.v("srinu", "exception" + e.getMessage());
							e.printStackTrace();
						}
					}

					Intent i = new Intent(ConfirmAppts.this, Staff2List.class);
					i.putExtra("title", "My Service Providers");
					startActivity(i);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	TextView name;
	ListView mListView;

	class MenuItem {
		String name;
		int icon;
	}

	ArrayList<MenuItem> menuArray = new ArrayList<ConfirmAppts.MenuItem>();

	String[] menu_titles = { "My Profile", "My Notification Settings",
		"Change Password", "My Wallet", "Back to Account Home" };

	int menu_icon[] = { R.drawable.icon_person, R.drawable.icon_settings,
		R.drawable.login_lock, R.drawable.icon_wallet,
		R.drawable.backtohome };

	CircleImageView profile_pic;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		setContentView(R.layout.myaccconfirmnew);
		ctx = this;
		((CommonFooter) findViewById(R.id.footer)).setActivity(this);

		profile_pic = (CircleImageView) findViewById(R.id.profile_image);
		name = (TextView) findViewById(R.id.name);

		homell = (LinearLayout) findViewById(R.id.homell);
		settingsll = (LinearLayout) findViewById(R.id.settingsll);

		tv_upcoming = (TextView) findViewById(R.id.tv_upcoming);

		push_count = (TextView) findViewById(R.id.tv_pushcount);

		String push_count_server = Globals.loadPreferences(ctx, "push_count");

		if (TextUtils.isEmpty(push_count_server)) {
			push_count.setVisibility(View.INVISIBLE);
		} else {
			if (!push_count_server.equals("0")) {
				push_count.setText(Globals.loadPreferences(ctx, "push_count"));
				push_count.setVisibility(View.INVISIBLE);
			} else {
				push_count.setVisibility(View.INVISIBLE);
			}
		}

		mActivity = this;

		showProgress = new CustomProgressDialog(ctx);
		showProgress.setMessage("Loading..");
		lrd = new LastReceiptDB(ctx);

		((Header) findViewById(R.id.header)).setActivityAndTitle(this,
				"My Account");
		dataList = new ArrayList<MillObj>();
		if (Globals.loadPreferences(ctx, "client_name") != null)
			name.setText("Hi, " + Globals.loadPreferences(ctx, "client_name"));
		menuArray.clear();
		for (int i = 0; i < menu_titles.length; i++) {
			MenuItem m = new MenuItem();
			m.name = menu_titles[i];
			m.icon = menu_icon[i];
			menuArray.add(m);
		}
		loginStr = Globals.loadPreferences(ctx, "reviewEmail");
		passwordStr = Globals.integrationPwd;
		try {
			am = lrd.getMyAccountData();
			if (am.size() == 0) {
				// Seeds a single all-zero row when the table is empty. DownloadReceipts later
				// writes totals with update, not insert.
				lrd.InsertMyAccountData("0", "0", "0", "0", "0", "0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		client_slcid = Globals.loadPreferences(ctx, "slc_id");
		clientId = Globals.loadPreferences(ctx, "client_id");
		screenArray = new ArrayList<String>();

		screenArray.add("My Pending Appointments");

		// menuArray is rebuilt here, replacing the loop above. The order is: profile (only when
		// update_profile is enabled), notification settings, change password, then back-to-home.
		// The wallet entry at index 3 is not added.
		menuArray.clear();
		if (Globals.isEnabled(this, "update_profile")) {
			MenuItem m = new MenuItem();
			m.name = menu_titles[0];
			m.icon = menu_icon[0];
			menuArray.add(m);
		}

		MenuItem n = new MenuItem();
		n.name = menu_titles[1];
		n.icon = menu_icon[1];
		menuArray.add(n);

		n = new MenuItem();
		n.name = menu_titles[2];
		n.icon = menu_icon[2];
		menuArray.add(n);

		n = new MenuItem();
		n.name = menu_titles[4];
		n.icon = menu_icon[4];
		menuArray.add(n);

		Globals.log(ctx, "screenArray :" + screenArray);

		mListView = (ListView) findViewById(R.id.myaccountlist);
		adapter = new ListItemAdater(ctx);
		mListView.setAdapter(adapter);

		if (Globals.haveInternet(ctx)) {
			flb = new ListBaseAdapter(getApplicationContext(), dataList);
			lv = (ListView) findViewById(R.id.androidlist);
			lv.setAdapter(flb);

			// The first load shows a blocking progress dialog. onResume runs right after onCreate
			// and starts a second refresh without a dialog, so two requests go out on first
			// launch.
			new UpcomingAppointments(true, null).execute();

		} else {
			Utils.showIosAlertAndGoBack((Activity) ctx, "",
					"Please check your internet connection.", false);
		}

	}

	ListItemAdater adapter;

	class ListItemAdater extends BaseAdapter {

		Context context;
		ImageView itemImage;
		LayoutInflater inflater;
		TextView itemname;

		public ListItemAdater(Context context) {
			this.context = context;
			lrd = new LastReceiptDB(context);
			LastReceipt.details = lrd.getMyAccountData();

			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return menuArray.size();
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
		public View getView(int position, View row, ViewGroup viewGroup) {
			row = inflater.inflate(R.layout.myacc_listitem, null);
			itemname = (TextView) row.findViewById(R.id.itemname);
			itemImage = (ImageView) row.findViewById(R.id.item_image);

			itemImage.setImageResource(menuArray.get(position).icon);

			itemname.setText(menuArray.get(position).name);
			// Hides the pending-appointments label unless the booking_types preference contains
			// "request", ignoring case.
			if (itemname.getText().equals("My Pending Appointments")) {
				if (!Globals.loadPreferences(ctx, "booking_types")
						.toLowerCase().contains("request")) {
					itemname.setVisibility(View.GONE);
				}
			}
			// Rows are dispatched by their displayed text, so titles must match the menu_titles
			// entries or the literals below exactly.
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TextView tvItemName = (TextView) v
							.findViewById(R.id.itemname);
					Globals.log(this, "tvItemName.getText() : "
							+ tvItemName.getText());
					if (tvItemName.getText().equals(menu_titles[0])) {
						startActivity(new Intent(ConfirmAppts.this,
								MyProfile.class));
					} else if (tvItemName.getText().equals(menu_titles[1])) {
						SettingsNew.navigate(ConfirmAppts.this);
					} else if (tvItemName.getText().equals(menu_titles[2])) {
						Intent i = new Intent(ConfirmAppts.this,
								ChangesPassword.class);
						i.putExtra("title", "Change Password");
						i.putExtra("slc_id", client_slcid);
						startActivity(i);
					} else if (tvItemName.getText().equals(menu_titles[3])) {
						MyWallet.navigate(ConfirmAppts.this, "My Wallet");
					} else if (tvItemName.getText().equals(menu_titles[4])) {
						// Swaps the settings list back for the home panel; the ic6 button does the
						// reverse.
						homell.setVisibility(View.VISIBLE);
						settingsll.setVisibility(View.GONE);
					} else if (tvItemName.getText().equals(menu_titles[5])) {
						Intent i = new Intent(ConfirmAppts.this,
								ChangesPassword.class);
						i.putExtra("title", "Change Password");
						i.putExtra("slc_id", client_slcid);
						startActivity(i);
					} else if (tvItemName.getText().equals("My Points")) {
						startActivity(new Intent(ConfirmAppts.this,MYPoints.class));
					} else if (tvItemName.getText().equals("My Pending Appointments")) {
						AppointmentList.shouldShowAlert = 1;
						startActivity(new Intent(ConfirmAppts.this,
								AppointmentList.class));
					} else if (tvItemName.getText().equals("Appointments")) {
						apptDialog();
					} else if (tvItemName.getText().equals("My Past Appointments")) {
						new DownloadAppointments(ConfirmAppts.this).execute();
					} else if (tvItemName.getText().equals("Prescription")) {
						new getPrescriptions().execute();
					} else if (tvItemName.getText().equals("My Service Providers")) {
						dyService("Staff", Globals.staff2);
					} else if (tvItemName.getText().equals(menu_titles[6])) {
						// Clearing all the keys
						Globals.savePreferences(ctx, "integrationMail", "");
						Globals.integrationPwd = "";
						Globals.savePreferences(ctx, "reviewEmail", "");
						Globals.savePreferences(ctx, "reviewPassword", "");
						Globals.savePreferences(ctx, "slc_id", "");

						finish();
					}
				}
			});
			return row;

		}
	}

	public void apptDialog() {
		final Dialog apptDia = new Dialog(ctx);
		// A non-cancelable full-screen dialog; only the close icon or one of the two actions
		// dismisses it.
		apptDia.setCancelable(false);
		apptDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
		apptDia.setContentView(R.layout.confirmapptsdialog);
		apptDia.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		apptDia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		apptDia.findViewById(R.id.iv_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						apptDia.dismiss();
					}
				});

		apptDia.findViewById(R.id.my_appt).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (Globals.haveInternet(ctx)) {
							new DownloadAppointments(ConfirmAppts.this).execute();
						} else {
							Utils.showIosAlert((Activity) ctx, "",
									"Please check your internet connection.");
						}
						apptDia.dismiss();
					}
				});

		apptDia.findViewById(R.id.book_online).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (Globals.haveInternet(ctx)) {
							Globals.appts(ConfirmAppts.this, ConfirmAppts.this, ctx,
									true, "", "", "");
						} else {
							Utils.showIosAlert((Activity) ctx, "",
									"Please check your internet connection.");
						}
						apptDia.dismiss();
					}
				});
		apptDia.show();

	}

	Activity mActivity;

	/**
	 * Refreshes upcoming appointments for the stored slc_id. value true shows a non-cancelable
	 * progress dialog. The listener, if given, receives the raw response after a successful parse.
	 */
	public class UpcomingAppointments extends AsyncTask<Void, Integer, String> {

		ProgressDialog pd;
		String txt;
		Boolean progressvalue;
		private final ServiceResponseListener serviceResponseListener;

		public UpcomingAppointments(Boolean value,
				ServiceResponseListener serviceResponseListener) {
			this.serviceResponseListener = serviceResponseListener;
			progressvalue = value;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressvalue) {
				pd = new ProgressDialog(ConfirmAppts.this);
				pd.setCancelable(false);
				pd.setMessage("Loading..");
				pd.show();
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			ServerMethod sm = new ServerMethod();
			return sm.getSlcAppts(Globals.URL_SLC_APPTS,
					Globals.loadPreferences(ctx, "slc_id"));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d("VRV", "UPCOMING APPTS RESPONSE      " + result);
			if (progressvalue) {
				pd.cancel();
			}

			// A null or empty response means the request failed, and the alert goes through
			// showIosAlertAndGoBack.
			if (result == null || result.equals("")) {
				Utils.showIosAlertAndGoBack((Activity) ctx, "",
						"Cannot connect to the server. Please try again later.",
						false);

				return;
			}
			// A response that lacks the text "status" anywhere is dropped. No alert appears, the
			// list does not change, and the listener is not called.
			if (result.contains("status")) {

				try {
					JSONObject res = new JSONObject(result);
					boolean stat = res.getBoolean("status");
					if (stat == true) {

						JSONArray array = res.getJSONArray("appointments");

						// appt_type sets the static isMillorBiz, which onClick uses to choose
						// prescriptions over receipts. When the key is absent, the previous value
						// stays.
						if (result.contains("appt_type")) {
							String appt_type = res.getString("appt_type");
							if (appt_type.equalsIgnoreCase("mill")
									|| appt_type.equalsIgnoreCase("biz")) {
								isMillorBiz = true;
							} else {
								isMillorBiz = false;
							}
						}
						// hasAppts follows the raw location array, counted before doParse filters
						// out non-"S" and cancelled entries. It can be true while the visible list
						// is empty.
						if (array.length() == 0) {
							hasAppts = false;
						} else {
							hasAppts = true;
						}

						jsonString = array.toString();

						Log.d("VRV", "array.size        " + array.length());

						doParse();

						if (dataList != null && dataList.size() > 0) {
							tv_upcoming.setText("Upcoming Appointments");
						} else {
							tv_upcoming.setText("No Upcoming Appointments");
						}

						// The listener fires only after a successful refresh. CancelAppt relies on
						// this to chain a reschedule into booking.
						if (serviceResponseListener != null) {
							serviceResponseListener.onServiceResponse(result);
						}

					} else {
						if (!((Activity) ctx).isFinishing()) {
							String msg = res.getString("message");
							Utils.showIosAlertAndGoBack(
									(Activity) ctx,
									"",
									msg,
									false);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}

	/**
	 * Flattens the per-location JSON held in jsonString into dataList. Only the first appointment
	 * of each location gets the location name, so the name shows once per group. An entry is kept
	 * only when service_type is "S" (any case) and appt_status is not "Cancelled". A JSONException
	 * stops the parse there: entries added so far stay, and the adapter refresh is skipped.
	 */
	void doParse() {
		dataList.clear();
		try {
			System.out.println("jsonString " + jsonString);
			array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject locationObj = array.getJSONObject(i);
				String locName = locationObj.optString("locationName");
				JSONArray appts = locationObj.getJSONArray("appointments");

				for (int j = 0; j < appts.length(); j++) {
					MillObj ob = new MillObj();
					if (j == 0) {
						ob.setLocation(locName);
					}
					obj = appts.getJSONObject(j);
					ob.apptId = obj.getInt("appt_id");
					ob.apptService = obj.getString("service");
					ob.empName = obj.getString("emp");
					ob.ap_id = obj.optString("ap_id");
					ob.apd_id = obj.optString("apd_id");
					ob.staff_id = obj.optString("staff_id");
					ob.service_id = obj.optString("service_id");
					ob.time = obj.optString("time");
					ob.canCancel = obj.optString("can_cancel");
					ob.endTime = obj.optString("end_time");
					String strtdate = obj.optString("date");
					String strtTime = obj.optString("time");
					String endTime = obj.optString("end_time");
					// Date and time are joined with a space and parsed as "MM/dd/yyyy HH:mm". A
					// time of "14:30" gives a Date that apptDate below renders with "02:30 PM".
					ob.date = changeDateFormat1(strtdate + " " + strtTime);

					ob.enddate = changeDateFormat1(strtdate + " " + endTime);
					Globals.log(null, " strtdate ::" + strtdate);
					Globals.log(null, " enddate ::" + strtTime);

					// apptDate is kept as text in this US-locale pattern because ListBaseAdapter
					// parses it back with the same pattern and locale. Change both together.
					SimpleDateFormat bformat = new SimpleDateFormat("", Locale.US);
					bformat.applyPattern("dd MMM, yyyy hh:mm a");
					ob.apptDate = bformat.format(ob.date);
					if (obj.optString("service_type").equalsIgnoreCase("S")
							&& (obj.optString("appt_status") == null || !obj
							.optString("appt_status").equalsIgnoreCase(
									"Cancelled"))) {
						dataList.add(ob);
					}
				}
			}
			if (lv != null && flb != null)
				flb.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Trims the input and parses it as "MM/dd/yyyy HH:mm". On a parse failure it returns the
	 * current time, never null, so a bad date shows as now. Missing date and time join to " ",
	 * which trims to "" and fails to parse.
	 */
	Date changeDateFormat1(String dateString) {

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		Date d = new Date();
		try {
			d = sdf.parse(dateString.trim());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	public void showAlert(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(text);
		builder.setNeutralButton("OK", null);
		builder.create().show();
	}

	void millenniumAppt() {
		Intent i = new Intent(this, MillList.class);
		startActivity(i);

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (Globals.haveInternet(ctx)) {

			new DownloadPhoneNumber().execute();

			new UpcomingAppointments(false, null).execute();
		} else {
			Utils.showIosAlertAndGoBack(
					(Activity) ctx,
					"",
					"Please check your internet connection.",
					false);

		}
	}

	ListView lv;
	ListBaseAdapter flb;
	ArrayList<MillObj> dataList;
	ViewHolder holder;

	public static String clientId;
	String loginStr, passwordStr;
	ArrayList<String> screenArray;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myaccount:
			// Mill or biz accounts open prescriptions; all others download the last receipt.
			if (isMillorBiz) {
				new getPrescriptions().execute();
			} else {
				new DownloadReceipts().execute();
				break;
			}
			break;
		case R.id.myaccount_confirmed:
			// hasAppts comes from the last UpcomingAppointments response. Until one finishes, it
			// keeps its earlier static value.
			if (hasAppts) {
				millenniumAppt();
			} else {
				showAlert("There are no reservations corresponding to your username.");
			}
			break;
		case R.id.ic1:
			startActivity(MembershipActivity.class);
			break;
		case R.id.ic2:
			if (Globals.haveInternet(ctx)) {
				new Globals.GetBookOnlineTerms(ctx).execute();
			} else {
				Utils.showIosAlert((Activity) ctx, "",
						"Please check your internet connection.");
			}
			break;

		case R.id.ic3:
			if (Globals.haveInternet(ctx)) {
				new DownloadAppointments(this).execute();
			} else {
				Utils.showIosAlert((Activity) ctx, "",
						"Please check your internet connection.");
			}

			break;
		case R.id.ic4:
			startActivity(Messages.class);
			break;
		case R.id.ic5:
			startActivity(LoyaltyRegister.class);
			break;
		case R.id.ic6:
			homell.setVisibility(View.GONE);
			settingsll.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Starts cls from ctx only when online; otherwise it shows the connection alert.
	 */
	static void startActivity(Class<?> cls) {
		if (Globals.haveInternet(ctx)) {
			ctx.startActivity(new Intent(ctx, cls));
		} else {
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
		}
	}

	static List<String> dynListItems = new ArrayList<String>();
	static List<Integer> dynListvalues = new ArrayList<Integer>();
	static CharSequence[] dynCharSequenceItems;
	static String moduleType = "";

	/**
	 * Builds parallel name and id lists from the modules, and the same index picks from both. With
	 * several modules a chooser opens; with exactly one it navigates directly; with none a "Not
	 * found" alert appears, titled with the type. The state lives in static fields so the chooser
	 * callback can read it after this method returns.
	 */
	public static void dyService(String type, List<ModuleModel> list) {
		moduleType = type;
		Globals.fromApptorMenu = true;
		dynListItems.clear();
		dynListvalues.clear();
		dynCharSequenceItems = null;
		for (int index = 0; index < list.size(); index++) {
			String moduleNamemodulesVo = list.get(index).getModule_name();
			int moduleIdmodulesVo = list.get(index).getModule_id();
			dynListItems.add(moduleNamemodulesVo);

			dynListvalues.add(moduleIdmodulesVo);
		}

		if (dynListItems.size() > 0) {
			dynCharSequenceItems = dynListItems
					.toArray(new CharSequence[dynListItems.size()]);
			Log.d("size", "" + dynCharSequenceItems.length);
			if (dynCharSequenceItems.length > 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setTitle("Choose an option to continue");
				builder.setItems(dynCharSequenceItems,
						new DialogInterface.OnClickListener() {
					// item indexes the lists filled above, in the same order as the module list.
					public void onClick(DialogInterface dialog, int item) {
						if (moduleType.equals("Service")) {
							ctx.startActivity(new Intent(ctx, Menu.class)
							.putExtra("title",
									dynListItems.get(item).toString())
									.putExtra("module_id",
											dynListvalues.get(item)));
						} else if (moduleType.equals("Gallery")
								|| moduleType.equals("Multilevel_Gallery")) {
						} else if (moduleType.equals("Events")) {
							ctx.startActivity(new Intent(ctx, EventsList.class)
							.putExtra("title",
									dynListItems.get(item).toString())
									.putExtra("module_id",
											dynListvalues.get(item))
											.putExtra("salon_id", Globals.SALON_ID));
						} else if (moduleType.equals("Staff")) {
							Log.d("size", ""
									+ String.valueOf(dynListvalues.get(item)));
							staff(ctx, dynListvalues.get(item), 0);
						} else if (moduleType.equals("Specials")) {
							ctx.startActivity(new Intent(ctx, Specials.class)
							.putExtra("title",
									dynListItems.get(item).toString())
									.putExtra("module_id",
											dynListvalues.get(item))
											.putExtra("salon_id", Globals.SALON_ID));
						}
					}
				});
				try {
					builder.create().show();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				if (moduleType.equals("Service")) {
					ctx.startActivity(new Intent(ctx, Menu.class).putExtra(
							"title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0)));

				} else if (moduleType.equals("Gallery")) {

					gallery(dynListItems.get(0).toString(), ctx,
							dynListvalues.get(0));

				} else if (moduleType.equals("Multilevel_Gallery")) {

				} else if (moduleType.equals("Events")) {
					ctx.startActivity(new Intent(ctx, EventsList.class)
					.putExtra("title", dynListItems.get(0).toString())
					.putExtra("module_id", dynListvalues.get(0))
					.putExtra("salon_id", Globals.SALON_ID));
				} else if (moduleType.equals("Staff")) {
					Log.d("size", "" + String.valueOf(dynListvalues.get(0)));
					staff(ctx, dynListvalues.get(0), 0);
				} else if (moduleType.equals("Specials")) {
					ctx.startActivity(new Intent(ctx, Specials.class)
					.putExtra("title", dynListItems.get(0).toString())
					.putExtra("module_id", dynListvalues.get(0))
					.putExtra("salon_id", Globals.SALON_ID));
				}
			}
		} else {
			Utils.showIosAlert((Activity) ctx, moduleType, "Not found");
		}
	}

	static void gallery(String title, Context ctx, int moduleId) {
		if (Globals.haveInternet(ctx)) {
			Intent i = new Intent(ctx, Gallery.class);
			i.putExtra("galName", title);
			i.putExtra("fromgal", true);
			i.putExtra("module_id", moduleId);
			ctx.startActivity(i);
		} else {
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
		}
	}

	static void staff(Context ctx, int moduleId, int productId) {
		if (Globals.haveInternet(ctx)) {
			Intent i = new Intent(ctx, Staff2List.class);
			i.putExtra("title", "My Service Providers");
			i.putExtra("slc_id", client_slcid);
			i.putExtra("module_id", moduleId);
			i.putExtra("fromStaff", false);
			i.putExtra("fromAccount", true);
			ctx.startActivity(i);
		} else {
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
		}
	}

	/**
	 * Loads prescriptions in the background and returns a code: 0 loaded, 1 empty list, 2
	 * unparsable response, 3 status false.
	 */
	class getPrescriptions extends AsyncTask<Void, Integer, Integer> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ConfirmAppts.this);
			pd.setCancelable(false);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			String sourceCode = ServerMethod
					.getSourceCode(Globals.INTEGRATION_CLIENT_PRESCRIPTIONS
							+ clientId);
			Log.v("srinu", "Prescriptions Response:" + sourceCode);
			try {
				JSONObject obj = new JSONObject(sourceCode);

				if (obj.getBoolean("status")) {

					JSONArray presc_array = obj.getJSONArray("prescriptions");

					if (presc_array.length() == 0) {
						// No Prescriptions available
						return 1;
					} else {
						// presc_list is cleared only when new entries arrive. With any other code
						// it keeps its previous contents.
						Prescriptions.presc_list.clear();

						for (int i = 0; i < presc_array.length(); i++) {

							JSONObject presc_obj = presc_array.getJSONObject(i);

							PrescObj po = new PrescObj();
							po.setId(presc_obj.getString("id"));
							po.setStaff_id(presc_obj.getString("staff_id"));
							po.setGuest(presc_obj.getString("guest"));
							po.setStylist(presc_obj.getString("stylist"));
							po.setNote(presc_obj.getString("note"));
							po.setStatus(presc_obj.getString("status"));
							po.setRead(presc_obj.getString("read"));
							po.setSlc_id(presc_obj.getString("slc_id"));
							po.setCreated(presc_obj.getString("created"));
							Prescriptions.presc_list.add(po);

						}

					}

				} else {
					return 3;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// error occured
				return 2;
			}

			return 0; // all is good
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			pd.cancel();

			if (result == 1) {
				Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME,
						"No prescriptions available");
			} else if (result == 2) {
				Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME,
						"Error occured. Please try again later");
			} else if (result == 3) {
				Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME,
						"Empty. No Prescriptions found");
			} else {
				Intent i = new Intent(ConfirmAppts.this, Prescriptions.class);
				startActivity(i);
			}
		}
	}

	static class ViewHolder {
		ImageView addAppt;
		TextView date;
		TextView time;
		TextView empName;
		TextView desc;
		TextView text;
		TextView locationText;
		TextView status;
		TextView locationName;
		ImageView addoptions;
		LinearLayout backgroundll;
		TextView cancelAppt;
	}

	/**
	 * Logs in with the stored review email and integration password, stores the returned receipt
	 * totals locally, then opens LastReceipt.
	 */
	public class DownloadReceipts extends AsyncTask<Void, Integer, String> {

		ProgressDialog pd;
		String txt;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ConfirmAppts.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			ServerMethod sm = new ServerMethod();

			return sm.postIrisLogin(loginStr, passwordStr);

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();
			Log.v("srinu", "");
			if (result == null || result.equals("")) {
				showAlert("Cannot connect to the server. Please try again later.");

				return;
			}
			if (result.contains("status")) {

				try {
					JSONObject res = new JSONObject(result);
					String stat = res.getString("status");
					// Here status is read as text and compared to "false", unlike the boolean read
					// in UpcomingAppointments.
					if (stat.equalsIgnoreCase("false")) {
						String msg = res.getString("message");
						showAlert(msg);
						return;
					}

					JSONArray service_array = res.getJSONArray("services");
					// Cleared before the refill so the receipt screen shows only this response's
					// services.
					LastReceipt.services.clear();

					for (int i = 0; i < service_array.length(); i++) {

						MillObj mo = new MillObj();
						JSONObject obj = service_array.getJSONObject(i);
						String service_name = obj.getString("service");
						String service_price = obj.getString("price");
						mo.setServices(service_name);
						mo.setServicePrice(service_price);
						LastReceipt.services.add(mo);

					}

					String gcbalance = res.getString("gc_bal");
					String lp = res.getString("loyalty_pts");
					String st = res.getString("subtotal");
					String total = res.getString("total");
					String tax = res.getString("tax");
					String tender = res.getString("tender");

					// Each amount must parse as a number or it is stored as "0". Loyalty points
					// must be an integer, so "12.5" there becomes "0", while a total of "12.50" is
					// kept.
					try {
						Double.parseDouble(gcbalance);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						gcbalance = "0";
					}

					try {
						Integer.parseInt(lp);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						lp = "0";
					}

					try {
						Double.parseDouble(st);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						st = "0";
					}

					try {
						Double.parseDouble(total);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						total = "0";
					}

					try {
						Double.parseDouble(tax);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						tax = "0";
					}
					try {
						Double.parseDouble(tender);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						tender = "0";
					}

					lrd.update(gcbalance, lp, st, total, tax, tender, "1");
					startActivity(new Intent(ConfirmAppts.this, LastReceipt.class));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}

	/**
	 * Adapter over the upcoming appointments. It reads the activity's dataList field, not the list
	 * passed to the constructor. So doParse must clear and refill that same list instance before
	 * notifyDataSetChanged, and must never assign a new one.
	 */
	public class ListBaseAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<MillObj> list;

		public ListBaseAdapter(Context context, List<MillObj> list) {

			mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// The count comes straight from dataList; see the class comment.
			return dataList.size();
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View view,
				ViewGroup viewgroup) {
			if (view == null) {
				view = mInflater.inflate(R.layout.custom_row, null);

				holder = new ViewHolder();

			} else {
				holder = (ViewHolder) view.getTag();
			}

			try {
				final MillObj mo = dataList.get(position);

				holder.locationName = (TextView) view
						.findViewById(R.id.locationName);
				holder.locationName.setVisibility(View.GONE);
				holder.locationText = (TextView) view
						.findViewById(R.id.location);
				holder.locationText.setText(mo.location);
				holder.text = (TextView) view.findViewById(R.id.make);
				holder.empName = (TextView) view.findViewById(R.id.empName);

				// "SLC API" or an empty name means no named artist, so the line is hidden.
				// Otherwise only the first word of the name is shown.
				if (mo.empName.equalsIgnoreCase("SLC API") || TextUtils.isEmpty(mo.empName)) {
					holder.empName.setVisibility(View.GONE);
				} else {
					String emp_name = mo.empName.split(" ")[0];
					holder.empName.setVisibility(View.VISIBLE);
					holder.empName.setText("Artist: " + emp_name);
				}

				holder.addoptions = (ImageView) view
						.findViewById(R.id.addoptions);

				holder.text.setText(mo.apptService);

				holder.date = (TextView) view.findViewById(R.id.date);
				holder.time = (TextView) view.findViewById(R.id.time);

				holder.backgroundll = (LinearLayout) view
						.findViewById(R.id.backgroundll);
				holder.backgroundll
				.setBackgroundResource(R.drawable.itembackground_yellow);
				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd MMM, yyyy hh:mm a", Locale.US);
				try {
					// Parses apptDate with the same pattern and locale doParse used. On failure
					// the date and time labels keep what the recycled row showed before.
					Date dt = sdf.parse(mo.apptDate);

					SimpleDateFormat sdf1 = new SimpleDateFormat(
							"EEEE MMM dd, yyyy");
					String formattedDate = sdf1.format(dt);
					holder.date.setText("" + formattedDate);
					String formattedTime = new SimpleDateFormat("hh:mm a")
					.format(dt);
					holder.time.setText(formattedTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				holder.desc = (TextView) view.findViewById(R.id.desc);
				Globals.log(this, "obj.empName : " + mo.empName);
				holder.desc.setText("Artist : " + mo.empName.split(" ")[0]);
				holder.desc.setVisibility(mo.empName
						.equalsIgnoreCase("SLC API") ? View.GONE
								: View.VISIBLE);
				holder.addAppt = (ImageView) view.findViewById(R.id.addappt);

				holder.status = (TextView) view.findViewById(R.id.status);
				holder.status.setText("");		
				holder.cancelAppt = (TextView) view.findViewById(R.id.cancel_appt);
				holder.cancelAppt.setVisibility(View.GONE);
				if (Globals.isShowCancelAppt(ConfirmAppts.this)
						&& Globals.isshowRescheduleAppt(ConfirmAppts.this)) {
					apptText = "Do you want to reschedule this appointment, or cancel?";
				} else if (Globals.isShowCancelAppt(ConfirmAppts.this)) {
					apptText = "Do you want to cancel this appointment?";
				} else if (Globals.isshowRescheduleAppt(ConfirmAppts.this)) {
					apptText = "Do you want to reschedule this appointment?";
				}
				if (Globals.isShowCancelAppt(ConfirmAppts.this)
						|| Globals.isshowRescheduleAppt(ConfirmAppts.this)) {
					holder.cancelAppt.setVisibility(View.VISIBLE);
				} else {
					holder.cancelAppt.setVisibility(View.GONE);
				}
				holder.addAppt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						MillObj bookingVo = dataList.get(position);
						// Opens the calendar editor with begin and end times in epoch
						// milliseconds. The location is the salon's "lat,lon".
						Intent calIntent = new Intent(Intent.ACTION_EDIT);
						calIntent.setType("vnd.android.cursor.item/event");
						calIntent.putExtra("beginTime",
								bookingVo.date.getTime());
						calIntent.putExtra("allDay", false);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							calIntent.putExtra("eventLocation", SpaHome.lat
									+ "," + SpaHome.lon);
						}
						calIntent.putExtra("endTime",
								bookingVo.enddate.getTime());
						calIntent.putExtra("title", "Appointment of "
								+ getResources().getString(R.string.app_name)
								+ " - " + bookingVo.apptService);
						calIntent.putExtra("description",
								bookingVo.apptService);
						startActivity(calIntent);
					}
				});
				view.setTag(holder);

			} catch (Exception e) {
			}
			holder.addoptions.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A non-cancelable full-screen dialog with per-row actions. position is
					// captured, so every action works on this row's appointment.
					final Dialog apptDia = new Dialog(ctx);
					apptDia.setCancelable(false);
					apptDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
					apptDia.setContentView(R.layout.apptdialog);
					apptDia.getWindow().setLayout(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					apptDia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					apptDia.findViewById(R.id.iv_close).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									apptDia.dismiss();
								}
							});

					apptDia.findViewById(R.id.tv_addtocalender)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MillObj bookingVo = dataList.get(position);
							Intent calIntent = new Intent(Intent.ACTION_EDIT);
							calIntent.setType("vnd.android.cursor.item/event");
							calIntent.putExtra("beginTime",
									bookingVo.date.getTime());
							calIntent.putExtra("allDay", false);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
								calIntent.putExtra("eventLocation",
										SpaHome.lat + "," + SpaHome.lon);
							}
							Utils.log(ctx, "dtOj.enddate.getTime()            " + bookingVo.enddate);
							Utils.log(ctx, "dtOj.date.getTime()            " + bookingVo.date);

							calIntent.putExtra("endTime",
									bookingVo.enddate.getTime());
							calIntent.putExtra("title", "Appointment of "
									+ getResources().getString(R.string.app_name)
									+ " - " + bookingVo.apptService);
							calIntent.putExtra("description",
									bookingVo.apptService);
							startActivity(calIntent);
							apptDia.dismiss();
							Globals.log(null,
									" bookingVo.getAppointmentStartTime() ::"
											+ bookingVo.date.getTime());
							Globals.log(null,
									" bookingVo.getAppointmentStartTime() ::"
											+ bookingVo.enddate.getTime());

						}
					});
					// Asks for confirmation first, because a reschedule cancels the current
					// appointment before booking opens.
					apptDia.findViewById(R.id.reschedule_appt).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									new CustomDialog(ConfirmAppts.this)
									.title("Alert!")
									.message(
											"Are you sure you want to reschedule?\nThis will cancel your current appointment.")
											.positiveButton("YES",
													new CustomDialog.OnPositiveButtonClick() {

												@Override
												public void positiveButtonClick(
														CustomDialog dialog) {
													MillObj dl = dataList
															.get(position);

													apptDia.dismiss();

													List<NameValuePair> postValues = new ArrayList<NameValuePair>();
													postValues
													.add(new BasicNameValuePair(
															"client_id",
															clientId));
													postValues
													.add(new BasicNameValuePair(
															"salon_id",
															""
																	+ Globals.SALON_ID));
													postValues
													.add(new BasicNameValuePair(
															"appointment_id",
															dl.apd_id));
													// Cancels first. BeachBumTanningBookOnlineActivity
													// opens only from the refresh that follows a
													// successful direct cancel.
													new CancelAppt(
															postValues,
															dataList.get(
																	position).canCancel,
															new ServiceResponseListener() {
																@Override
																public void onServiceResponse(
																		String response) {
																	BeachBumTanningBookOnlineActivity
																	.navigate(ConfirmAppts.this);
																}
															}).execute();
												}
											}).negativeButton("NO", null)
											.show();
								}
							});
					apptDia.findViewById(R.id.cancel_appt).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									MillObj dl = dataList.get(position);

									apptDia.dismiss();

									List<NameValuePair> postValues = new ArrayList<NameValuePair>();
									postValues.add(new BasicNameValuePair(
											"client_id", clientId));
									postValues.add(new BasicNameValuePair(
											"salon_id", "" + Globals.SALON_ID));
									postValues.add(new BasicNameValuePair(
											"appointment_id", dl.apd_id));
									// Only the plain cancel sends start_time. It is the
									// appointment date as MM/dd/yyyy plus the raw server "time"
									// string, for example a date followed by " 14:30".
									postValues.add(new BasicNameValuePair(
											"start_time", new SimpleDateFormat("MM/dd/yyyy").format(dl.date) + " " + dl.time));
									new CancelAppt(postValues, dataList.get(position).canCancel, null)
									.execute();
								}
							});
					apptDia.show();
				}
			});
			return view;
		}
	}

	public class DownloadPhoneNumber extends
	AsyncTask<Void, Integer, Boolean> {
		ProgressDialog pd;
		boolean isProgress, callLastMinWs;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isProgress) {
				try {
					pd = new CustomProgressDialog(ctx);
					pd.setCancelable(false);
					pd.setMessage("Loading...");
					if (!isFinishing()) {
						pd.show();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String sourceCode = ServerMethod.getSourceCode(Globals.ALL_SALON_DATA);
			System.out.println("SalonInfo" + Globals.ALL_SALON_DATA);
			try {
				JSONObject object = new JSONObject(sourceCode);
				push_count_server = object.optString("push_count");
				Globals.log("push_count_server!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!     ","" + push_count_server);

				String totalPush = object.optString("salon_push_messages");
				Globals.log("salon_push_messages!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!    " + totalPush);
				// The unread count is recomputed only when the server sends message ids and a
				// non-empty saved list exists; otherwise the server's push_count is stored
				// unchanged. A single id with no comma leaves msgs empty, so the stored count
				// becomes 0.
				if (!TextUtils.isEmpty(totalPush)) {
					ArrayList<String> alist = Globals.getIdsList(ctx,
							"SAVED_KEY");
					if (alist != null) {
						if (alist.size() > 0) {
							String[] msgs = {};
							if (!TextUtils.isEmpty(totalPush)) {
								if (totalPush.contains(",")) {
									msgs = totalPush.split(",");
								} else {

									if ("0".equals(push_count_server)) {

									}
								}
							}
							push_count_server = "" + getUnreadCount(msgs, alist);
						}
					}
				}
				// Saved before the UI update, which reads the badge text back from preferences.
				Globals.savePreferences(ctx, "push_count", push_count_server);

				// doInBackground runs off the main thread, so the badge view is touched only
				// through runOnUiThread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (TextUtils.isEmpty(push_count_server)) {
							push_count.setVisibility(View.INVISIBLE);
						} else {
							if (!push_count_server.equals("0")) {
								push_count.setText(Globals.loadPreferences(ctx,
										"push_count"));
								push_count.setVisibility(View.INVISIBLE);
							} else {
								push_count.setVisibility(View.INVISIBLE);
							}
						}
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("srinu" + e.getMessage());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (isProgress) {
				try {
					pd.cancel();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}

	}

	/**
	 * Counts server message ids that are not in the saved id list. Each server id is trimmed and
	 * has a leading or trailing double quote removed. Saved ids are trimmed and compared ignoring
	 * case. Example: msgs {"\"12\"", " 7"} with saved ["7"] gives 1, because only 12 is unread. A
	 * duplicate id in msgs is counted each time it appears.
	 */
	private Integer getUnreadCount(String[] msgs, ArrayList<String> alist) {
		boolean _flag = false;
		List<String> notContainsList = new ArrayList<String>();
		for (int i = 0; i < msgs.length; i++) {
			String string = msgs[i].trim().replaceAll("^\"|\"$", "");
			_flag = false;
			for (int j = 0; j < alist.size(); j++) {
				Globals.log("values[j].trim()      " + string.trim()
						+ "     savedList.get(j) " + alist.get(j));
				if (string.equalsIgnoreCase(alist.get(j).trim())) {
					_flag = true;
					break;
				}
			}
			if (!_flag) {
				notContainsList.add(msgs[i]);
			}
		}
		Globals.log("unreadCount!!!!!!!" + notContainsList.size());
		return notContainsList.size();

	}

	private String apptText;

	class CancelAppt extends AsyncTask<Void, String, String> {
		ProgressDialog pd;
		List<NameValuePair> postValues;
		private final ServiceResponseListener serviceResponseListener;
		String canCancel;

		public CancelAppt(List<NameValuePair> postValues, String canCancel,
				ServiceResponseListener serviceResponseListener) {
			this.postValues = postValues;
			this.serviceResponseListener = serviceResponseListener;
			this.canCancel = canCancel;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ctx);
			pd.setMessage("Loading...");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// A canCancel of exactly "1" selects the direct cancel endpoint. Any other value posts
			// to the message endpoint instead.
			String cancelApptResponse = ServerMethod.cancelBizAppt(canCancel
					.equals("1") ? "https://203.0.113.47/sunlyncob/public/api/onlinebooking/cancel-appointment"
							: "https://203.0.113.47/sunlyncob/public/api/onlinebooking/cancel-appointment-message", postValues);
			System.out.println("cancel appt: " + cancelApptResponse);
			return cancelApptResponse;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			pd.dismiss();
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.optString("status");
				// Success means status "1" or "true" in any case. The message falls back to "msg"
				// when "message" is missing or empty.
				boolean booleanStatus = status.equals("1") || Boolean.parseBoolean(status)
						? true : false;
						String message = jsonObject.optString("message");
						if (TextUtils.isEmpty(message)) {
							message = jsonObject.optString("msg");
						}
						Utils.log(this, "booleanStatus : " + booleanStatus);
						Utils.log(this, "message : " + message);
						if (booleanStatus) {
							new CustomDialog(ctx)
							.message(message)
							.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {

								@Override
								public void positiveButtonClick(CustomDialog dialog) {
									// Only a direct cancel refreshes the list. The listener runs
									// from that refresh, so when canCancel is not "1" it never
									// runs.
									if (canCancel.equals("1")) {
										new UpcomingAppointments(true, serviceResponseListener).execute();
									}
								}
							}).show();
						} else {
							Utils.showIosAlert((Activity) ctx, "", message);
						}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
