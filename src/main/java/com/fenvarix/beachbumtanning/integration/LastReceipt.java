/*
 * Builds one text block for the last receipt: a line for each entry in the static services list,
 * then the totals from the first row that LastReceiptDB returns. services is only read here.
 * details is reloaded from the database each time the screen opens.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;

import java.util.ArrayList;

/**
 * The client's last receipt: the services ConfirmAppts loaded and the totals it stored in LastReceiptDB.
 */
public class LastReceipt extends Activity {

	/**
	 * Static, so another screen can fill services before this one starts.
	 */
	public static ArrayList<MillObj> details = new ArrayList<MillObj>(), services = new ArrayList<MillObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_receipt);
		((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Last Receipt");
		((CommonFooter) findViewById(R.id.footer)).setActivity(this);

		details = new LastReceiptDB(this).getMyAccountData();
		StringBuilder text = new StringBuilder();
		// Each line is the name, three spaces, then the price, for example "Tan   25.00".
		for (MillObj s : services)
			text.append(s.getServices()).append("   ").append(s.getServicePrice()).append("\n");
		// With no database row only the service lines appear. Rows after the first are ignored.
		if (details.size() > 0) {
			MillObj r = details.get(0);
			text.append("\nSubtotal: ").append(r.subTotal).append("\nTax: ").append(r.tax)
					.append("\nTotal: ").append(r.total).append("\nTender: ").append(r.tender)
					.append("\nGift card balance: ").append(r.gcbal).append("\nLoyalty points: ").append(r.loyaltyPts);
		}
		((TextView) findViewById(R.id.receipt)).setText(text);
	}
}
