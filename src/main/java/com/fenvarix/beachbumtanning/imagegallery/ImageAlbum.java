/*
 * Fetches the gallery JSON on a background task, turns each entry into a GalleryObj in the static
 * Gallery._galList, and shows them in a grid. The list is shared with GalleryDescription, which a
 * tap opens with the grid position as EXTRA_IMAGE. That screen pages through the same list, so the
 * position is an index into it. The adapter keeps no list of its own and reads Gallery._galList on
 * every call, so replacing that list and then calling notifyDataSetChanged refreshes the grid.
 */
package com.fenvarix.beachbumtanning.imagegallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import com.fenvarix.beachbumtanning.gallery.Gallery;
import com.fenvarix.beachbumtanning.gallery.GalleryDescription;
import com.fenvarix.beachbumtanning.gallery.GalleryObj;

/**
 * The salon's photo album (gallery Globals.GALLERY_ID) as a grid; a tap opens GalleryDescription
 * on that picture (it pages over Gallery._galList, which this screen fills).
 */
public class ImageAlbum extends Activity {

    AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the stafflist layout, whose grid and item ids (profileGrid, staffName, profile_pic)
        // are used below.
        setContentView(R.layout.stafflist);
        // Starts with an empty list, so the grid shows nothing from an earlier screen while
        // loading.
        Gallery._galList = new ArrayList<GalleryObj>();
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Before & After");

        GridView grid = findViewById(R.id.profileGrid);
        adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        // position is the index into Gallery._galList that GalleryDescription opens on.
        grid.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, GalleryDescription.class).putExtra(GalleryDescription.EXTRA_IMAGE, position)));

        new GetAlbum().execute();
    }

    class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Gallery._galList.size();
        }

        @Override
        public Object getItem(int position) {
            return Gallery._galList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused when one is given. The layout is inflated only when it is
            // null.
            if (convertView == null)
                convertView = LayoutInflater.from(ImageAlbum.this).inflate(R.layout.grid_imagelistitem, parent, false);
            ((TextView) convertView.findViewById(R.id.staffName)).setText(Gallery._galList.get(position).getGal_title());
            // getGal_image is loaded as a complete URL, with no base prefix added. The picture is
            // scaled to fill the cell and cropped at the centre.
            Picasso.get().load(Gallery._galList.get(position).getGal_image()).placeholder(R.drawable.loading_icon)
                    .fit().centerCrop().into((ImageView) convertView.findViewById(R.id.profile_pic));
            return convertView;
        }
    }

    class GetAlbum extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(ImageAlbum.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.getGalleryURL());
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // A new list replaces the old one, so entries from an earlier load are dropped.
            Gallery._galList = new ArrayList<GalleryObj>();
            try {
                JSONArray arr = new JSONArray(result);
                // A missing key throws and stops the loop. Entries parsed before it stay in the
                // list and are shown.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    GalleryObj image = new GalleryObj();
                    image.setGal_image(obj.getString("gallery_image"));
                    image.setGal_title(obj.getString("gallery_title"));
                    image.setGal_desc(obj.getString("gallery_description"));
                    Gallery._galList.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty list, from no entries or a failure at the first one, shows the alert and
            // closes the screen.
            if (Gallery._galList.isEmpty())
                Utils.showIosAlertAndGoBack(ImageAlbum.this, "Gallery", "No images found.");
            adapter.notifyDataSetChanged();
        }
    }
}
