/*
 * Lists a module's service menu. onCreate reads "title" and "module_id", attaches MenuAdapter over
 * the items list and starts GetMenu. GetMenu fetches a JSON array for this salon and module,
 * rebuilds items and notifies the adapter. The adapter reads items directly, so items should
 * change only on the UI thread, followed by notifyDataSetChanged. A tap passes the tapped item to
 * open.
 */
package com.fenvarix.beachbumtanning.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.fenvarix.beachbumtanning.constants.NetworkGlobals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The service menu of module "module_id": each item's title and description; a tap opens the
 * item's file in the device's viewer, or else its link in WebviewLoad.
 */
public class Menu extends Activity {

    /**
     * This activity. The adapter and GetMenu use it for inflating rows and showing dialogs, and it
     * is cast back to Activity for the empty-list alert.
     */
    Context ctx;
    ArrayList<MenuObj> items = new ArrayList<MenuObj>();
    MenuAdapter adapter;
    String title;
    /**
     * 0 when the intent has no "module_id".
     */
    int moduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_screen);
        ctx = this;
        title = getIntent().getStringExtra("title");
        moduleId = getIntent().getIntExtra("module_id", 0);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, title);

        ListView list = findViewById(R.id.list);
        adapter = new MenuAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(items.get(position)));

        new GetMenu().execute();
    }

    void open(MenuObj item) {
        // The file wins: an item with both a file and a link opens the file, and an item with
        // neither does nothing. optString gives "" for absent keys, so these length checks work
        // for every parsed item.
        if (item.file.length() > 0)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkGlobals.serverUrl(item.file))));
        else if (item.link.length() > 0)
            Globals.loadUrlInWebView(ctx, item.title, item.link);
    }

    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. The built-in two-line layout supplies text1
            // for the title and text2 for the HTML-rendered description.
            if (convertView == null)
                convertView = LayoutInflater.from(ctx).inflate(android.R.layout.simple_list_item_2, parent, false);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).title);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(Html.fromHtml(items.get(position).desc));
            return convertView;
        }
    }

    class GetMenu extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.MENU_LIST + Globals.SALON_ID + "/" + moduleId);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // Cleared before parsing, so a failed fetch leaves an empty list instead of stale
            // items.
            items.clear();
            try {
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    MenuObj item = new MenuObj();
                    // The title is required: a missing one throws and ends the loop, keeping the
                    // items parsed before it. The other fields are optional and become "" when
                    // absent.
                    item.title = obj.getString("title");
                    item.desc = obj.optString("desc");
                    item.link = obj.optString("link");
                    item.file = obj.optString("file");
                    items.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty list shows an alert and leaves the screen, but the adapter is still
            // notified.
            if (items.isEmpty())
                Utils.showIosAlertAndGoBack((Activity) ctx, title, "No items found at this time. please check back later");
            adapter.notifyDataSetChanged();
        }
    }
}
