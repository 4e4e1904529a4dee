/*
 * Shows the salon's position on a map and launches navigation there. onCreate sets the header and
 * asks the map fragment for its map asynchronously. The callback drops a titled marker at the
 * coordinates held as strings in SpaHome.lat and SpaHome.lon, zooms to them, and only then wires
 * the navigation button. directions() builds an intent URI from the same coordinates.
 */
package com.fenvarix.beachbumtanning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;

public class DirectionsHome extends AppCompatActivity {

	Context context;
	Button mNavigation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_home);
		context=this;

		Header head = findViewById(R.id.header);
		head.setActivityAndTitle(this, "DIRECTIONS");

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);



		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {

				// Looked up inside the callback, so the button does nothing until the map is
				// ready.
				mNavigation = findViewById(R.id.navigation);

				// A coordinate that fails to parse is caught here; the marker is skipped, but the
				// button is still wired below.
				try {
					Marker locationMarker = googleMap
							.addMarker(new MarkerOptions()
									.position(
											new LatLng(
													Double.parseDouble(SpaHome.lat),
													Double.parseDouble(SpaHome.lon)))
									.title(Globals.SALON_NAME));

					locationMarker.showInfoWindow();
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(
									Double.parseDouble(SpaHome.lat),
									Double.parseDouble(SpaHome.lon)), 17));
				} catch (Exception e){
					e.printStackTrace();
				}

				mNavigation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						directions();
					}
				});
			}
		});



	}

	void directions(){

		// Example: lat "40.1" and lon "-75.2" give "40.1,-75.2", which becomes
		// "google.navigation:q=40.1,-75.2" on most devices.
		String navigationPath = SpaHome.lat+ ","+ SpaHome.lon;

		if (isKindleFire())
			navigationPath = "http://maps.google.com/?q=" + navigationPath;
		else
			navigationPath = "google.navigation:q=" + navigationPath;

		// If no app handles the URI, startActivity throws, and the generic maps page is opened
		// instead.
		try {

			startActivity(new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(navigationPath)));

		} catch (Exception e) {
			e.printStackTrace();
			navigationPath = "https://www.google.co.in/maps/preview";
			startActivity(new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(navigationPath)));
		}

	}

	/**
	 * Exact, case-sensitive match on the manufacturer string.
	 */
	public static boolean isKindleFire() {
		return (Build.MANUFACTURER.equals("Amazon"));
	}
}
