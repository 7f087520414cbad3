/*
 * Opens the tapped app's url with an ACTION_VIEW intent and lets the system pick the handler; when
 * no activity accepts it, startActivity throws and the failure is logged.
 */
package app.frame;

import android.content.Intent;
import android.net.Uri;

import com.ixritro.ugadi.photo.frame.effect.MainActivity;

/**
 * The main screen's app list listener: a tap opens the app's link.
 */
public final class AppSelectListener implements MainActivity.AppListener {
    public final MainActivity activity;

    public AppSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAppClick(AppInfo app) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
        } catch (Exception e) {
            new ErrorReportTask().execute("MainActivity - appClick", e.getLocalizedMessage());
        }
    }
}
