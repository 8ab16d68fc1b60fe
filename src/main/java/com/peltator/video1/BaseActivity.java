/*
 * Base activity for the app's screens: it prepares a shared_data store and an interstitial ad
 * helper in onCreate, and provides a navigation drawer whose items call overridable hooks. The ad
 * helper's callback calls startPlayer only for position 123. navigationInit has to run after the
 * subclass sets a layout that contains toolbar2, drawer_layout and navigation_view. Some drawer
 * items open store pages, one shares the app with a cached icon image through a FileProvider, and
 * one shows a dialog that saves the player choice in shared_data.
 */
package com.peltator.video1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.peltator.video1.AdIntigration.AdFeature;
import com.peltator.video1.AdIntigration.InterstitialAdView;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseActivity extends AppCompatActivity {
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;

    /**
     * Created in onCreate with this activity and the listener below, so it is null before onCreate
     * runs.
     */
    public AdFeature adMob;
    private InterstitialAdView interstitialAdView;
    /**
     * selectPlayer reads and writes the "player" entry through this object, so it must be set in
     * onCreate before any dialog is shown.
     */
    shared_data sharesData;

    TextView tv_app_version;
    /**
     * Starts empty, so if the package lookup fails the header shows "Version " with nothing after
     * it.
     */
    String versionName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharesData = new shared_data(this);
        interstitialAdView = new InterstitialAdView() {
            @Override
            public void position(int pos, String msg, String fl) {
                // Every other position, message and flag value is ignored here.
                if (pos == 123) {
                    startPlayer();
                }
            }
        };
        adMob = new AdFeature(this, interstitialAdView);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Needs the three view ids in the current layout. If navigation_view is missing, findViewById
     * returns null and getHeaderView throws. Header 0 must hold tv_app_version, which
     * getVersionInfo writes to at the end.
     */
    public void NavigationDrawer() {
        toolbar = findViewById(R.id.toolbar2);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        View header = navigationView.getHeaderView(0);
        tv_app_version = header.findViewById(R.id.tv_app_version);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each branch returns false, so the tapped item is not shown as selected. Most
                // cases return before the closeDrawers call below, which means the drawer closes
                // only if the hook closes it. The home, singer, old-song, early and mix hooks here
                // are empty, so the drawer stays open unless a subclass closes it.
                switch (item.getItemId()) {
                    case R.id.m_singer:
                        onSingersPressed();
                        return false;

                    case R.id.m_home:
                        onHomePressed();
                        return false;

                    case R.id.m_oldsongs:
                        onOldSongPressed();
                        return false;

                    case R.id.m_early:
                        onEarlyPressed();
                        return false;

                    case R.id.m_mix:
                        onMixPressed();
                        return false;

                    case R.id.m_more_app:
                        onMoreAppPressed();

                        // onMoreAppPressed has already closed the drawer. The flags keep the store
                        // page out of the back stack and open it as its own document.
                        Uri uri1 = Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDeveloper");
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri1);
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try
                        {
                            startActivity(myAppLinkToMarket);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            // If no activity accepts the flagged intent, a plain view intent
                            // without the flags is tried instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                        }
                        return false;

                    case R.id.m_premium:
                        onPremiumPressed();
                        return false;

                    case R.id.other_app:
                        onOtherAppPressed();
                        return false;

                    case R.id.m_share:
                        onShareAppPressed();
                        return false;

                    case R.id.m_rate:
                        onRateAppPressed();
                        return false;

                    case R.id.player1:
                        onPlayerSelectionPressed();
                        // Closes the drawer and then shows the dialog. The break falls through to
                        // closeDrawers again, which has no further effect.
                        selectPlayer();
                        break;
                }
                drawerLayout.closeDrawers();
                return false;
            }

        });

        getVersionInfo();
    }

    /**
     * Call after setContentView. The toggle links the toolbar's drawer icon to the drawer, and
     * syncState makes the icon match the drawer's current open or closed state.
     */
    void navigationInit() {
        NavigationDrawer();

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    public void onPlayerSelectionPressed() {
        drawerLayout.closeDrawers();
    }

    public void onPremiumPressed() {
        Toast.makeText(BaseActivity.this, "Currently this feature is not available", Toast.LENGTH_SHORT).show();
        drawerLayout.closeDrawers();
    }

    public void onMoreAppPressed() {
        drawerLayout.closeDrawers();
    }

    public void onOtherAppPressed() {
        onOtherApp();
        drawerLayout.closeDrawers();
    }

    /**
     * Opens a fixed store listing over https, using the same flags and the same plain-intent
     * fallback as the more-apps item.
     */
    private void onOtherApp() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=free.trending.whatsappstatus");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=free.trending.whatsappstatus")));
        }
    }

    public void onShareAppPressed() {
        shareApp();
        drawerLayout.closeDrawers();
    }

    /**
     * The stream comes from saveImage and is null if writing the file failed. The read grant lets
     * the receiving app open the FileProvider content URI. The image/png type matches the file
     * that saveImage writes.
     */
    public void shareApp() {
        final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM, saveImage());
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "OLD Songs");
        // The link is built from the package name, so it always points to this install's own
        // listing.
        Uri appUri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "\ud83e\udd29 Old Songs \ud83e\udd29  Android Application:\n\ud83d\udc95 Play Classic Hindi Songs For Free \ud83d\udc95 " + appUri);
        sendIntent.setType("image/png");
        startActivity(sendIntent);
    }

    /**
     * Decodes the share icon and writes it as PNG to cache/images/shared_image.png, replacing it
     * each time. It returns a content URI from the given authority, which must match a provider in
     * the manifest whose paths cover that cache folder. On IOException it logs and returns null.
     * PNG is lossless, so the quality value 90 has no effect.
     */
    public Uri saveImage() {
        // Fetch the bitmap of the share icon
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.shareappicon);
        Uri imageUri = null;
        File imagePath = new File(getCacheDir(), "images");
        try {
            // The result is ignored. If the folder already exists, the write just goes ahead.
            imagePath.mkdirs();
            File newFile = new File(imagePath, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(newFile);
            icon.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();

            imageUri = FileProvider.getUriForFile(this, "com.peltator.video1.provider", newFile);
        } catch (IOException e) {
            Log.d("Setting F", "IOException while trying to write file for sharing: " + e.getMessage());
        }

        return imageUri;
    }

    /**
     * Empty hook that subclasses override, as are the other empty on...Pressed methods below.
     */
    public void onOldSongPressed() {

    }

    public void onRateAppPressed() {
        // The market scheme opens the store app directly. If nothing handles it,
        // ActivityNotFoundException leads to the https listing instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        drawerLayout.closeDrawers();
    }

    public void onHomePressed()
    {

    }

    public void onEarlyPressed()
    {

    }

    public void onMixPressed()
    {

    }

    public void onSingersPressed()
    {

    }

    /**
     * Empty hook that the ad listener calls after a callback with position 123. Subclasses supply
     * the actual playback.
     */
    public void startPlayer() {

    }

    /**
     * Builds the player choice dialog. Toggling the switch saves right away, so the button only
     * dismisses the dialog and never writes anything itself.
     */
    public void selectPlayer() {

        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
        final View dialoglayout = getLayoutInflater().inflate(R.layout.player_select, null);

        TextView titleText = dialoglayout.findViewById(R.id.titleText);
        Switch aSwitch = dialoglayout.findViewById(R.id.playswitch);
        // A stored value of "secondary" (or any string containing it) shows the switch on, and
        // "default" shows it off. This matches the two values the listener saves.
        if (sharesData.getPlayer("player").contains("secondary")) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharesData.save_player(getApplicationContext(), "secondary");
                } else {
                    sharesData.save_player(getApplicationContext(), "default");
                }
            }
        });
        final Button positiveBtn = dialoglayout.findViewById(R.id.player_selected);

        dialogbuilder.setView(dialoglayout);
        // The dialog is created before the button listener is attached so the listener can capture
        // it as a final local and cancel it.
        final AlertDialog alertDialog = dialogbuilder.create();
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }

    /**
     * Reads versionName from the package manager. For versionName "1.2" the header shows "Version
     * 1.2". It must run after NavigationDrawer has found tv_app_version, or setText is called on
     * null.
     */
    private void getVersionInfo() {

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_app_version.setText("Version " + versionName);
    }


}
