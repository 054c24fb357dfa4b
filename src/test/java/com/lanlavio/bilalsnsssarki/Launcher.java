package com.lanlavio.bilalsnsssarki;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's start: Robolectric stands in for the phone, which launches the MAIN/LAUNCHER activity.
 * Run with `mvn -q test -Dtest=Launcher`; it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** Each song's length as the phone's media player reports it: 3 min 20 s. */
    static final int SONG_MILLIS = 200000;

    /** The phone's part: its media player knows the length of each song of res/raw. */
    static void givePhoneTheSongs() {
        // One provider answers for every data source, so each song gets the same length;
        // Robolectric's media player rejects a data source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // The second argument is the preparation delay: 0 ms, so prepare finishes at once.
                return new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0);
            }
        });
    }

    /** Starts the activity that the launcher intent resolves to, as the phone does. */
    static Activity launch() throws ClassNotFoundException {
        givePhoneTheSongs();
        // Null when the manifest declares no MAIN/LAUNCHER activity, which makes the next line
        // fail.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanlavio.bilalsnsssarki");
        Class<? extends Activity> activity = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate and resume, and makes the activity visible.
        return Robolectric.buildActivity(activity, main).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println(activity.getActionBar().getTitle());
        ListView songList = (ListView) activity.findViewById(R.id.list1);
        ListAdapter adapter = songList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println(((TextView) adapter.getView(i, null, songList).findViewById(R.id.item)).getText());
        }
    }
}
