/*
 * Lists the salon's videos. GetVideos fetches a JSON array for Globals.SALON_ID and fills two
 * parallel lists, urls and titles. The adapter shows titles, and a tap opens the URL at the same
 * position in a web view titled with that video's title.
 */
package com.fenvarix.beachbumtanning.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The salon's videos; a tap plays the video's page in WebviewLoad.
 */
public class Videos extends Activity {

    /**
     * Parallel lists where index i in both belongs to the same video. The adapter is bound to
     * titles.
     */
    ArrayList<String> titles = new ArrayList<String>(), urls = new ArrayList<String>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_screen);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Videos");

        ListView list = findViewById(R.id.list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                Globals.loadUrlInWebView(this, titles.get(position), urls.get(position)));

        new GetVideos().execute();
    }

    class GetVideos extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(Videos.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.VIDEOS_LIST + Globals.SALON_ID);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // Both lists are cleared together so their indexes stay aligned.
            titles.clear();
            urls.clear();
            try {
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    // The url is added before the title. If a title is missing, urls ends one
                    // entry longer, but every listed title still matches the url at its index.
                    urls.add(arr.getJSONObject(i).getString("url"));
                    titles.add(arr.getJSONObject(i).getString("title"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No titles means an alert that leaves the screen.
            if (titles.isEmpty())
                Utils.showIosAlertAndGoBack(Videos.this, "Videos", "No videos found at this time. please check back later");
            adapter.notifyDataSetChanged();
        }
    }
}
