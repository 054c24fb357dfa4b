/*
 * Drives the song player screen under Robolectric the way a user reaches it: launch the song list,
 * tap a row, then click the player's buttons and let simulated time pass on the main looper.
 * Launcher reports every song as 200000 ms long, so positions can be checked to the millisecond.
 * Positions are read from the seek bar, so each check also tests that the screen copies the
 * player's position onto it. A text watcher on the remaining-time view counts how many progress
 * loops are writing.
 */
package com.lanlavio.bilalsnsssarki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {
    /**
     * Kept so a test can drive the player's lifecycle on past finishing, as the back test does.
     */
    private ActivityController<Main3Activity> screen;
    private Main3Activity player;

    /** Opens the player as the song list does, on the song at this row. */
    private void openPlayer(int song) throws Exception {
        Activity main = Launcher.launch();
        shadowOf((ListView) main.findViewById(R.id.list1)).performItemClick(song);
        // The row tap only records an intent on the song list and Robolectric does not start it,
        // so the player is built from that recorded intent and set up through resume.
        screen = Robolectric.buildActivity(Main3Activity.class, shadowOf(main).getNextStartedActivity()).setup();
        player = screen.get();
    }

    private void click(int id) {
        player.findViewById(id).performClick();
    }

    private void clickButton(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Takes the first view in the window whose text contains the given text; if none is found,
        // get(0) throws IndexOutOfBoundsException.
        player.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // Gives the resource the button's drawable was created from, so icons are compared by
        // resource id.
        return shadowOf(((ImageButton) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int position() {
        return ((SeekBar) player.findViewById(R.id.seekBar)).getProgress();
    }

    private static void playFor(long millis) {
        // Advances the main looper's clock and runs every message due in that span; the shadow
        // player's position follows the same clock, which the position checks depend on.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** How often the remaining time is written in the next 100 ms: once while one progress loop runs. */
    private int progressUpdatesIn100ms() {
        final int[] updates = {0};
        // Each call adds a new watcher and never removes it; older watchers count into their own
        // arrays, so only this call's writes are returned.
        player.songDurationView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updates[0]++;
            }
        });
        playFor(100);
        return updates[0];
    }

    private void assertPlaying(int song) {
        assertEquals(MainActivity.songNames[song], text(R.id.songName));
        // Durdur is the label while a song plays and Oynat while paused, as playThenPause checks.
        assertEquals("Durdur", text(R.id.tvCal));
        // Playing means the bar moves exactly as far as the time let pass: 1000 ms gives +1000.
        int before = position();
        playFor(1000);
        assertEquals(before + 1000, position());
    }

    @Test
    public void opensOnTheChosenSong() throws Exception {
        openPlayer(2);
        assertEquals("3 -İçimdeki Sen", text(R.id.songName));
        // The 200000 ms from Launcher is shown as 3 min 20 s before playing.
        assertEquals("3 dk, 20 sn", text(R.id.songDuration));
        ListView list = (ListView) player.findViewById(R.id.musicList);
        assertEquals(30, list.getCount());
        assertEquals("30 -Ev Boş", list.getItemAtPosition(29));
        // The list is scrolled so that the chosen row 2 is on top.
        assertEquals(2, list.getFirstVisiblePosition());
    }

    @Test
    public void playThenPause() throws Exception {
        openPlayer(0);
        click(R.id.media_play);
        assertEquals("Durdur", text(R.id.tvCal));
        assertEquals(android.R.drawable.ic_media_pause, icon(R.id.media_play));
        assertEquals(player.getString(R.string.playmusic), ShadowToast.getTextOfLatestToast());
        playFor(2000);
        assertEquals(2000, position());

        click(R.id.media_play);
        assertEquals("Oynat", text(R.id.tvCal));
        assertEquals(android.R.drawable.ic_media_play, icon(R.id.media_play));
        assertEquals(player.getString(R.string.stopmusic), ShadowToast.getTextOfLatestToast());
        // While paused, the position stays at 2000 after 2000 more ms.
        playFor(2000);
        assertEquals(2000, position());
    }

    @Test
    public void nextAndPreviousMoveOneSongAndWrapAtTheEnds() throws Exception {
        // Starting at row 28 of 30 lets next reach the last song and then wrap to the first;
        // media_once steps back, wrapping from 0 to 29.
        openPlayer(28);
        click(R.id.media_next);
        assertPlaying(29);
        click(R.id.media_next);
        assertPlaying(0);
        click(R.id.media_once);
        assertPlaying(29);
        click(R.id.media_once);
        assertPlaying(28);
    }

    @Test
    public void changingSongsReleasesTheLastPlayerAndKeepsOneProgressLoop() throws Exception {
        openPlayer(0);
        // mediaPlayer is private, so reflection reads it before the next click replaces it; the
        // END state means it was released.
        MediaPlayer first = ReflectionHelpers.getField(player, "mediaPlayer");
        click(R.id.media_next);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        click(R.id.media_next);
        // One write per 100 ms means a single progress loop; a loop left over from the previous
        // song would make it 2.
        assertEquals(1, progressUpdatesIn100ms());
        // Pausing and playing again must not start a second loop either.
        click(R.id.media_play);
        click(R.id.media_play);
        assertEquals(1, progressUpdatesIn100ms());
    }

    @Test
    public void shuffleTurnsOnAndOff() throws Exception {
        openPlayer(0);
        click(R.id.media_x);
        assertEquals(R.drawable.media_x2, icon(R.id.media_x));
        assertEquals("Karışık modu etkin.", ShadowToast.getTextOfLatestToast());
        click(R.id.media_x);
        assertEquals(R.drawable.media_x, icon(R.id.media_x));
    }

    @Test
    public void forwardAndRewindMoveInsideTheSongOnly() throws Exception {
        openPlayer(0);
        click(R.id.media_play);
        playFor(1000);
        // At 1000 ms a rewind would pass the start, so it is expected to do nothing: 1000 + 100 =
        // 1100.
        clickButton("Geri");
        playFor(100);
        assertEquals(1100, position());
        playFor(9000);
        // At 10100 ms a forward jump is 3000: 10100 + 3000 + 100 = 13200.
        clickButton("İleri");
        playFor(100);
        assertEquals(13200, position());
        // A rewind jumps 5000: 13200 - 5000 + 100 = 8300.
        clickButton("Geri");
        playFor(100);
        assertEquals(8300, position());
        playFor(189200);
        // At 197500 ms a 3000 ms jump would pass the 200000 ms end, so forward is expected to do
        // nothing: 197500 + 100 = 197600.
        clickButton("İleri");
        playFor(100);
        assertEquals(197600, position());
    }

    @Test
    public void draggingTheSeekBarSeeksThePlayer() throws Exception {
        openPlayer(0);
        click(R.id.media_play);
        SeekBar bar = (SeekBar) player.findViewById(R.id.seekBar);
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        // A tap at the middle of the bar should seek to roughly half of 200000; the check only
        // requires more than a quarter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        int dragged = bar.getProgress();
        assertTrue(dragged > 50000);
        playFor(100);
        // Had only the bar moved and not the player, the next progress update would pull the bar
        // back to about 100.
        assertEquals(dragged + 100, bar.getProgress());
    }

    @Test
    public void countsDownThenPlaysTheNextSongAndTheFirstAfterTheLast() throws Exception {
        openPlayer(28);
        click(R.id.media_play);
        playFor(10000);
        // Remaining time is 200000 - 10000 = 190000 ms, or 3 min 10 s; while playing, a colon
        // separates the parts instead of the comma shown on opening.
        assertEquals("3 dk : 10 sn", text(R.id.songDuration));
        assertEquals(10000, position());
        // 190000 more ms reach the song's end, which starts row 29 without a click; another 200000
        // ms end that song too and wrap to row 0.
        playFor(190000);
        assertPlaying(29);
        playFor(200000);
        assertPlaying(0);
    }

    @Test
    public void aSongEndingInShuffleModePlaysASongOfTheList() throws Exception {
        openPlayer(0);
        click(R.id.media_x);
        click(R.id.media_play);
        playFor(200000);
        // The shuffle pick may be any row, even the same one, so only its range is checked and
        // that it plays; currentSong is a static on MainActivity.
        assertTrue(MainActivity.currentSong >= 0 && MainActivity.currentSong < 30);
        assertPlaying(MainActivity.currentSong);
    }

    @Test
    public void tappingASongInTheListPlaysIt() throws Exception {
        openPlayer(0);
        shadowOf((ListView) player.findViewById(R.id.musicList)).performItemClick(7);
        assertPlaying(7);
    }

    @Test
    public void backPausesAndReturnsToTheList() throws Exception {
        openPlayer(0);
        click(R.id.media_play);
        playFor(3000);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        playFor(3000);
        // Back pauses the song: 3000 more ms leave the position at 3000.
        assertEquals(3000, position());
        // Finishing does not run the lifecycle here, so the controller drives pause, stop and
        // destroy; after that the player must be released and no loop may write.
        screen.pause().stop().destroy();
        MediaPlayer song = ReflectionHelpers.getField(player, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        assertEquals(0, progressUpdatesIn100ms());
    }
}
