/*
 * Shows a server-loaded list of events for one salon and module, each row giving a title with the
 * date and description below it. onCreate reads the title and ids from the launching intent,
 * attaches an adapter that is still empty, then starts GetEvents. That task fetches the JSON array
 * on a background thread, then on the UI thread swaps it into the shared events field and
 * refreshes the adapter. When nothing could be read, an alert is shown and the screen goes back.
 */
package com.fenvarix.beachbumtanning.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;

/**
 * The events of module "module_id" of salon "salon_id": title, date and description of each.
 */
public class EventsList extends Activity {

    /**
     * Starts empty so the adapter reports zero rows until the download finishes; GetEvents
     * replaces the whole array rather than adding to it.
     */
    JSONArray events = new JSONArray();
    EventsAdapter adapter;
    String title;
    int moduleId, salonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_list_screen);
        title = getIntent().getStringExtra("title");
        moduleId = getIntent().getIntExtra("module_id", 0);
        salonId = getIntent().getIntExtra("salon_id", Globals.SALON_ID);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, title);

        adapter = new EventsAdapter();
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        new GetEvents().execute();
    }

    class EventsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return events.length();
        }

        @Override
        public Object getItem(int position) {
            return events.optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(EventsList.this).inflate(android.R.layout.simple_list_item_2, parent, false);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(events.optJSONObject(position).optString("title"));
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(events.optJSONObject(position).optString("date")
                    + "\n" + Html.fromHtml(events.optJSONObject(position).optString("description")));
            return convertView;
        }
    }

    class GetEvents extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(EventsList.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The path names the salon, then the module: salonId 12 and moduleId 3 give
            // EVENTS_LIST followed by 12/3.
            return ServerMethod.getSourceCode(Globals.EVENTS_LIST + salonId + "/" + moduleId);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            try {
                // On any parse failure events keeps its earlier value, the empty array at first,
                // so the check below shows the alert.
                events = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (events.length() == 0)
                Utils.showIosAlertAndGoBack(EventsList.this, title, "No events found at this time. please check back later");
            adapter.notifyDataSetChanged();
        }
    }
}
