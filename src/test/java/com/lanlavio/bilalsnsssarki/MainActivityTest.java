/*
 * Checks the song list screen that the launcher opens, together with its navigation drawer and its
 * back key, starting it through Launcher before each test. Taps go through Robolectric shadows.
 * Started activities are not run; they are read back as recorded intents and checked.
 */
package com.lanlavio.bilalsnsssarki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page of this package: the rate row opens it and the share text ends with it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lanlavio.bilalsnsssarki";
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = (MainActivity) Launcher.launch();
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    private void clickNavigationButton() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ArrayList<View> found = new ArrayList<View>();
        // The toolbar's navigation button is found through its content description and clicked
        // like a user tap.
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /**
     * Opens the drawer with the navigation button, checks that it opened, taps the row and returns
     * the intent it recorded, which is null if it started none.
     */
    private Intent chooseInDrawer(int row) {
        clickNavigationButton();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        shadowOf((ListView) activity.findViewById(R.id.nav_view)).performItemClick(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsTitleAndTheThirtySongs() {
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
        ListView list = (ListView) activity.findViewById(R.id.list1);
        assertEquals(30, list.getAdapter().getCount());
        for (int i = 0; i < 30; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(MainActivity.songNames[i], ((TextView) row.findViewById(R.id.item)).getText());
        }
        // The ad banner view must be present in the layout.
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void tappingASongOpensThePlayerOnIt() {
        shadowOf((ListView) activity.findViewById(R.id.list1)).performItemClick(4);
        // The tap stores the row in the static currentSong, which the player tests also read to
        // tell which song plays.
        assertEquals(4, MainActivity.currentSong);
        assertEquals(Main3Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5 -İnat Keçi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerRowsRateOpenOtherAppsAndShare() {
        // Rows are 0 share, 1 rate and 2 other apps; after each tap the drawer is expected to be
        // closed again.
        Intent rate = chooseInDrawer(1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));

        Intent other = chooseInDrawer(2);
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.url)), other.getData());
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));

        Intent chooser = chooseInDrawer(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Uygulamayı Paylaş...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The share intent is wrapped in a chooser and carried as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void backClosesTheOpenDrawerThenFinishes() {
        clickNavigationButton();
        // The first back only closes the open drawer; the activity finishes on the second.
        activity.onBackPressed();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
