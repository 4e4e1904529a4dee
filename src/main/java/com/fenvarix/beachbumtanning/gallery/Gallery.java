/*
 * Shows a grid of gallery entries and opens a swipeable detail view when one is tapped. Entries
 * come either from a server fetch, whose JSON array is parsed into GalleryObj items, or from a URL
 * array passed in the Intent. They are held in the static _galList, which the grid adapter reads
 * on every call and which GalleryDescription later reads by position, so the list must stay filled
 * while those screens are open. Grid cell height is set once, on the first layout pass that finds
 * the grid wide enough for at least one thumbnail.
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
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.gallery.GalleryObj;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.imagegallery.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Gallery extends FragmentActivity implements AdapterView.OnItemClickListener
{

    Context ctx;
    public ImageAdapter mAdapter;
    /**
     * Static so GalleryDescription and its pages can look up entries by the grid position they
     * were given. It is replaced with a new list in onCreate and again after a successful parse.
     */
    public static ArrayList<GalleryObj> _galList;

    /**
     * Thumbnail edge in pixels. It sets the column count and is also the square size Picasso
     * resizes each grid image to.
     */
    private int mImageThumbSize;
    private int mImageThumbSpacing = 0;
    GridView profileGrid;
    String id, module_id;
    Activity fragActivity;
    private TextView title;
    /**
     * Chooses the data source and the cell caption: true means fetch from the server and caption
     * cells with titles; false means use the Intent's URL array and caption cells with numbers.
     */
    boolean fromGallery;
    String _SLC_ID;
    /**
     * When fromGallery is true, picks which of two server paths the fetch uses.
     */
    boolean statusgo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ctx = Gallery.this;
        setContentView(R.layout.stafflist);
        // Created before the adapter is attached, because getCount reads _galList.size() as soon
        // as the grid asks for it.
        _galList = new ArrayList<GalleryObj>();


        Header header = (Header) findViewById(com.fenvarix.wacclientlib.R.id.header);
        header.setActivityAndTitle(Gallery.this,getIntent().getStringExtra("galName"));

        // Bundle.getInt gives 0 for a missing key, so an absent id becomes the string "0" in the
        // request path.
        id=getIntent().getExtras().getInt("id")+"";
        module_id=getIntent().getExtras().getInt("module_id")+"";


        profileGrid=(GridView)findViewById(R.id.profileGrid);


        profileGrid.setOnItemClickListener(Gallery.this);
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
       // Defaults to true, so a caller that sets no flag gets a server fetch.
       fromGallery=getIntent().getBooleanExtra("fromgal",true);
       statusgo=getIntent().getBooleanExtra("status_go",false);
        mAdapter=new ImageAdapter(ctx);
        profileGrid.setAdapter(mAdapter);

        // Size the grid cells once the grid width is known
        profileGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A column count of 0 means the grid has not been sized yet. Once it is
                        // set, later layout passes do nothing.
                        if (mAdapter.getNumColumns() == 0) {
                            // Worked example: with a width of 1080, a thumb size of 300 and
                            // spacing 0, 1080 / 300 truncates to 3 columns, and each column is
                            // 1080 / 3 - 0 = 360 px tall. The integer division already truncates
                            // before Math.floor is applied.
                            final int numColumns = (int) Math.floor(
                                    profileGrid.getWidth() / (mImageThumbSize + mImageThumbSpacing));
                            // This is 0 while the grid width is still 0 or narrower than one
                            // thumbnail. The listener then stays registered and tries again on the
                            // next layout pass.
                            if (numColumns > 0) {
                                final int columnWidth =
                                        (profileGrid.getWidth() / numColumns) - mImageThumbSpacing;
                                mAdapter.setNumColumns(numColumns);
                                mAdapter.setItemHeight(columnWidth);
                                // Removal uses the method matching the platform level.
                                // Unregistering stops the sizing from running again on every later
                                // layout.
                                if (Utils.hasJellyBean()) {
                                    profileGrid.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    profileGrid.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                }
                            }
                        }
                    }
                });
        if(fromGallery)
        {
            if(Globals.haveInternet(ctx))
            {
                new getGallery().execute();
            }
            else
            {
                Globals.showAlertAndGoBack(ctx, "", "Please check your internet connection.", false);
            }
        }
        else
        {
           // Each URL becomes an entry with an empty title and description. Captions here show
           // positions, because fromGallery is false.
           String[] galurl=getIntent().getStringArrayExtra("galleryUrls");

            for (String s:galurl){
                GalleryObj obj = new GalleryObj();
                obj.setGal_title("");
                obj.setGal_image(s);
                obj.setGal_desc("");
                _galList.add(obj);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private class getGallery extends AsyncTask<Void,Integer,String>
    {
        ProgressDialog pd;

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // The dialog is closed before parsing, so the empty-list alert and the exception alert
            // both appear without it.
            pd.cancel();

            try
            {
                JSONArray jarray=new JSONArray(result);
                Log.d("", "image array lenght "+jarray.length());

                // An empty array shows the alert and goes back, leaving the grid with the list
                // built in onCreate.
                if(jarray.length()==0)
                {
                    Globals.showAlertAndGoBack(Gallery.this, "Gallery", "No Gallery found.");
                }
                else
                {

                    // The adapter reads the static field on each call, so swapping in a new list
                    // here is enough for the refresh below to show it.
                    _galList=new ArrayList<GalleryObj>();


                    for(int i=0;i<jarray.length();i++)
                    {
                        GalleryObj obj=new GalleryObj();
                        // The two sources use different keys: gallery_title and
                        // gallery_description, or title and description. getString throws
                        // JSONException for a missing key, which ends in the catch alert. Only
                        // description has a fallback, "No Description".
                        if(!fromGallery){

                            obj.setGal_title(jarray.getJSONObject(i).getString("gallery_title"));
                            obj.setGal_image(jarray.getJSONObject(i).getString("gallery_image"));
                            obj.setGal_desc(jarray.getJSONObject(i).getString("gallery_description"));
                        }else {


                            obj.setGal_title(jarray.getJSONObject(i).getString("title"));

                            obj.setGal_image(jarray.getJSONObject(i).getString("gallery_image"));

                            if (jarray.getJSONObject(i).has("description")) {

                                obj.setGal_desc(jarray.getJSONObject(i).getString("description"));
                            } else {

                                obj.setGal_desc("No Description");

                            }
                            _galList.add(obj);
                        }
                    }

                    // onPostExecute already runs on the main thread, so this Runnable runs at once
                    // rather than being queued.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Globals.showAlertAndGoBack(Gallery.this, "Gallery", "No Gallery found.");
            }
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            pd=new ProgressDialog(ctx);
            pd.setMessage("Please wait..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            // Stays null unless one of the branches below fetches something, and it is returned
            // unchanged to onPostExecute.
            String data = null;
            // There are three endpoints. The gallery URL from Globals is used when fromGallery is
            // false. Otherwise the child-gallery list is used when statusgo is false, and the
            // single-gallery view when it is true; both build their path from SALON_ID, module_id
            // and id.
            if(!fromGallery) {


                data = ServerMethod.getSourceCode(Globals.getGalleryURL());
            }else {

                if(!statusgo) {
                    data = ServerMethod.getSourceCode("https://salon-api.example/wsgallery/multilevel_gallery_list/" +
                            Globals.SALON_ID + "/" +module_id+"/child-galleries/"+id);
                }else {

                    data = ServerMethod.getSourceCode("https://salon-api.example/wsgallery/multilevel_gallery_view/" +
                            Globals.SALON_ID + "/" +module_id+"/"+id);

                }

            }

            System.out.println("datajadkfjadfadf "+data);
            return data;
        }
    }
    /**
     * Binds _galList to grid cells. Each cell gets a size-limited thumbnail and a caption, and
     * cell height follows setItemHeight.
     */
    class ImageAdapter extends BaseAdapter{

        private final Context mContext;
        /**
         * Shared by every cell. It starts as MATCH_PARENT in both directions until setItemHeight
         * replaces it with a fixed height.
         */
        private RelativeLayout.LayoutParams mImageViewLayoutParams;
        LayoutInflater li;
        private int mItemHeight = 0;
        private int mNumColumns = 0;


        public ImageAdapter(Context context) {
            super();
            mContext = context;
            li= LayoutInflater.from(mContext);
            mImageViewLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount()
        {
            return _galList.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position rather than the entry; entries are always read directly from
            // _galList.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Ids are positions, so they stay stable only while the list order does not change.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }


        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v=li.inflate(R.layout.grid_imagelistitem, null);

            ImageView iv=(ImageView)v.findViewById(R.id.profile_pic);
            TextView tvstafftitle=(TextView)v.findViewById(R.id.staffName);
            LinearLayout ly=(LinearLayout)v.findViewById(R.id.title_layout);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(mImageViewLayoutParams);

            // Example: with fromGallery false, position 0 is captioned "1".
            if(fromGallery) {

                tvstafftitle.setText(_galList.get(position).getGal_title());
            }else {

                tvstafftitle.setText((position + 1) + "");
            }

            if (iv.getLayoutParams().height != mItemHeight) {
                iv.setLayoutParams(mImageViewLayoutParams);
            }

            // A null or blank image URL loads a bundled icon instead. Both paths resize to a
            // square of mImageThumbSize and center-crop it to fill the cell.
            if (_galList.get(position).getGal_image()!=null && _galList.get(position).getGal_image().trim().length()>0)
            {
                Picasso.get().load(_galList.get(position).getGal_image())
                        .placeholder(R.drawable.loading_icon)
                        .resize(mImageThumbSize, mImageThumbSize)
                        .centerCrop()
                        .into(iv);

            }else {

                Picasso.get().load(br.com.dina.ui.R.drawable.icon)
                        .placeholder(R.drawable.loading_icon)
                        .resize(mImageThumbSize, mImageThumbSize)
                        .centerCrop()
                        .into(iv);

            }

            return v;
        }

        /**
         * Returns early when the height is unchanged, avoiding a needless refresh. Otherwise it
         * builds new params with the fixed height and notifies the grid so existing cells are
         * redrawn at that height.
         */
        public void setItemHeight(int height) {
            if (height == mItemHeight) {
                return;
            }
            mItemHeight = height;
            mImageViewLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,mItemHeight);
            notifyDataSetChanged();
        }

        public void setNumColumns(int numColumns) {
            mNumColumns = numColumns;
        }

        public int getNumColumns() {
            return mNumColumns;
        }
    }

    /**
     * Passes both the tapped GalleryObj and its position. GalleryDescription opens its pager at
     * that position and reads entries from _galList. On Jelly Bean and later, the detail screen
     * scales up from the tapped cell's bounds.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
    {
        Intent i=new Intent(ctx,GalleryDescription.class);
        i.putExtra("staffObj", _galList.get(position));
        i.putExtra(GalleryDescription.EXTRA_IMAGE, position);
        if (Utils.hasJellyBean())
        {
            ActivityOptions options =
                    ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            startActivity(i,options.toBundle());
        }
        else
        {
            startActivity(i);
        }
    }
}
