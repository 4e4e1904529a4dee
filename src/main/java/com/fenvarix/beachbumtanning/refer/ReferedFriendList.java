/*
 * Shows referred friends from the static rObj list, which callers fill before starting the screen.
 * The adapter keeps no copy of its own: the count and each row come straight from rObj at the
 * moment the ListView asks for them.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.header.Header;

import java.util.ArrayList;

/**
 * The friends this referrer referred; the caller fills rObj before starting it.
 */
public class ReferedFriendList extends Activity {

	/**
	 * Static, so it outlives this activity and is shared by every instance; it starts empty, which
	 * gives an empty list.
	 */
	public static ArrayList<ReferObj> rObj = new ArrayList<ReferObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refered_friend_list);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Referred Friends");

		((ListView) findViewById(R.id.referralsList)).setAdapter(new FriendAdapter(this));
	}

	class FriendAdapter extends BaseAdapter {
		LayoutInflater li;

		public FriendAdapter(Context ctx) {
			li = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			return rObj.size();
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View v = li.inflate(R.layout.referrals_listitem, null);
			// arg0 is the row position, so rows follow rObj order. The name line reads "name
			// (email)", and the redeemed line puts "Redeemed: " before the stored string.
			ReferObj obj = rObj.get(arg0);
			((TextView) v.findViewById(R.id.name)).setText(obj.getRecepient_name() + " (" + obj.getRecepient_email() + ")");
			((TextView) v.findViewById(R.id.date)).setText(obj.dateAdded);
			((TextView) v.findViewById(R.id.source)).setText(obj.getSource());
			((TextView) v.findViewById(R.id.isredeemed)).setText("Redeemed: " + obj.getIsRedeemed());
			return v;
		}
	}
}
