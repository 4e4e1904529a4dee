/*
 * Shows one level of a multi-level gallery: it downloads the child entries of the gallery whose id
 * and module_id arrive as Intent extras, then splits them into sub-galleries for the list and
 * images for the grid. onCreate reads the extras and starts DownloadFilesTask, whose onPostExecute
 * parses the JSON on the main thread, fills mylist and myListImages, and then installs
 * SampleAdapter on the list and ImageAdapter on the grid. Tapping a list row inspects that
 * sub-gallery's "children" JSON to choose between a plain Gallery and another NewChildGallery.
 * Tapping a grid cell copies this level's images into the static Gallery._galList and opens
 * GalleryDescription at that index.
 */
package com.fenvarix.beachbumtanning.gallery;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.footer.Footer;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.imagegallery.Utils;
import com.fenvarix.beachbumtanning.modules.MenuObj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewChildGallery extends Activity implements AdapterView.OnItemClickListener{

    Footer footer;
    String module_id,id,title;
    Context ctx;
    ListView lv;
    GridView gridView;
    /**
     * Sub-galleries of this level, holding title, gallery_id in desc, gallery_image in link and
     * the raw "children" JSON string in file when the entry has one.
     */
    ArrayList<MenuObj> mylist = new ArrayList<MenuObj>();
    /**
     * This level's images, cleared on every load; each instance keeps its own, so a nested
     * NewChildGallery leaves the earlier level's grid as it was.
     */
    public ArrayList<MenuObj> myListImages = new ArrayList<>();

    /**
     * Edge length passed to Picasso's resize for every grid thumbnail before the center crop.
     */
    private int mImageThumbSize=100;
    private int mImageThumbSpacing=0;
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_level_gallery);
        footer = (Footer) findViewById(com.fenvarix.wacclientlib.R.id.footer);
        footer.setVisibility(View.GONE);
        ctx=this;
        lv=(ListView)findViewById(R.id.listView1);
        gridView=(GridView)findViewById(R.id.grid_view);

        gridView.setOnItemClickListener(this);

        Header header=(Header)findViewById(com.fenvarix.wacclientlib.R.id.header);

        // Both ids are kept as strings because they are only concatenated into the request URL and
        // parsed back with Integer.parseInt when launching the next screen; a missing int extra
        // reads as 0.
        id=""+getIntent().getExtras().getInt("id");
        module_id=""+getIntent().getExtras().getInt("module_id");
        title=getIntent().getStringExtra("galName");
        header.setActivityAndTitle(this, title);
        new DownloadFilesTask().execute();

    };
    

    /**
     * Builds one list row per entry of mylist and decides, on a tap, which screen that sub-gallery
     * opens.
     */
    class SampleAdapter extends BaseAdapter {
        Context ct;
       LayoutInflater li;

        TextView title;
        ImageView arrow,imageView;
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
            // Inflates a new row on every call rather than reusing convertView, so each row gets
            // its own click listener bound to its position.
            convertView = li.inflate(R.layout.special_listitem, null);
           
            
            title = (TextView) convertView.findViewById(R.id.sp_title);
            arrow = (ImageView) convertView.findViewById(R.id.sp_arrow);
            title.setText(mylist.get(position).title);

            convertView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // file is null when the entry had no "children" key; that case goes to the
                    // else branch and opens a plain Gallery with status_go set.
                    if(mylist.get(position).file!=null) {
                        Log.d("Description data ", "" + mylist.get(position).file);
                        try {
                            // Only the count of children that have their own "children" key
                            // decides the route; the MenuObj values built in the loop are not
                            // kept.
                            JSONArray json_ary = new JSONArray(mylist.get(position).file);
                            // count the sub-galleries that have children of their own
                            int galleriesWithChildren=0;
                            for (int i = 0; i < json_ary.length(); i++) {

                                JSONObject obj = json_ary.getJSONObject(i);

                                MenuObj img = new MenuObj();

                                img.title = obj.getString("title");
                                img.desc = obj.getString("gallery_id");
                                if (obj.has("children")) {
                                    img.file = obj.getString("children");
                                    galleriesWithChildren++;
                                }else {
                                    galleriesWithChildren+=0;
                                }
                            }
                            Log.e("SKP", "onClick: statego "+galleriesWithChildren );
                            // Example: children [{"title":"A","gallery_id":"7"}] gives a count of
                            // 0, so the row opens a Gallery for its own gallery_id; if any child
                            // carried "children", the count would be at least 1 and control would
                            // fall through to open another level.
                            if (galleriesWithChildren==0){
                                Log.e("SKP", "onClick: state 1" );
                                startActivity(new Intent(NewChildGallery.this, Gallery.class).putExtra("module_id", Integer.parseInt(module_id))
                                        .putExtra("id", Integer.parseInt(mylist.get(position).desc)).putExtra("galName", mylist.get(position).title));
                                return;
                            }

                        } catch (JSONException e) {
                            // A malformed children string, or a child missing title or gallery_id,
                            // lands here and then falls through to the NewChildGallery launch
                            // below, because file is still non-null.
                            e.printStackTrace();
                        }
                        // Reached when at least one child has children of its own or parsing
                        // failed; the new NewChildGallery downloads this sub-gallery's children
                        // again itself.
                        if(mylist.get(position).file!=null) {
                            startActivity(new Intent(NewChildGallery.this, NewChildGallery.class).putExtra("module_id", Integer.parseInt(module_id))
                                    .putExtra("id", Integer.parseInt(mylist.get(position).desc)).putExtra("galName", mylist.get(position).title));
                        }

                    }else {
                        Log.e("SKP", "onClick: state 2" );
                        // Integer.parseInt on desc throws NumberFormatException if gallery_id is
                        // not an integer string; status_go is set only on this path.
                        startActivity(new Intent(NewChildGallery.this, Gallery.class).putExtra("module_id", Integer.parseInt(module_id))
                                .putExtra("id", Integer.parseInt(mylist.get(position).desc)).putExtra("galName", mylist.get(position).title)
                        .putExtra("status_go",true));
                    }

                }
            });
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Open the selected image; the pager shows Gallery._galList, so it gets this grid's images
    	Gallery._galList = new ArrayList<GalleryObj>();
    	// Rebuilt on every tap in myListImages order, so position indexes the same image in both
    	// the grid and the pager list.
    	for (MenuObj image : myListImages) {
    		GalleryObj obj = new GalleryObj();
    		obj.setGal_title(image.title);
    		obj.setGal_image(image.link);
    		Gallery._galList.add(obj);
    	}
    	Intent intent = new Intent(ctx, GalleryDescription.class);
