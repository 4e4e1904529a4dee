/*
 * Shows a swipeable pager of images whose URLs come from the static list items, which the caller
 * must fill before starting the activity, since onCreate reads it once. As each page becomes
 * current, the entries of itemNames and itemdesc at the same position fill the title and
 * description views. A back control finishes the activity and an info icon opens ContactUs.
 */
package com.fenvarix.beachbumtanning.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.ContactUs;
import com.fenvarix.beachbumtanning.R;

import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;
import ru.truba.touchgallery.TouchView.UrlTouchImageView;

public class GalleryUrlActivity extends Activity {
	private GalleryViewPager mViewPager;

	/**
	 * Static and read only in onCreate, so it must be set before launch; its order fixes the page
	 * positions that itemNames and itemdesc are indexed by.
	 */
	public static List<String> items;
	public static List<String> itemNames;
	public static List<String> itemdesc;
	TextView title, descripiton;
UrlTouchImageView url;
	LinearLayout back,gal;
	ImageView info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galleryy);
		back = (LinearLayout) findViewById(R.id.ga_back);
		info = (ImageView) findViewById(R.id.ga_info);
title = (TextView) findViewById(R.id.galtitle);
	descripiton = (TextView) findViewById(R.id.galdesc);
	back.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			finish();
		}
	});
		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(GalleryUrlActivity.this, ContactUs.class));
			}
		});

		Log.v("","=========checking image urls======="+items);

				// The adapter is built from whatever items holds at this moment; later changes to
				// the static field are not picked up.
				UrlPagerAdapter adapter = new UrlPagerAdapter(this, items);
		adapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
			@Override
			public void onItemChange(int currentPosition) {
// A null itemNames or itemdesc raises NullPointerException, which is caught and printed, leaving
// the previous texts shown; an index past the end of either list throws IndexOutOfBoundsException,
// which is not caught here.
try {
		Log.v("nemo", "------"+itemNames.get(currentPosition)+"----"+itemdesc.get(currentPosition));

		title.setText(itemNames.get(currentPosition));
		descripiton.setText(itemdesc.get(currentPosition));
}catch (NullPointerException e){
	e.printStackTrace();
}
			}
		});


		mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
		// Keeps three pages on each side of the current one alive, so nearby images need not
		// reload when swiping back.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(adapter);
	}

}
