/*
 * Opens each content module screen directly with a module intent and checks the rows it renders
 * from the test server's data, the screens its rows start and what its share buttons send. Rows
 * are read through HomeTestBase.rows, so a row's lines appear joined by "/" and rows by "|". The
 * last test covers the two ways a module screen gives up: an empty module shows a message whose
 * button finishes the screen, and an unreachable server shows a connection alert.
 */
package com.fenvarix.beachbumtanning.home;

import android.Manifest;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.AboutUs;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.events.EventsList;
import com.fenvarix.beachbumtanning.imagegallery.ImageAlbum;
import com.fenvarix.beachbumtanning.modules.Menu;
import com.fenvarix.beachbumtanning.modules.Specials;
import com.fenvarix.beachbumtanning.modules.SpecialsDesc;
import com.fenvarix.beachbumtanning.modules.SpecialsImage;
import com.fenvarix.beachbumtanning.modules.Videos;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.fenvarix.beachbumtanning.gallery.GalleryDescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModulesTest extends HomeTestBase {

    /**
     * Builds the extras the module screens read: title, module id and the salon id from Globals.
     */
    static Intent module(int id, String title) {
        return new Intent().putExtra("title", title).putExtra("module_id", id).putExtra("salon_id", Globals.SALON_ID);
    }

    @Test
    public void serviceMenuListsTheModulesItems() {
        Menu menu = open(Menu.class, module(11, "Tanning Menu"));
        ListView list = menu.findViewById(R.id.list);
        assertEquals("Level 1 Bed/20 minute bed with facial lamps. $8 a session|Level 3 High Pressure/10 minute high pressure bed. $15 a session"
                + "|Price List/All beds and packages", rows(list));
        // Row 1 has a page link and opens it in a web view; row 2 points to a document, started as
        // an intent whose data ends with its path.
        clickRow(list, 1);
        Intent page = opened(menu, WebviewLoad.class);
        assertEquals("Level 3 High Pressure https://beachbumtanning.example/beds", page.getStringExtra("title") + " " + page.getStringExtra("url"));
        clickRow(list, 2);
        assertTrue(next(menu).getDataString().endsWith("/docs/tanning-prices.pdf"));
    }

    @Test
    public void specialsShowTextOrImageAndShareIt() {
        Specials specials = open(Specials.class, module(61, "Monthly Specials"));
        ListView list = specials.findViewById(R.id.list);
        assertEquals("Unlimited June|Spray Tan Tuesday", rows(list));
        clickRow(list, 0);
        SpecialsDesc desc = start(SpecialsDesc.class, opened(specials, SpecialsDesc.class));
        assertEquals("Unlimited June Unlimited Level 1 tanning all month for $39.", text(desc, R.id.special_title) + " " + text(desc, R.id.special_desc));
        desc.findViewById(R.id.shareimage).performClick();
        // Sharing starts its intent from a background thread, so waitStarted polls for the
        // chooser, whose EXTRA_INTENT carries the title and description.
        Intent send = waitStarted(desc).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Unlimited June\nUnlimited Level 1 tanning all month for $39."));

        clickRow(list, 1);
        // Write-storage permission is granted before the image screen starts, so its share goes on
        // to send the image as image/png.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpecialsImage image = start(SpecialsImage.class, opened(specials, SpecialsImage.class));
        assertEquals("Spray Tan Tuesday", text(image, R.id.special_title));
        image.findViewById(R.id.shareimage).performClick();
        send = waitStarted(image).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Spray Tan Tuesday"));
    }

    @Test
    public void eventsVideosAlbumAndAboutUsShowTheServersItems() {
        EventsList events = open(EventsList.class, module(31, "Events"));
        assertEquals("Glow Party/2025-07-12/Music, snacks and 20% off every lotion.|Customer Appreciation Day/2025-08-02/Free Level 1 session for every member.",
                rows((ListView) events.findViewById(R.id.list)));

        Videos videos = open(Videos.class, null);
        ListView list = videos.findViewById(R.id.list);
        assertEquals("How to prepare for a spray tan|Aftercare tips", rows(list));
        clickRow(list, 1);
        assertEquals("https://videos.example/beachbumtanning/aftercare", opened(videos, WebviewLoad.class).getStringExtra("url"));

        // ImageAlbum is opened with no intent, so its album id is set through Globals.GALLERY_ID
        // beforehand.
        Globals.GALLERY_ID = 2221;
        ImageAlbum album = open(ImageAlbum.class, null);
        GridView grid = album.findViewById(R.id.profileGrid);
        assertEquals("Week 1|Week 4", rows(grid));
        // Clicking grid item 1 passes its position, 1, as EXTRA_IMAGE to GalleryDescription.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(1, opened(album, GalleryDescription.class).getIntExtra(GalleryDescription.EXTRA_IMAGE, -1));

        AboutUs about = open(AboutUs.class, null);
        assertTrue(text(about, R.id.about_text).startsWith("Beach Bum Tanning\nSeaside's tanning salon since 2009"));
    }

    @Test
    public void anEmptyModuleOrAFailedAnswerClosesTheScreen() {
        // Module 63 yields no specials, so an alert titled with the module name shows and its
        // positive button finishes the screen.
        Specials specials = open(Specials.class, module(63, "Gone"));
        assertEquals("Gone: No specials found at this time. please check back later", alert());
        dialogButton(android.R.id.button1);
        idle();
        assertTrue(specials.isFinishing());

        // From here requests go to the unreachable port, and AboutUs shows an alert with an empty
        // title.
        System.setProperty("salon.server", "http://127.0.0.1:1");
        AboutUs about = open(AboutUs.class, null);
        assertEquals(": Cannot connect to the server. Please try again later.", alert());
    }
}