// The tapped image's link goes as "staffObj" and its index as EXTRA_IMAGE.
intent.putExtra("staffObj", myListImages.get(position).link);
		intent.putExtra(GalleryDescription.EXTRA_IMAGE, position);

		// On Jelly Bean and later the new screen scales up from the tapped cell's bounds.
		if (Utils.hasJellyBean()) {
    		startActivity(intent, ActivityOptions
        			.makeScaleUpAnimation(view, 0, 0, view.getWidth(),
        					view.getHeight()).toBundle());
			
    	} else {
    		startActivity(intent);
    	}
    }

    /**
     * Fetches this level's children off the main thread and rebuilds both adapters once the
     * response arrives, with a progress dialog shown meanwhile.
     */
    private class DownloadFilesTask extends AsyncTask<Void, Integer, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(NewChildGallery.this);
            pd.setMessage("Loading..");
            pd.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Adds the child-galleries segment and this gallery's id to the salon and module path,
            // so the response lists only entries under this gallery.
            String link = "https://salonhub.example/wsgallery/multilevel_gallery_list/" + Globals.SALON_ID + "/" + module_id + "/child-galleries/" + id;

            return ServerMethod.getSourceCode(link);
        }

        @Override
        protected void onPostExecute(String result) {

            // Clearing first means a reload replaces rather than appends.
            mylist.clear();
            myListImages.clear();


            // A missing key in any entry throws and stops the loop; entries parsed before it stay
            // in the lists and are shown.
            try {
                JSONArray json_ary = new JSONArray(result);
                for (int i = 0; i < json_ary.length(); i++) {

                    JSONObject obj = json_ary.getJSONObject(i);

                    MenuObj img = new MenuObj();

                    img.title = obj.getString("title");
                    img.desc = obj.getString("gallery_id");
                    img.link = obj.getString("gallery_image");
                    if(obj.has("children"))
                    img.file=obj.getString("children");
                    // type 3 entries are images, the rest are sub-galleries
                    if (obj.getString("gallery_type").equals("3")) {
                        myListImages.add(img);
                    }else {
                        mylist.add(img);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The dialog is closed and adapters set even after a parse failure, leaving an empty
            // list or grid.
            pd.cancel();
            adapter = new SampleAdapter(ctx);
            lv.setAdapter(adapter);
            gridView.setAdapter(new ImageAdapter(NewChildGallery.this));

        }
    }

    SampleAdapter adapter;


    /**
     * Grid of this level's images from myListImages, each cell showing the title and a thumbnail
     * loaded by Picasso.
     */
    class ImageAdapter extends BaseAdapter {


        LayoutInflater li;

        private final Context mContext;


        public ImageAdapter(Context context) {
            super();
            mContext = context;
            li=LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return myListImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Ids equal positions, which stay fixed until the next load replaces the adapter.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            // Inflates a fresh cell each call instead of reusing convertView.
            View gridview=li.inflate(R.layout.grid_imagelistitem, null);
            final ImageView profile = (ImageView) gridview.findViewById(R.id.profile_pic);
            final TextView staffname=(TextView)gridview.findViewById(R.id.staffName);
            LinearLayout title_layout=(LinearLayout)gridview.findViewById(R.id.title_layout);
            profile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            staffname.setText(myListImages.get(position).title);

            // Picasso shows loading_icon until the image at link arrives, then resizes it to 100
            // by 100 with a center crop.
            Picasso.get().load(myListImages.get(position).link).placeholder(R.drawable.loading_icon).resize(mImageThumbSize, mImageThumbSize)
                    .centerCrop().into(profile);

            return gridview;
        }
    }

}
