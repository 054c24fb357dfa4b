/*
 * Home screen that lists the song titles and opens the player, Main3Activity, for the tapped
 * entry. The tapped position goes into the static currentSong, which the player reads to choose
 * its song. If an interstitial ad is loaded, the player opens only after that ad closes. A
 * navigation drawer offers share, rate and other-apps actions, and a banner ad loads on creation.
 */
package com.lanlavio.bilalsnsssarki;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ListView songList;
    /**
     * Index i here names the same song as Main3Activity.songResources[i]; these titles are shown
     * in both lists and in toasts.
     */
    static String[] songNames = new String[]{"1 -Sen Aldırma", "2 -İçimden Gelmiyor",
            "3 -İçimdeki Sen", "4 -Sevme", "5 -İnat Keçi", "6 -İkimiz de Bilemedik",
            "7 -Yak", "8 -Öpesim Var", "9 -Ben Eski Ben Değilim", "10 -İki Kelime",
            "11 -Derdime Dermanım", "12 -Helal Etmiyorum", "13 -Sana Bir Şey Olmasın",
            "14 -Eden Bulur", "15 -Günahımı Aldın", "16 -Sol Yanım", "17 -Ziyanı Yok",
            "18 -Sarıl Bana", "19 -Gizli De Olsa", "20 -Gel Hayalim Remix", "21 -Gel Hayalim  ",
            "22 -Sevda", "23 -Unuttum İşte", "24 -Yanarım", "25 -Üzgünüm", "26 -Düzenbaz",
            "27 -Ansızın", "28 -Gel Artık", "29 -Elin Olamam", "30 -Ev Boş"
    };
    /**
     * Shared by both activities as the current song index; being static, it lasts only while the
     * process lives.
     */
    public static int currentSong;
    InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Back closes an open drawer first and leaves the activity only when the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        SongListAdapter adapter = new SongListAdapter
                (this, songNames);
        songList = (ListView) findViewById(R.id.list1);
        songList.setAdapter(adapter);
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
                // Stored before the ad check so that either path opens the player on this song.
                currentSong = position;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else{
                    Intent i = new Intent(getApplicationContext(), Main3Activity.class);
                    startActivity(i);
                    Toast.makeText(MainActivity.this, songNames[currentSong], Toast.LENGTH_SHORT).show();
                }

                // Attached after show(); when the ad closes it opens the player, shows the title
                // and loads the next ad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent i = new Intent(getApplicationContext(), Main3Activity.class);
                        startActivity(i);
                        Toast.makeText(MainActivity.this, songNames[currentSong], Toast.LENGTH_SHORT).show();
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        });

    }

    /**
     * Share returns early without closing the drawer; the other items close it. The method returns
     * true in every case, so the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.share) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Adds the app's package name so the shared text points to this app's store page.
            intent.putExtra(Intent.EXTRA_TEXT, "Bence dinlemelisin" + "\n" + "https://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(intent, "Uygulamayı Paylaş..."));
            return true;
        } else if (id == R.id.oyver) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName()));
            startActivity(intent);
        } else if (id == R.id.diger) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url)));
            startActivity(intent);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
