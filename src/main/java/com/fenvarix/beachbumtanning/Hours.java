/*
 * Shows the stored business hours in the about-us layout under a header titled HOURS, with a
 * visible newsletter button. The newsletter button asks for an email, checks it, posts it to the
 * newsletter endpoint on a background task, then reports the JSON reply in an alert. The static
 * helpers let a caller pass a module list to dyService. dyService opens the matching screen at
 * once for one module, offers a chooser for several, or alerts when there are none. The helpers
 * share static state (ctx, the two parallel lists and moduleType), so onCreate must have set ctx
 * to a live activity before dyService runs.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.ModuleModel;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.events.EventsList;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.gallery.Gallery;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.modules.Menu;
import com.fenvarix.beachbumtanning.modules.Specials;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Hours extends Activity implements View.OnClickListener {
	/**
	 * Parallel lists: index i of dynListItems holds a module's name, and the same index of
	 * dynListvalues holds its module id. The array form feeds the chooser dialog.
	 */
	static CharSequence[] dynCharSequenceItems;
	static List<String> dynListItems = new ArrayList<String>();
	static List<Integer> dynListvalues = new ArrayList<Integer>();
	/**
	 * Set in onCreate and used by every static helper, both as the context for dialogs and intents
	 * and cast to Activity for alerts.
	 */
	static Context ctx;
	static String moduleType = "";
	Button mNewsLetter;
	TextView  tvcontent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        ctx = this;
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "HOURS");
        ((HomeFooter3) findViewById(R.id.footer)).setActivity(this);
        mNewsLetter = (Button) findViewById(R.id.newsletter);
		mNewsLetter.setVisibility(View.VISIBLE);
		tvcontent = (TextView) findViewById(R.id.content);
		// The hours text is whatever was saved under the "hours" preference key.
		tvcontent.setText(Globals.loadPreferences(ctx, "hours"));
	}
    
    private void NewLetterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Email Address");
		builder.setMessage("Please enter your email address *By entering your email address, your email address is secure with us, and will not be shared to any third party");
		final EditText input = new EditText(this);
		input.setHint("Please enter email address");
		builder.setView(input);

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String email = input.getText().toString();
						// An empty or invalid address does not start the request and shows a toast
						// instead.
						if (email.length() > 0 && Globals.emailValidate(email)) {
							dialog.dismiss();
							new NewsLetter(email).execute();
						} else {
							Toast.makeText(ctx,
									"Please enter valid email address.",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	/**
	 * Opens the gallery screen for one module when a connection is available and otherwise shows
	 * an alert; the extras name the gallery and flag that it was opened from here.
	 */
	static void gallery(String title, Context ctx, int module_id) {
		if (Globals.haveInternet(ctx)) {
			Intent intent = new Intent(ctx, Gallery.class);
			intent.putExtra("galName", title);
			intent.putExtra("fromgal", true);
			intent.putExtra("module_id", module_id);
			ctx.startActivity(intent);
		} else {
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
		}
	}

	/**
	 * Opens Staff2List with a fixed title and an empty slc_id for the given module, or alerts when
	 * offline.
	 */
	static void staff(Context ctx, int module_id, int position) {
		if (Globals.haveInternet(ctx)) {
			Intent intent = new Intent(ctx, Staff2List.class);
			intent.putExtra("title", "Staff");
			intent.putExtra("slc_id", "");
			intent.putExtra("module_id", module_id);
			intent.putExtra("fromTeamMenu", true);
			ctx.startActivity(intent);
		} else {
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
		}
	}

	/**
	 * Example: two Gallery modules produce a two-item chooser, and the picked index selects both
	 * the name and the id. A single Events module opens EventsList at once with index 0. An empty
	 * list shows a "Not found" alert titled with the type. With one or more modules, a type other
	 * than the five handled names starts nothing.
	 */
	public static void dyService(String type, List<ModuleModel> mod) {

		moduleType = type;
		Globals.fromApptorMenu = true;
		// The lists are rebuilt on each call, so entries from an earlier type do not remain.
		dynListItems.clear();
		dynListvalues.clear();
		dynCharSequenceItems = null;
		for (int i = 0; i < mod.size(); i++) {
			String title = mod.get(i).getModule_name();
			int module_id = mod.get(i).getModule_id();
			dynListItems.add(title);
			dynListvalues.add(module_id);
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

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// moduleType and the lists are read when an item is tapped, not
								// when the dialog was built.
								if (moduleType.equals("Service")) {
									ctx.startActivity(new Intent(ctx, Menu.class)
											.putExtra("title",
													dynListItems.get(which)
															.toString())
											.putExtra("module_id",
													dynListvalues.get(which)));
								} else if (moduleType.equals("Gallery")) {
									gallery(dynListItems.get(which).toString(),
											ctx, dynListvalues.get(which));
								} else if (moduleType.equals("Events")) {
									ctx.startActivity(new Intent(ctx, EventsList.class)
											.putExtra("title",
													dynListItems.get(which)
															.toString())
											.putExtra("module_id",
													dynListvalues.get(which)));
								} else if (moduleType.equals("Staff")) {
									Log.d("size",
											""
													+ String.valueOf(dynListvalues
													.get(which)));
									staff(ctx,
											dynListvalues.get(which),
											0);
								} else if (moduleType.equals("Specials")) {
									ctx.startActivity(new Intent(ctx, Specials.class)
											.putExtra("title",
													dynListItems.get(which)
															.toString())
											.putExtra("module_id",
													dynListvalues.get(which)));
								}
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				if (moduleType.equals("Service")) {
					ctx.startActivity(new Intent(ctx, Menu.class)
							.putExtra("title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0)));
				} else if (moduleType.equals("Gallery")) {
					gallery(dynListItems.get(0).toString(), ctx, dynListvalues.get(0));
				} else if (moduleType.equals("Events")) {
					ctx.startActivity(new Intent(ctx, EventsList.class)
							.putExtra("title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0)));
				} else if (moduleType.equals("Staff")) {
					Log.d("size", "" + String.valueOf(dynListvalues.get(0)));
					staff(ctx, dynListvalues.get(0), 0);
				} else if (moduleType.equals("Specials")) {
					ctx.startActivity(new Intent(ctx, Specials.class)
							.putExtra("title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0)));
				}

			}
		} else {
			Utils.showIosAlert((Activity) ctx, type, "Not found");
		}
	}

	/**
	 * onPreExecute shows a progress dialog, doInBackground posts mEmail, and onPostExecute
	 * dismisses the dialog before reading the reply, so the dialog closes on every outcome.
	 */
	class NewsLetter extends AsyncTask<Void, Integer, String> {
		ProgressDialog pd;
		String mEmail;

		public NewsLetter(String email) {
			mEmail = email;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(Hours.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod.postNewsLetter(
					ctx,
					Globals.SALON_NEWSLETTER, mEmail);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			JSONObject jobj;
			try {
				// A null or non-JSON result reaches the catch block, which shows the error alert too.
				// "msg" equal to 1 means success and any other value means an error.
				jobj = new JSONObject(result);
				int msg = jobj.getInt("msg");
				if (msg == 1) {
					Utils.showIosAlert(
							(Activity) ctx,
							"Success",
							"Your email address successfully added for Newsletter");
				} else {
					Utils.showIosAlert((Activity) ctx, "Error",
							"Error occured. Please try again later");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Utils.showIosAlert((Activity) ctx, "Error",
						"Error occured. Please try again later");
			}
		}
	}

	@Override
	public void onClick(View v) {

		// The ourteam button sends the staff module list through dyService; the newsletter button
		// opens the email dialog.
		switch (v.getId()) {
			case R.id.ourteam:
				Log.d("Staff list " + Globals.staff2.size(), "");
				dyService("Staff", Globals.staff2);
				break;
			case R.id.newsletter:
				NewLetterDialog();
				break;
			default:
				break;
		}
	}

}
