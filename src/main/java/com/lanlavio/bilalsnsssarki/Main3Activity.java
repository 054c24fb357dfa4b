/*
 * Plays the bundled songs one at a time with a single MediaPlayer, using the static index
 * MainActivity.currentSong both to pick the raw resource and to keep the title, list and buttons
 * in step. initViews builds a player for the current index without starting it, and playSong
 * replaces that player whenever the index changes from the list, the next and previous buttons or
 * the end-of-song logic. progressRunnable reposts itself every 100 ms on progressHandler, copying
 * the player position into currentPosition, the seek bar and the remaining-time label. When the
 * remaining time reaches zero it picks the next song by repeat, shuffle or list order. A loaded
 * interstitial ad delays a list pick or the back action until the ad is closed.
 */
package com.lanlavio.bilalsnsssarki;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Main3Activity extends Activity {
    ImageButton playButton;
    TextView playLabel;
    TextView timeText;
    long remainingMinutes;
    long remainingSeconds;
    /**
     * The order must match MainActivity.songNames, because the same index selects both the audio
     * file and the displayed title; both hold 30 entries.
     */
    int[] songResources = new int[]{R.raw.sarki1, R.raw.sarki2, R.raw.sarki3, R.raw.sarki4, R.raw.sarki5, R.raw.sarki6, R.raw.sarki7, R.raw.sarki8, R.raw.sarki9, R.raw.sarki10, R.raw.sarki11, R.raw.sarki12, R.raw.sarki13, R.raw.sarki14, R.raw.sarki15, R.raw.sarki16, R.raw.sarki17, R.raw.sarki18, R.raw.sarki19, R.raw.sarki20, R.raw.sarki21, R.raw.sarki22, R.raw.sarki23, R.raw.sarki24, R.raw.sarki25, R.raw.sarki26, R.raw.sarki27, R.raw.sarki28, R.raw.sarki29, R.raw.sarki30};

    public TextView songNameView;
    public TextView songDurationView;
    /**
     * onDestroy cancels countDownTimer only when this is non-zero.
     */
    public int timerStarted;
    ListView musicList;
    boolean isPlaying = false;
    CountDownTimer countDownTimer;
    Runnable tickRunnable;
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * Playback position and song length in milliseconds; forward, rewind and progressRunnable all
     * read and write currentPosition.
     */
    private double currentPosition = 0;
    private double duration = 0;
    /**
     * Skip sizes in milliseconds: forward moves 3 seconds, rewind moves 5 seconds.
     */
    private int forwardStep = 3000;
    private int rewindStep = 5000;
    Handler handler = new Handler();
    int initialSong = MainActivity.currentSong;
    private double remainingTime = 0;
    /**
     * Kept apart from handler so removeCallbacks(progressRunnable) stops only the progress loop.
     */
    private Handler progressHandler = new Handler();
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * progressRunnable checks repeatOne before shuffleMode, so repeat wins if both are set;
     * turning shuffle on clears repeatOne.
     */
    boolean repeatOne = false, shuffleMode = false;
    ImageButton shuffleButton;

    /**
     * Must run after setContentView, since it looks up views from activity_main3; it prepares the
     * player for the chosen song but leaves playback to the play button.
     */
    public void initViews() {
        playLabel = (TextView) findViewById(R.id.tvCal);
        musicList = (ListView) findViewById(R.id.musicList);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.listemiz2, R.id.item, MainActivity.songNames);
        musicList.setAdapter(adapter);
        // MediaPlayer.create returns an already prepared player, so getDuration below can be read
        // straight away.
        mediaPlayer = MediaPlayer.create(this, songResources[MainActivity.currentSong]);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                seekBar.setMax(mediaPlayer.getDuration());
            }
        });
        playButton = (ImageButton) findViewById(R.id.media_play);
        shuffleButton = (ImageButton) findViewById(R.id.media_x);
        songNameView = (TextView) findViewById(R.id.songName);
        timeText = (TextView) findViewById(R.id.tvZaman);
        duration = mediaPlayer.getDuration();// Takes time for song.
        songDurationView = (TextView) findViewById(R.id.songDuration);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // The seek bar range is the song length in ms, so a progress value can be passed directly
        // to seekTo.
        seekBar.setMax((int) duration);
        seekBar.setClickable(false);
        remainingTime = duration - currentPosition;
        // Example: 245000 ms left gives toMinutes 4 and toSeconds 245 minus 240, that is 5, so the
        // label reads "4 dk, 5 sn".
        songDurationView.setText(String.format("%d dk, %d sn",
                TimeUnit.MILLISECONDS.toMinutes((long) remainingTime),
                TimeUnit.MILLISECONDS.toSeconds((long) remainingTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) remainingTime))));
        songNameView.setText(MainActivity.songNames[MainActivity.currentSong]);
        // Scrolls the list so that the song now loaded is visible.
        musicList.setSelection(MainActivity.currentSong);
        musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
                // The index is stored before the ad check, so both the direct path and onAdClosed
                // play the same song.
                MainActivity.currentSong = position;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    playSong(MainActivity.currentSong);
                }
                // The listener is set again on every click; when the ad closes it plays the chosen
                // song and loads a new ad for later clicks.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        playSong(MainActivity.currentSong);
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        });
    }

    /**
     * Only the title uses num; the audio comes from MainActivity.currentSong, so callers set that
     * index first, as every caller here does.
     */
    public void playSong(int num) {
        playLabel.setText("Durdur");
        if (mediaPlayer != null) {
            // The old player is released before a new one is created, so only one song plays and
            // its resources are freed.
            mediaPlayer.pause();
            mediaPlayer.release();
        }
        songNameView.setText(MainActivity.songNames[num]);
        mediaPlayer = MediaPlayer.create(this, songResources[MainActivity.currentSong]);
        duration = mediaPlayer.getDuration();// Takes time for song.
        //SeekBar Integration
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar.setMax((int) duration);
        seekBar.setClickable(false);
        remainingTime = duration - currentPosition;
        songDurationView.setText(String.format("%d dk, %d sn",
                TimeUnit.MILLISECONDS.toMinutes((long) remainingTime),
                TimeUnit.MILLISECONDS.toSeconds((long) remainingTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) remainingTime))));

        playButton.setImageResource(android.R.drawable.ic_media_pause);
        isPlaying = true;
        mediaPlayer.start();
        // Use for counting with Seekbar moving
        currentPosition = mediaPlayer.getCurrentPosition();
        seekBar.setProgress((int) currentPosition);
        // Start periodic progress updates
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.postDelayed(progressRunnable, 100);
        handler.postDelayed(tickRunnable, 1000);
    }

    /**
     * Pauses but keeps the player, so play() can resume from the same point; progressRunnable
     * keeps running and reads the paused position.
     */
    public void pauseSong() {
        playLabel.setText("Oynat");
        playButton.setImageResource(android.R.drawable.ic_media_play);
        isPlaying = false;
        mediaPlayer.pause();
        Toast.makeText(this, R.string.stopmusic, Toast.LENGTH_SHORT).show();
    }

    /**
     * Skips only if the result stays within the song. For example, at 178000 of 180000 ms nothing
     * happens, because 181000 is past the end. currentPosition may be up to 100 ms old.
     */
    public void forward(View view) {
        //Check if forward time is less than song duration
        if ((currentPosition + forwardStep) <= duration) {
            // Seek  forward time
            currentPosition = currentPosition + forwardStep;
            //Seek Position
            mediaPlayer.seekTo((int) currentPosition);
        }
    }

    /**
     * The test is strictly greater than zero, so at 5000 ms or less rewind does nothing rather
     * than jumping to the start.
     */
    public void rewind(View view) {
        //Check if rewind time is greater than 0
        if ((currentPosition - rewindStep) > 0) {
            // Rewind time
            currentPosition = currentPosition - rewindStep;
            //Set position for seek
            mediaPlayer.seekTo((int) currentPosition);
        }
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; the setProgress calls from progressRunnable come with fromUser
            // false, so they do not cause a seek back.
            if (fromUser) {
                mediaPlayer.seekTo(progress);
            }
        }
    };
    private Runnable progressRunnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void run() {
            // Refreshes the shared position that forward and rewind build on.
            currentPosition = mediaPlayer.getCurrentPosition();
            seekBar.setProgress((int) currentPosition);
            double remaining = duration - currentPosition;
            remainingMinutes = TimeUnit.MILLISECONDS.toMinutes((long) remaining);
            remainingSeconds = TimeUnit.MILLISECONDS.toSeconds((long) remaining) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) remaining));
            songDurationView.setText(String.format("%d dk : %d sn", remainingMinutes, remainingSeconds));
            // Reposted before the end check, so the loop survives a song change; playSong then
            // clears and reposts it, so only one loop stays.
            progressHandler.postDelayed(this, 100);
            // Song finished: repeat it, pick a random one or move to the next
            if (remainingSeconds == 0 && remainingMinutes == 0) {
                playButton.setImageResource(android.R.drawable.ic_media_play);
                isPlaying = false;
                if (repeatOne) {
                    playSong(MainActivity.currentSong);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } else {
                    if (shuffleMode) {
                        Random rand = new Random();
                        // nextInt returns 0 to 29 and may pick the song that just ended.
                        MainActivity.currentSong = rand.nextInt(songResources.length);
                        playSong(MainActivity.currentSong);
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    } else {
                        // After the last song (index 29) the index wraps to 0.
                        if (MainActivity.currentSong != songResources.length - 1) {
                            if (mediaPlayer != null) {
                                mediaPlayer.pause();
                            }
                            MainActivity.currentSong++;
                        } else {
                            MainActivity.currentSong = 0;
                        }
                        playSong(MainActivity.currentSong);
                    }
                }
            }
        }
    };

    /**
     * Pauses first; if an ad is ready the activity finishes when that ad closes, otherwise back
     * works as usual.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Main3Activity.this.finish();
                }
            });

        } else {
            super.onBackPressed();
        }
    }


    /**
     * The interstitial is created after initViews, but the list listener only uses it on a click,
     * which comes after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        initViews();
        interstitialAd = new InterstitialAd(Main3Activity.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    /**
     * The progress callbacks are removed before release, so the runnable cannot query a released
     * player.
     */
    @Override
    protected void onDestroy() {
        if (timerStarted != 0) {
            countDownTimer.cancel();
        }
        progressHandler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * The views share this handler and are told apart by id.
     */
    public void play(View view) {
        switch (view.getId()) {
            case R.id.media_play:
                if (!isPlaying) {
                    playLabel.setText("Durdur");
                    playButton.setImageResource(android.R.drawable.ic_media_pause);
                    isPlaying = true;
                    // After pauseSong, start resumes from the paused position; on the first press
                    // it starts from the beginning.
                    mediaPlayer.start();
                    // Use for counting with Seekbar moving
                    currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress((int) currentPosition);
                    // Start periodic progress updates
                    progressHandler.removeCallbacks(progressRunnable);
                    progressHandler.postDelayed(progressRunnable, 100);
                    handler.postDelayed(tickRunnable, 1000);
                    Toast.makeText(this, R.string.playmusic, Toast.LENGTH_SHORT).show();
                } else {
                    pauseSong();
                }
                break;
            case R.id.media_next:
                // Next wraps from the last song to the first.
                if (MainActivity.currentSong != songResources.length - 1) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    MainActivity.currentSong++;
                } else {
                    MainActivity.currentSong = 0;
                }
                playSong(MainActivity.currentSong);
                break;

            case R.id.media_once:
                // Previous wraps from the first song (index 0) to the last, 29.
                if (MainActivity.currentSong != 0) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    MainActivity.currentSong--;
                } else {
                    MainActivity.currentSong = songResources.length - 1;
                }
                playSong(MainActivity.currentSong);
                break;
            case R.id.media_x:
                // Switching shuffle off leaves repeatOne unchanged; switching it on also turns
                // repeat off.
                if (shuffleMode) {
                    shuffleMode = false;
                    shuffleButton.setImageResource(R.drawable.media_x);
                } else {
                    shuffleMode = true;
                    shuffleButton.setImageResource(R.drawable.media_x2);
                    repeatOne = false;
                    Toast.makeText(this, "Karışık modu etkin.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
