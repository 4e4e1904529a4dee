/*
 * Shows salon locations on a Google map and lets the user pick one. Once the map is ready, it
 * reads the location list from the intent and adds a marker for each location, tagged with its
 * LocBean. It then centres the camera on the location nearest the optional lat and long extras, or
 * on the first location. Tapping a marker's info window stores that salon's id and name in
 * Globals, refreshes the global state, opens SpaHome and closes this screen.
 */
package com.fenvarix.beachbumtanning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.home.LocBean;

import java.util.ArrayList;
import java.util.List;

public class MapHome extends AppCompatActivity {
	GoogleMap mMap;
	public static Context ctx;
	Marker marker1, marker2, marker3, marker4, marker5, marker6,
			marker7, marker8, marker9, marker10, marker11,
			marker12, marker13, marker14, marker15, marker16,
			marker17;
	/**
	 * Replaced by the serialized list passed under the "locatio" extra once the map is ready.
	 */
	ArrayList<LocBean> allLocations = new ArrayList<LocBean>();
	List<Marker> markers = new ArrayList<Marker>();
	String currentLat, currentLong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.map_home_location);
		ctx = this;

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(new OnMapReadyCallback() {

			@Override
			public void onMapReady(GoogleMap googleMap) {
				mMap = googleMap;
				allLocations = (ArrayList<LocBean>) getIntent().getExtras().get(
						"locatio");
				Log.d("dataSize", "" + allLocations.toString());
				Globals.log("dataSize", "" + allLocations.size());

				if (mMap != null && allLocations != null
						&& !allLocations.equals("")) {

					// A location whose coordinates fail to parse gets no marker; each marker's tag is
					// the location it stands for.
					for (LocBean locs : allLocations) {
						try {
							Marker locationMarker = mMap
									.addMarker(new MarkerOptions()
											.position(
													new LatLng(Double
															.parseDouble(locs.lat),
															Double.parseDouble(locs.log)))
											.title(locs.salonename));
							markers.add(locationMarker);
							locationMarker.setTag(locs);
						} catch (NumberFormatException e) {

							e.printStackTrace();
						}
					}
					Log.d("markers", "" + markers.size());

				}

				String lati = getIntent().getStringExtra("lat");
				String longi = getIntent().getStringExtra("long");
				Globals.log("lat!!!!  long    " + lati + "      " + longi);

				// The nearest location is searched for only when both extras are present;
				// otherwise the camera goes to the first entry.
				if (lati != null && longi != null) {

					// pick the location closest to the given coordinates
					double Distance = 0;
					double mindistance = 0;
					int pos = 0;
					// The try wraps the whole loop, so one unparsable coordinate ends the search,
					// and pos keeps the nearest location found before it (0 if the failure came at
					// the first).
					try {
						for (int i = 0; i < allLocations.size(); i++) {

							Globals.log("in forlat!!!!  long    "
									+ Double.parseDouble(allLocations.get(i).lat)
									+ "      "
									+ Double.parseDouble(allLocations.get(i).log));

							Distance = distance(Double.parseDouble(lati),
									Double.parseDouble(longi),
									Double.parseDouble(allLocations.get(i).lat),
									Double.parseDouble(allLocations.get(i).log));
							Globals.log("Distance!!!!  " + Distance);

							// The first location is the nearest so far; a later one must be nearer.
							if (i == 0) {
								mindistance = Distance;
								pos = i;
							} else {
								if (mindistance > Distance) {
									mindistance = Distance;
									pos = i;
								}
							}
						}

					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					Globals.log("pos!!!!  " + pos);

					try {
						// Zoom 19.5 shows building-level detail around the chosen salon.
						mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
								new LatLng(Double.parseDouble(allLocations
										.get(pos).lat), Double
										.parseDouble(allLocations.get(pos).log)),
								19.5f));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

				} else {
					try {

						mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
								new LatLng(Double.parseDouble(allLocations
										.get(0).lat), Double
										.parseDouble(allLocations.get(0).log)),
								19.5f));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

				}

				// Returning true consumes the tap, so the map skips its default camera move and
				// info window handling. Instead, the listener adds a second marker with the same
				// position, title and tag and shows the info windows of both.
				mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(Marker marker) {
						Marker markerCopy = mMap.addMarker(new MarkerOptions()
								.position(marker.getPosition()).title(
										marker.getTitle()));
						markerCopy.setTag(marker.getTag());
						markerCopy.showInfoWindow();
						marker.showInfoWindow();
						return true;
					}
				});
				mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

					@Override
					public void onInfoWindowClick(final Marker marker) {
						System.out.print("idddddddddd           " + marker.getId());
						runOnUiThread(new Runnable() {
							public void run() {
								// The salon id must parse as an integer; otherwise the trace is
								// printed and this screen stays open.
								try {
									// the marker's tag is its location
									Globals.SALON_ID = Integer
											.parseInt(((LocBean) marker.getTag()).salonid);

									Globals.SALON_NAME = ((LocBean) marker.getTag()).salonename;
									Globals.refreshStaticVariables();
									startActivity(new Intent(MapHome.this,
											SpaHome.class));
									MapHome.this.finish();
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}

							}
						});
					}
				});

			}
		});

	}

	/**
	 * Great-circle distance by the spherical law of cosines, in statute miles: the central angle
	 * in degrees, times 60 nautical miles per degree, times 1.1515 miles per nautical mile.
	 * Example: two points on one meridian, one degree of latitude apart, give cos of 1 degree, so
	 * acos returns 1 degree and the result is 60 * 1.1515 = 69.09 miles. The caller uses only the
	 * ordering of the results.
	 */
	private double distance(double lat1, double lon1, double lat2, double lon2)

	{

		double theta = lon1 - lon2;

		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));

		// Rounding can push the cosine just above 1 (the same point), where acos would give NaN.
		dist = Math.acos(Math.min(dist, 1));

		dist = rad2deg(dist);

		dist = dist * 60 * 1.1515;

		return (dist);
	}

	private double deg2rad(double deg) {

		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {

		return (rad * 180.0 / Math.PI);
	}

}
