/*
 * Fills the shared AppConstant.instance before any other screen runs: preferences, screen size, a
 * tablet flag, the album path, a camera file path kept in those preferences, and the app and
 * greeting lists read from assets. All of it sits in one try, so the first exception skips every
 * later step and is only passed to ErrorReportTask. MainActivity is started and this activity
 * finished in every case.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.AppConstant;
import app.frame.AppInfo;
import app.frame.ErrorReportTask;
import app.frame.PhotoItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Launcher activity. It sets up what AppConstant's readers need, copies the bundled backgrounds to
 * the cache, reads the shipped app and greeting lists, then opens MainActivity.
 */
public final class SplashActivity extends AppCompatActivity {
    /** Read by the other screens for the cache folder and the assets. */
    public static SplashActivity instance;

    public static SplashActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the try, so getInstance returns this activity even when the setup below
        // throws.
        instance = this;
        try {
            // Must come first, because the camera path a few lines down is written through
            // getPref.
            AppConstant.instance.setPref(getSharedPreferences(getPackageName(), MODE_PRIVATE));
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            AppConstant.instance.setScreenWidth(metrics.widthPixels);
            AppConstant.instance.setScreenHeight(metrics.heightPixels);
            // A smallest width of exactly 600dp counts as a tablet; a 360dp phone does not.
            AppConstant.instance.setTablet(getResources().getConfiguration().smallestScreenWidthDp >= 600);
            File files = getExternalFilesDir(null);
            AppConstant.instance.setAlbumPath(new File(files, getString(R.string.app_name)).getAbsolutePath());
            // The camera writes the photo it takes into this file.
            AppConstant.instance.getPref().edit().putString("tempfilepath", new File(files, "camera.jpg").getAbsolutePath()).apply();
            AppConstant constant = new AppConstant();
            constant.copyAssets("b");
            constant.copyAssets("b2");
            constant.loadAnimation();
            ArrayList<AppInfo> apps = new ArrayList<>();
            for (String[] app : readLines("apps.txt")) {
                // Each line needs three fields. split drops trailing empty strings, so "a|b|"
                // gives two fields and app[2] throws, which ends setup before the greetings are
                // read.
                apps.add(new AppInfo(app[0], app[1], app[2]));
            }
            AppConstant.instance.setCategories(apps);
            ArrayList<PhotoItem> greetings = new ArrayList<>();
            for (String[] greeting : readLines("greetings.txt")) {
                // Only the first field is used, so a line with no "|" still works.
                greetings.add(new PhotoItem(greeting[0]));
            }
            AppConstant.instance.setGreetingCategories(greetings);
        } catch (Exception e) {
            new ErrorReportTask().execute("SplashActivity - onCreate", e.getLocalizedMessage());
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    // Lines of a bundled text file, each split into its "|"-separated fields.
    private ArrayList<String[]> readLines(String asset) throws Exception {
        ArrayList<String[]> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(asset), "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // split takes a regex in which a bare "|" matches the empty string, hence the
                // escape; "a|b|c" gives {"a", "b", "c"}.
                lines.add(line.split("\\|"));
            }
        }
        return lines;
    }
}
