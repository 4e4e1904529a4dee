/*
 * Shows the gallery entries as swipeable full pages, one per item in Gallery._galList, starting at
 * the position passed in the Intent. Each page is a GalleryFragment built from that entry's image
 * URL, title and description.
 */
package com.fenvarix.beachbumtanning.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvarix.beachbumtanning.R;

public class GalleryDescription extends FragmentActivity implements View.OnClickListener
  {
  private static final String IMAGE_CACHE_DIR = "images";
  /**
   * Intent key for the starting page index; Gallery.onItemClick sets it to the tapped grid
   * position.
   */
  public static final String EXTRA_IMAGE = "extra_image";

  private ImagePagerAdapter mAdapter;
  private ViewPager mPager;
  ImageView _share;
  Context ctx;

  @Override
  public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ctx=GalleryDescription.this;
        setContentView(R.layout.image_detail_pager);

      // The page count is taken once here, so later changes to _galList's size are not reflected
      // in the pager.
      mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), Gallery._galList.size());
      mPager = (ViewPager) findViewById(R.id.pager);
      mPager.setAdapter(mAdapter);
      mPager.setPageMargin((int) getResources().getDimension(R.dimen.txt_size_spec_small));
      // Keeps two pages on each side of the current one alive, so nearby swipes don't rebuild
      // fragments.
      mPager.setOffscreenPageLimit(2);

      // When the key is missing, -1 leaves the pager on page 0.
      int item_id= getIntent().getIntExtra(EXTRA_IMAGE, -1);
      if (item_id != -1){
          mPager.setCurrentItem(item_id);
      }
    }



   /**
    * GalleryFragment sets this activity as its image's click listener, so image taps arrive here
    * and have no effect.
    */
   @Override
    public void onClick(View v) 
    {
    }


  /**
   * The adapter that backs the ViewPager.
   */
  private class ImagePagerAdapter extends FragmentStatePagerAdapter
    {
    private final int mSize;

    public ImagePagerAdapter(FragmentManager fm, int size)
      {
      super(fm);
      mSize = size;
      }

    @Override
    public int getCount()
      {
      return mSize;
      }

    @Override
    public Fragment getItem(int position)
      {
      return  GalleryFragment.newInstance(Gallery._galList.get(position).getGal_image(),Gallery._galList.get(position).getGal_title(),Gallery._galList.get(position).getGal_desc());
      }
    }


  
 
}
