/*
 * Displays the voucher code, title and description of one ReferObj read from the launching intent.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

/**
 * Shows one reward, given in the "referObj" extra, so it is there again when the process is
 * recreated.
 */
public class ReferMyDetails extends Activity{
	Button email;
	TextView tvcontent, tvtitle;
	/**
	 * Static, and also assigned by ReferMy before launch; onCreate replaces it with the copy from
	 * the intent.
	 */
	static ReferObj referObj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refer_cell_details);
		// A launch without the 'referObj' extra leaves this null, so the text lookups below
		// require that extra.
		referObj = (ReferObj) getIntent().getSerializableExtra("referObj");

		TextView voucher = (TextView) findViewById(R.id.voucher);
		voucher.setText("Code: " + referObj.getVoucherCode());

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("Title: " + referObj.getTitle());

		TextView desc = (TextView) findViewById(R.id.desc);
		desc.setText("Description: " + referObj.getDescription());

	}

}
