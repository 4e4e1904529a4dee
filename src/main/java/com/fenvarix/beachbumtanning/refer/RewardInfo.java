/*
 * Displays one reward voucher read from the static obj, which has to be set before the activity
 * starts because onCreate reads it at once.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.header.Header;

/**
 * One referral reward in full; MyRewards sets obj before starting it.
 */
public class RewardInfo extends Activity {

	/**
	 * Static and shared across instances, so the last value set wins. Each text gets a label; for
	 * example, rewardAmount "10" shows as "Amount: $10".
	 */
	public static ReferObj obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_info);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Reward Info");

		((TextView) findViewById(R.id.title)).setText(obj.getTitle());
		((TextView) findViewById(R.id.voucher)).setText("Code: " + obj.getVoucherCode());
		((TextView) findViewById(R.id.tv_amount)).setText("Amount: $" + obj.getRewardAmount());
		((TextView) findViewById(R.id.date)).setText("Added on " + obj.dateAdded);
		((TextView) findViewById(R.id.expdate)).setText("Reward Expires on " + obj.getRewardexp());
		((TextView) findViewById(R.id.desc)).setText(obj.getDescription());
	}
}
