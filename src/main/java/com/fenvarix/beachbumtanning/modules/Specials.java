/*
 * Lists the specials of a module, using the salon id from the intent or else Globals.SALON_ID.
 * GetSpecials fetches a JSON array, keeps it whole in specials and copies each title into titles,
 * which backs the ArrayAdapter. A tap reads the JSON object at the same position and opens
 * SpecialsImage when its image is non-blank, otherwise SpecialsDesc. The title, the "description"
 * value as "desc", and the image are passed along.
 */
package com.fenvarix.beachbumtanning.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The specials of module "module_id" of salon "salon_id"; a tap opens the special's image
 * (SpecialsImage) or, without one, its text (SpecialsDesc).
 */
public class Specials extends Activity {

    /**
     * Row positions match indexes here because titles is built in order from this array.
     */
    JSONArray specials = new JSONArray();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    String title;
    int moduleId, salonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specials_screen);
        title = getIntent().getStringExtra("title");
        moduleId = getIntent().getIntExtra("module_id", 0);
        salonId = getIntent().getIntExtra("salon_id", Globals.SALON_ID);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, title);

        ListView list = findViewById(R.id.list);
        adapter = new ArrayAdapter<String>(this, R.layout.special_listitem, R.id.sp_title, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject special = specials.optJSONObject(position);
            String image = special.optString("image");
            // An image made only of whitespace counts as none and opens the text screen.
            startActivity(new Intent(this, image.trim().length() > 0 ? SpecialsImage.class : SpecialsDesc.class)
                    .putExtra("title", special.optString("title"))
                    .putExtra("desc", special.optString("description"))
                    .putExtra("image", image));
        });

        new GetSpecials().execute();
    }

    class GetSpecials extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(Specials.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.SPECIALS_LIST + salonId + "/" + moduleId);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // titles is always cleared, but specials is replaced only if the new reply parses as
            // an array.
            titles.clear();
            try {
                specials = new JSONArray(result);
                // A special without a title throws and stops the loop; the titles collected before
                // it stay listed.
                for (int i = 0; i < specials.length(); i++)
                    titles.add(specials.getJSONObject(i).getString("title"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No titles means an alert that leaves the screen.
            if (titles.isEmpty())
                Utils.showIosAlertAndGoBack(Specials.this, title, "No specials found at this time. please check back later");
            adapter.notifyDataSetChanged();
        }
    }
}
