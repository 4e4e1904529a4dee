/*
 * Shows presc_list as a plain list, one row per prescription: the stylist and creation time, then
 * the note on the next line. The list is static and is filled before this screen opens. This
 * screen only reads it.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;

import java.util.ArrayList;

/**
 * The client's prescriptions, as ConfirmAppts loaded them into presc_list.
 */
public class Prescriptions extends Activity {

	/**
	 * Static so the loading screen can fill it. It is empty by default, which gives an empty list
	 * here.
	 */
	public static ArrayList<PrescObj> presc_list = new ArrayList<PrescObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prescriptions);
		((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Prescriptions");
		((CommonFooter) findViewById(R.id.footer)).setActivity(this);

		ArrayList<String> rows = new ArrayList<String>();
		// A null field prints as "null" through string concatenation. For example, a missing note
		// gives "null" on the second line.
		for (PrescObj p : presc_list)
			rows.add(p.getStylist() + " - " + p.getCreated() + "\n" + p.getNote());
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this, R.layout.special_listitem, R.id.sp_title, rows));
	}
}
