/*
 * Tests the gallery screens against the test server's galleries, which are keyed by module id.
 * Gallery shows a grid of images, NewGallery and NewChildGallery list the galleries one level
 * down, and GalleryDescription pages through images. The helpers tap a row or cell, check which
 * activity the tap started, and open that activity with the same intent, so each step follows the
 * app's own navigation. Lists, grids and screens are compared as text.
 */
package com.fenvarix.beachbumtanning.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import com.fenvarix.beachbumtanning.gallery.Gallery;
import com.fenvarix.beachbumtanning.gallery.GalleryDescription;
import com.fenvarix.beachbumtanning.gallery.NewChildGallery;
import com.fenvarix.beachbumtanning.gallery.NewGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GalleryTest extends HomeTestBase {

    static String grid(Activity a, int id) {
        // Joins the grid's item texts with "|", as the list checks do.
        return rows((GridView) a.findViewById(id));
    }

    /** Taps a row of a gallery list (its rows carry their own click listeners). */
    Intent tapRow(Activity a, int row, Class<?> opens) {
        ListView list = a.findViewById(R.id.listView1);
        // getView builds a fresh row from the adapter, so a row that is not laid out yet can still
        // be clicked.
        list.getAdapter().getView(row, null, list).performClick();
        return waitOpened(a, opens);
    }

    Intent waitOpened(Activity a, Class<?> opens) {
        Intent i = waitStarted(a);
        // Fails at once if the tap started a different screen than the one expected.
        assertEquals(opens.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The position and texts of the pages a GalleryDescription shows, the current page's first. */
    String pages(Intent i) {
        GalleryDescription pages = start(GalleryDescription.class, i);
        // Idling lets the pager settle on the page the intent chose before its index is read.
        idle();
        return ((ViewPager) pages.findViewById(R.id.pager)).getCurrentItem() + " " + texts(pages);
    }

    @Test
    public void theGalleryIconShowsTheSalonsPicturesAndOnePage() {
        SpaHome home = home();
        Gallery gallery = open(Gallery.class, tap(home, R.id.gallery, Gallery.class));
        GridView grid = gallery.findViewById(R.id.profileGrid);
        assertEquals("Front Desk|Bed Room 1|Spray Booth", rows(grid));
        // Cell 2 opens the pages at index 2; the picture has no description, so the default text
        // is shown.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        String pages = pages(opened(gallery, GalleryDescription.class));
        assertTrue(pages, pages.startsWith("2 Spray Booth\nNo Description\n"));
    }

    @Test
    public void theMultilevelGalleryLeadsDownToChildGalleriesAndTheirImages() {
        NewGallery looks = open(NewGallery.class, new Intent().putExtra("galName", "Looks").putExtra("fromgal", true).putExtra("module_id", 22));
        assertEquals("Spray Tans|UV Tanning", rows((ListView) looks.findViewById(R.id.listView1)));
        // Row 0 is a plain gallery and opens Gallery, while row 1 has child galleries and opens
        // NewChildGallery.
        Gallery spray = open(Gallery.class, tapRow(looks, 0, Gallery.class));
        assertEquals("Light|Dark", grid(spray, R.id.profileGrid));

        NewChildGallery uv = open(NewChildGallery.class, tapRow(looks, 1, NewChildGallery.class));
        assertEquals("Before & After|Bronze Glow", rows((ListView) uv.findViewById(R.id.listView1)));
        // A child gallery lists its sub-galleries and shows its own images in the grid.
        assertEquals("Our Beds", grid(uv, R.id.grid_view));
        assertEquals("Week 1|Week 4", grid(open(Gallery.class, tapRow(uv, 0, Gallery.class)), R.id.profileGrid));
        assertEquals("Bronze Glow 1", grid(open(Gallery.class, tapRow(uv, 1, Gallery.class)), R.id.profileGrid));

        GridView images = uv.findViewById(R.id.grid_view);
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        // The first image opens the pages at 0, holding only that one image.
        assertEquals("0 Our Beds\n", pages(opened(uv, GalleryDescription.class)));
    }

    @Test
    public void aNestedChildGalleryLeavesTheEarlierLevelsImages() {
        // module 24: one gallery above module 22's, so UV Tanning opens from a child gallery
        JsonObject galleries = server.data.getAsJsonObject("galleries");
        galleries.add("24", JsonParser.parseString("[{gallery_id: '220', gallery_type: '1', title: 'All Looks', gallery_image: '', children: "
                + galleries.get("22") + "}]"));
        NewGallery all = open(NewGallery.class, new Intent().putExtra("galName", "Looks").putExtra("fromgal", true).putExtra("module_id", 24));
        NewChildGallery looks = open(NewChildGallery.class, tapRow(all, 0, NewChildGallery.class));
        assertEquals("Cover", grid(looks, R.id.grid_view));
        // Opening a deeper level from here must not change what the upper level shows.
        assertEquals("Our Beds", grid(open(NewChildGallery.class, tapRow(looks, 1, NewChildGallery.class)), R.id.grid_view));
        // back at the upper level: its own images and pages
        assertEquals("Cover", grid(looks, R.id.grid_view));
        GridView images = looks.findViewById(R.id.grid_view);
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        // The upper level's pages hold only its own image, not the deeper level's.
        assertEquals("0 Cover\n", pages(opened(looks, GalleryDescription.class)));
    }

    @Test
    public void aModuleWithoutGalleriesSaysSo() {
        open(NewGallery.class, new Intent().putExtra("galName", "Looks").putExtra("module_id", 23));
        // Module 23 has no galleries, so NewGallery shows an alert and Gallery shows its own
        // dialog.
        assertEquals(": There is no Gallery currently. Please check back later.", alert());
        open(Gallery.class, new Intent().putExtra("galName", "Gone").putExtra("module_id", 23));
        assertEquals("Gallery\nNo Gallery found.\nOK\n", dialogTexts());
    }
}
