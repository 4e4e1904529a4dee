/*
 * Shows one gallery entry as an image with its title and description. The three values travel in
 * the fragment's arguments Bundle, which the platform restores when the pager recreates the
 * fragment. Views are looked up in onCreateView and filled in onActivityCreated, but only when the
 * host activity is GalleryDescription.
 */
package com.fenvarix.beachbumtanning.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.imagegallery.Utils;

public class GalleryFragment extends Fragment
{
  /**
   * Argument keys shared by both factory methods and onCreate.
   */
  private static final String IMAGE_DATA_EXTRA = "extra_image_data";
  private static final String TITLE_DATA_EXTRA = "extra_title_data";
  private static final String DESC_DATA_EXTRA = "extra_desc_data";
  private String mImageUrl,mImageTitle,mImageDesc;

  private ImageView mImageView;
  private TextView mTitle,mDescription;

  /**
   * Factory method to create a fragment showing the given image, title and description.
   *
   * @param imageUrl The image url to load
   * @return A new instance of GalleryFragment with the given values as arguments
   */
  public static GalleryFragment newInstance(String imageUrl,String title,String desc)
    {
    final GalleryFragment f = new GalleryFragment();

    final Bundle args = new Bundle();
    args.putString(IMAGE_DATA_EXTRA, imageUrl);
    args.putString(TITLE_DATA_EXTRA, title);
    args.putString(DESC_DATA_EXTRA, desc);
    f.setArguments(args);

    return f;
    }

  /**
   * Builds the same arguments as newInstance, so the two produce identical fragments.
   */
  public static GalleryFragment newInstance1(String imageUrl,String title,String desc)
    {
    final GalleryFragment f = new GalleryFragment();

    final Bundle args = new Bundle();
    args.putString(IMAGE_DATA_EXTRA, imageUrl);
    args.putString(TITLE_DATA_EXTRA, title);
    args.putString(DESC_DATA_EXTRA, desc);
    f.setArguments(args);

    return f;
    }

  /**
   * Empty constructor, required as per Fragment docs
   */
  public GalleryFragment()
    {
    }

  @Override
  public void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);

    // With no arguments Bundle, all three values stay null.
    mImageUrl = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;
    mImageTitle = getArguments() != null ? getArguments().getString(TITLE_DATA_EXTRA) : null;
    mImageDesc = getArguments() != null ? getArguments().getString(DESC_DATA_EXTRA) : null;
    }

 
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
    mImageView = (ImageView) v.findViewById(R.id.imageView);

    mTitle=(TextView)v.findViewById(R.id.galTitle);
    mDescription=(TextView)v.findViewById(R.id.galDesc);
    return v;
    }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
    {
    super.onActivityCreated(savedInstanceState);

        // In any other host, the image and texts stay as the layout defines them.
        if (GalleryDescription.class.isInstance(getActivity()))
        {
            // A null or blank URL skips loading. centerInside inside a 300 by 300 bound keeps the
            // whole image visible, unlike the grid's crop.
            if (mImageUrl!=null && mImageUrl.trim().length()>0) {


                Picasso.get().load(mImageUrl)
                        .resize(300, 300)
                        .placeholder(R.drawable.loading_icon)
                        .centerInside()
                        .into(mImageView);
            }

            mTitle.setText(mImageTitle);
            mDescription.setText(mImageDesc);
        }

      // The click listener is attached only when the host implements View.OnClickListener and the
      // platform is Honeycomb or later.
      if (View.OnClickListener.class.isInstance(getActivity()) &&  Utils.hasHoneycomb())
      mImageView.setOnClickListener((View.OnClickListener) getActivity());
    }

  
}
