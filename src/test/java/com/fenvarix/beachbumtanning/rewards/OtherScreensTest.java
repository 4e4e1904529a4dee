/*
 * Covers the corporate icons, the salon map, the portfolio pager and the geofence receiver. Play
 * services can't draw a map here, so map starts MapHome, swaps in a proxy camera factory, and
 * feeds a GoogleMap backed by FakeMap into the callback MapHome left on its fragment. FakeMap
 * records the markers, camera position and click listeners, and the tests then call those
 * listeners directly. The map tests change the static Globals salon fields and restore them in
 * finally blocks, because static fields outlive a single test.
 */
package com.fenvarix.beachbumtanning.rewards;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.fenvarix.beachbumtanning.CorporateOfficeActivity;
import com.fenvarix.beachbumtanning.MapHome;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Constants;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.geofence.GeofenceReceiver;
import com.fenvarix.beachbumtanning.home.LocBean;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fenvarix.beachbumtanning.gallery.GalleryUrlActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherScreensTest extends RewardsTestBase {

    @Test
    public void corporateIconsOpenTheirScreens() {
        SpaHome home = home();
        // The corporate screen is started while the home screen is alive; its icons route through
        // the home screen, so the started intents are read from home.
        CorporateOfficeActivity corporate = start(CorporateOfficeActivity.class, null);
        int[] icons = {R.id.c_ic1, R.id.c_ic2, R.id.c_ic3, R.id.c_ic4, R.id.c_ic5, R.id.c_ic6};
        // Each name is matched by class-name suffix, in the same order as the icons.
        String[] opened = {"ContactUs", "AboutUs", "GiftcardMain", "Staff2List", "Gallery", "ReviewsList"};
        for (int i = 0; i < icons.length; i++) {
            click(corporate, icons[i]);
            // the icons act through the home screen
            String cls = next(home).getComponent().getClassName();
            assertTrue(cls, cls.endsWith("." + opened[i]));
        }
    }

    static LocBean salon(String id, String name, String lat, String lon) {
        // Coordinates are kept as strings in lat and log; the map test passes empty strings for a
        // salon without a position.
        LocBean b = new LocBean();
        b.salonid = id;
        b.salonename = name;
        b.lat = lat;
        b.log = lon;
        return b;
    }

    /** Stands for the map service (Play services can't draw a map here): records markers, camera and listeners. */
    static class FakeMap implements InvocationHandler {
        /**
         * Marker proxies in the order they were added; marker(i) wraps entry i, and that entry's
         * id is "m" + i.
         */
        final List<Object> markers = new ArrayList<>();
        /**
         * Marker titles in the order they were added, so tests can compare against the salon list
         * order.
         */
        final List<String> titles = new ArrayList<>();
        /**
         * The position from the last moveCamera call, which the fake camera factory wraps.
         */
        LatLng camera;
        /**
         * The listeners are taken out of the wrapper objects MapHome passes to setOn... methods.
         */
        GoogleMap.OnInfoWindowClickListener infoWindowClick;
        GoogleMap.OnMarkerClickListener markerClick;
        /**
         * The MapHome screen that owns this map, handed back to the tests.
         */
        MapHome screen;

        static Object proxy(Class<?> type, InvocationHandler h) {
            // Makes a dynamic proxy for one interface that sends every call to h.
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
        }

        static Object none(Class<?> t) {
            // Gives the default return value for a type: null for objects and void, false for
            // boolean, and for other primitives the zero read from a new one-element array, such
            // as 0 for int or 0.0 for double.
            return !t.isPrimitive() || t == void.class ? null : t == boolean.class ? false : Array.get(Array.newInstance(t, 1), 0);
        }

        @Override
        public Object invoke(Object p, Method m, Object[] a) throws Exception {
            // Handles only addMarker, moveCamera and setOn...; every other map call returns its
            // type's default.
            if (m.getName().equals("addMarker")) {
                MarkerOptions o = (MarkerOptions) a[0];
                // The id comes from the count before adding, so the first marker is "m0".
                String id = "m" + markers.size();
                // A one-slot array the marker proxy shares: zze stores its argument there and zzk
                // returns it.
                Object[] tag = new Object[1];
                markers.add(proxy(m.getReturnType(), (pp, mm, aa) -> mm.getName().equals("getId") ? id
                        : mm.getName().equals("getTitle") ? o.getTitle() : mm.getName().equals("getPosition") ? o.getPosition()
                        : mm.getName().equals("zze") ? tag[0] = aa[0] : mm.getName().equals("zzk") ? tag[0] : none(mm.getReturnType())));
                titles.add(o.getTitle());
                // Returns the new proxy, which the map wraps into the Marker that MapHome
                // receives.
                return markers.get(markers.size() - 1);
            }
            if (m.getName().equals("moveCamera"))
                camera = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
            if (m.getName().startsWith("setOn"))
                for (Field f : a[0].getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    if (f.getType() == GoogleMap.OnInfoWindowClickListener.class)
                        infoWindowClick = (GoogleMap.OnInfoWindowClickListener) f.get(a[0]);
                    if (f.getType() == GoogleMap.OnMarkerClickListener.class)
                        markerClick = (GoogleMap.OnMarkerClickListener) f.get(a[0]);
                }
            return none(m.getReturnType());
        }

        Marker marker(int i) throws Exception {
            // Builds a public Marker around recorded proxy i through the constructor that takes
            // the named delegate type, so listeners get the same kind of object the map would
            // pass.
            return Marker.class.getConstructor(Class.forName("com.google.android.gms.internal.maps.zzt")).newInstance(markers.get(i));
        }
    }

    /** The callback MapHome gave the map fragment, still waiting for a map. */
    static OnMapReadyCallback pendingCallback(SupportMapFragment fragment) throws Exception {
        // Looks through the fragment's fields in declaration order and returns element 0 of the
        // first List found inside a non-null field's object.
        for (Field f : SupportMapFragment.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object helper = f.get(fragment);
            if (helper != null)
                for (Field g : helper.getClass().getDeclaredFields())
                    if (g.getType() == List.class) {
                        g.setAccessible(true);
                        return (OnMapReadyCallback) ((List<?>) g.get(helper)).get(0);
                    }
        }
        // Reached when no field holds a List, meaning MapHome registered no callback.
        throw new AssertionError("no pending map callback");
    }

    /** MapHome on a fake map, for these salons and the place the client stands at (or none). */
    FakeMap map(ArrayList<LocBean> salons, String lat, String lon) throws Exception {
        // The extras use the names MapHome reads; lat and lon may be null when the client has no
        // known position.
        MapHome map = start(MapHome.class, new Intent().putExtra("locatio", salons).putExtra("lat", lat).putExtra("long", lon));
        // The static camera factory is replaced before the map is ready. newLatLngZoom returns the
        // wrapped LatLng with the zoom dropped, so moveCamera can unwrap a plain position.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) FakeMap.proxy(ICameraUpdateFactoryDelegate.class,
                (p, m, a) -> m.getName().equals("newLatLngZoom") ? ObjectWrapper.wrap(a[0]) : FakeMap.none(m.getReturnType())));
        FakeMap fake = new FakeMap();
        fake.screen = map;
        // Calling the pending callback runs MapHome's map setup right away against the fake.
        pendingCallback((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .onMapReady(new GoogleMap((IGoogleMapDelegate) FakeMap.proxy(IGoogleMapDelegate.class, fake)));
        return fake;
    }

    @Test
    public void pickingASalonOnTheMapOpensItsHome() throws Exception {
        ArrayList<LocBean> salons = new ArrayList<>(Arrays.asList(
                salon("1001", "Beach Bum Tanning Seaside", "30.3210", "-86.1390"),
                salon("1002", "Beach Bum Tanning Panama City", "30.1766", "-85.8055"),
                salon("1003", "Beach Bum Tanning Destin", "30.3935", "-86.4958")));
        // the client stands in Panama City Beach
        FakeMap fake = map(salons, "30.1800", "-85.8000");
        MapHome map = fake.screen;
        // One marker per salon, in list order.
        assertEquals(Arrays.asList("Beach Bum Tanning Seaside", "Beach Bum Tanning Panama City", "Beach Bum Tanning Destin"), fake.titles);
        // The client's position is 0.0034 and 0.0055 degrees from Panama City but far from the
        // other two salons, and the camera lands on Panama City.
        assertEquals(new LatLng(30.1766, -85.8055), fake.camera);
        try {
            // Marker 2 is Destin. Its info-window tap switches the globals to salon 1003, starts
            // SpaHome and finishes the map.
            fake.infoWindowClick.onInfoWindowClick(fake.marker(2));
            idle();
            assertEquals(1003, Globals.SALON_ID);
            assertEquals("Beach Bum Tanning Destin", Globals.SALON_NAME);
            assertTrue(Globals.ALL_SALON_DATA.endsWith("/salon_data/1003"));
            assertEquals(SpaHome.class.getName(), next(map).getComponent().getClassName());
            assertTrue(map.isFinishing());
        } finally {
            // Restores the default salon; refreshStaticVariables then recomputes the values
            // derived from it, such as ALL_SALON_DATA.
            Globals.SALON_ID = 1001;
            Globals.SALON_NAME = "Beach Bum Tanning";
            Globals.refreshStaticVariables();
        }
    }

    @Test
    public void theMapCentresOnASalonTheClientStandsAtAndOpensTheTappedOne() throws Exception {
        ArrayList<LocBean> salons = new ArrayList<>(Arrays.asList(
                salon("1001", "Beach Bum Tanning Seaside", "30.3210", "-86.1390"),
                salon("1002", "Beach Bum Tanning Panama City", "30.1766", "-85.8055"),
                salon("1003", "Beach Bum Tanning Destin", "30.3730", "-86.4958")));
        // A client standing exactly at Seaside, and then exactly at Destin, gets the camera on
        // that salon.
        assertEquals(new LatLng(30.3210, -86.1390), map(salons, "30.3210", "-86.1390").camera);
        assertEquals(new LatLng(30.3730, -86.4958), map(salons, "30.3730", "-86.4958").camera);

        // a salon without coordinates gets no marker; the tapped marker's window opens its salon
        salons.add(0, salon("1004", "Beach Bum Tanning Bay", "", ""));
        // Null lat and lon pass no client position.
        FakeMap fake = map(salons, null, null);
        fake.markerClick.onMarkerClick(fake.marker(0));
        try {
            fake.infoWindowClick.onInfoWindowClick(fake.marker(3));
            idle();
            assertEquals("1001 Beach Bum Tanning Seaside", Globals.SALON_ID + " " + Globals.SALON_NAME);
        } finally {
            Globals.SALON_ID = 1001;
            Globals.SALON_NAME = "Beach Bum Tanning";
            Globals.refreshStaticVariables();
        }
    }

    @Test
    public void portfolioPagerShowsEachPicturesTitle() {
        // The three static lists run in parallel and are indexed by pager page.
        GalleryUrlActivity.items = Arrays.asList("https://salon-api.example/img/look1.jpg", "https://salon-api.example/img/look2.jpg");
        GalleryUrlActivity.itemNames = Arrays.asList("Golden Glow", "Deep Bronze");
        GalleryUrlActivity.itemdesc = Arrays.asList("A light spray tan.", "Two coats, dark solution.");
        GalleryUrlActivity gallery = start(GalleryUrlActivity.class, null);
        // The title is filled after the activity starts, so the test waits for it.
        waitFor(() -> text(gallery, R.id.galtitle).length() > 0);
        assertEquals("Golden Glow", text(gallery, R.id.galtitle));
        ((ViewPager) gallery.findViewById(R.id.viewer)).setCurrentItem(1);
        // Moving to page 1 updates the title and description from index 1 of the lists.
        waitFor(() -> text(gallery, R.id.galtitle).equals("Deep Bronze"));
        assertEquals("Two coats, dark solution.", text(gallery, R.id.galdesc));
        click(gallery, R.id.ga_info);
        assertTrue(next(gallery).getComponent().getClassName().endsWith(".ContactUs"));
        // The info button opens ContactUs, and the back button finishes the gallery.
        click(gallery, R.id.ga_back);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void enteringTheSalonsGeofenceInvitesToTheSpecials() {
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        // The extra holding the geofence transition type, set directly so no location service is
        // needed.
        String transition = "com.google.android.location.intent.extra.transition";
        new GeofenceReceiver().onReceive(ctx(), new Intent().putExtra(transition, Geofence.GEOFENCE_TRANSITION_EXIT));
        new GeofenceReceiver().onReceive(ctx(), new Intent().putExtra("gms_error_code", 1000));
        // An exit transition and an error intent both post nothing.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // An enter transition posts a notification whose tap opens SpaHome with GOTO_SPECIALS set
        // to true.
        new GeofenceReceiver().onReceive(ctx(), new Intent().putExtra(transition, Geofence.GEOFENCE_TRANSITION_ENTER));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("You are near us! Check out our specials.", shadowOf(n).getContentText());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SpaHome.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra(Constants.GOTO_SPECIALS, false));
    }
}
