/*
 * Loads the image path with Glide when created and gives each share button a PhotoShareListener
 * holding its index and this activity. The two static helpers take the activity as an argument:
 * one tests whether a package is installed, the other turns the image path into a content URI
 * other apps may read.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.frame.AppConstant;
import app.frame.ErrorReportTask;

import com.bumptech.glide.Glide;

import unnamed.PhotoShareListener;

import java.io.File;

/**
 * Shows the photo at the shared image path with five share buttons: WhatsApp, Facebook,
 * Instagram, mail and the system chooser.
 */
public final class PhotoActivity extends AppCompatActivity {

    public static boolean isAppInstalled(PhotoActivity activity, String packageName) {
        try {
            // Flags 0 is enough to find a package; a missing one throws NameNotFoundException,
            // read here as not installed.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Content URI of the shared image, through the app's FileProvider.
    public static Uri getShareUri(PhotoActivity activity) {
        // The path is read on each call, so the URI follows the latest image; getUriForFile throws
        // if the authority or file location does not match the app's provider setup.
        return FileProvider.getUriForFile(activity, activity.getString(R.string.fileprovider_authorities), new File(AppConstant.instance.getImagePath()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_photo);
            Glide.with(this).load(AppConstant.instance.getImagePath()).into((ImageView) findViewById(R.id.savedphoto));
            // PhotoShareListener actions 0 to 4, in this order.
            int[] buttons = {R.id.whatsappbtn, R.id.facebookbtn, R.id.instagrambtn, R.id.mailbtn, R.id.morebtn};
            for (int action = 0; action < buttons.length; action++) {
                findViewById(buttons[action]).setOnClickListener(new PhotoShareListener(action, this));
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("PhotoActivity - onCreate", e.getLocalizedMessage());
        }
    }
}
