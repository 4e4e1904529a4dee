/*
 * Top level of the multi-level gallery: it downloads the module's galleries for module_id and
 * lists those whose gallery_type is not "3". When a row is tapped, it fetches that gallery's
 * children to decide whether to open a plain Gallery or a NewChildGallery. onCreate starts
 * DownloadFilesTask, whose onPostExecute fills mylist and either installs SampleAdapter or, when
 * nothing remains, shows a message through Utils.showIosAlertAndGoBack. Each row tap runs a fresh
 * Checkforthechild task with that gallery's numeric id and title.
 */
package com.fenvarix.beachbumtanning.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.footer.Footer;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.modules.MenuObj;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGallery extends Activity {

    Footer footer;
    String module_id, title;
    Context ctx;
    ListView lv;
    /**
     * Gallery rows for the list; desc holds gallery_id, which is parsed to int when the row is
     * tapped.
     */
    ArrayList<MenuObj> mylist = new ArrayList<MenuObj>();
    ArrayList<MenuObj> mylistImages = new ArrayList<>();

    private int mImageThumbSize = 100;
    private int mImageThumbSpacing = 0;

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_level_gallery);
        footer = (Footer) findViewById(com.fenvarix.wacclientlib.R.id.footer);
        footer.setVisibility(View.GONE);
        ctx = this;
        lv = (ListView) findViewById(R.id.listView1);

        Header header = (Header) findViewById(com.fenvarix.wacclientlib.R.id.header);

        // Stored as a string for URL building and parsed back with Integer.parseInt when the next
        // screen is started.
        module_id = "" + getIntent().getExtras().getInt("module_id");
        title = getIntent().getStringExtra("galName");
        header.setActivityAndTitle(this, title);
        new DownloadFilesTask().execute();

    }


    class SampleAdapter extends BaseAdapter {
        Context ct;
        LayoutInflater li;

        TextView title;
        ImageView arrow, imageView;

        public SampleAdapter(Context c) {
            ct = c;

        }

        String suburl;

        @Override
        public int getCount() {
            return mylist.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            li = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a new row each call, so the listener below is bound to exactly this
            // position.
            convertView = li.inflate(R.layout.special_listitem, null);


            title = (TextView) convertView.findViewById(R.id.sp_title);
            arrow = (ImageView) convertView.findViewById(R.id.sp_arrow);
            title.setText(mylist.get(position).title);
            convertView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Each tap starts a new task; Integer.parseInt throws NumberFormatException if
                    // gallery_id is not an integer string.
                    new Checkforthechild(Integer.parseInt(mylist.get(position).desc), mylist.get(position).title).execute();
                }
            });
            return convertView;
        }
    }

    // Loads the child galleries and opens either a plain gallery or another level of galleries
    class Checkforthechild extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;
        int id;
        String title;
/**
 * Per-task counter, starting at 0 for every tap because each tap builds a new instance.
 */
int galleriesWithChildren = 0;
        public Checkforthechild(int id, String title) {
            this.id = id;
            this.title = title;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // A null or malformed result throws JSONException and leaves galleriesWithChildren at 0, so the tap
                // falls through to a plain Gallery.
                JSONArray json_ary = new JSONArray(result);
                for (int i = 0; i < json_ary.length(); i++) {

                    JSONObject obj = json_ary.getJSONObject(i);

                    MenuObj img = new MenuObj();

                    img.title = obj.getString("title");
                    img.desc = obj.getString("gallery_id");
                    img.link = obj.getString("gallery_image");
                    // Example: children where one of two entries has a "children" key give a count
                    // of 1, so the tap opens NewChildGallery; if neither has one, the count stays
                    // 0 and Gallery opens.
                    if (obj.has("children")) {
                        img.file = obj.getString("children");
                        galleriesWithChildren++;
                        Globals.log(ctx, " ii :: " + galleriesWithChildren);
                    }else {
                        galleriesWithChildren+=0;
                        Globals.log(ctx, " ii :: " + galleriesWithChildren);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The dialog is dismissed before the next screen starts, on both the parsed and the
            // failed path.
            pd.dismiss();
            if (galleriesWithChildren == 0) {
                Globals.log(ctx, " ii Gallery :: "+galleriesWithChildren);
                startActivity(new Intent(NewGallery.this, Gallery.class).putExtra("module_id", Integer.parseInt(module_id))
                        .putExtra("id", id).putExtra("galName", this.title));
            } else {
                Globals.log(ctx, " ii NewChildGallery :: "+galleriesWithChildren);
                startActivity(new Intent(NewGallery.this, NewChildGallery.class).putExtra("module_id", Integer.parseInt(module_id))
                        .putExtra("id", id).putExtra("galName", this.title));
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Same child-galleries request that NewChildGallery makes for this id, so choosing
            // that route downloads the list a second time there.
            String link = "https://salonhub.example/wsgallery/multilevel_gallery_list/" + Globals.SALON_ID + "/" + module_id + "/child-galleries/" + id;
            return ServerMethod.getSourceCode(link);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(NewGallery.this);
            pd.setMessage("Loading..");
            pd.show();

        }
    }


    /**
     * Loads the module's top-level galleries in the background and shows them in the list, or a
     * message when there are none.
     */
    private class DownloadFilesTask extends AsyncTask<Void, Integer, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(NewGallery.this);
            pd.setMessage("Loading..");
            pd.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // No child-galleries segment here, so the response holds the module's top-level
            // entries.
            String link = "https://salonhub.example/wsgallery/multilevel_gallery_list/" + Globals.SALON_ID + "/" + module_id;

            return ServerMethod.getSourceCode(link);
        }

        @Override
        protected void onPostExecute(String result) {

            mylist.clear();

            try {
                JSONArray json_ary = new JSONArray(result);
                for (int i = 0; i < json_ary.length(); i++) {

                    JSONObject obj = json_ary.getJSONObject(i);
                    // skip image entries (type 3), keep galleries only
                    if (!obj.getString("gallery_type").equals("3")) {
                        MenuObj img = new MenuObj();
                        img.title = obj.getString("title");
                        img.desc = obj.getString("gallery_id");
                        img.link = obj.getString("gallery_image");
                            // The "children" field is not read at this level, so file stays null;
                            // routing depends on Checkforthechild instead.
                            mylist.add(img);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            pd.cancel();

            // Empty covers a response where every entry was type 3, an empty array, or a parse
            // failure before any gallery was added.
            if (mylist.size() == 0) {
                Utils.showIosAlertAndGoBack(NewGallery.this, "",
                        "There is no Gallery currently. Please check back later.");
            } else {
                adapter = new SampleAdapter(ctx);
                lv.setAdapter(adapter);
            }

        }
    }

    SampleAdapter adapter;


}
