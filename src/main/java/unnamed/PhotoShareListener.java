/*
 * Shares the photo from PhotoActivity through one of five routes chosen by action. Actions 0 to 2
 * target a single app by package name and only show a toast when isAppInstalled reports it
 * missing. Action 3 opens a mailto: view intent, and action 4 shows the system chooser. Every
 * route attaches the stream from PhotoActivity.getShareUri and a recommendation text ending in the
 * app's store page address, built from getPackageName. Exceptions thrown while building or
 * starting an intent are sent to ErrorReportTask with a route-specific tag rather than rethrown.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.frame.ErrorReportTask;

import com.ixritro.ugadi.photo.frame.effect.PhotoActivity;
import com.ixritro.ugadi.photo.frame.effect.R;

/**
 * Share buttons on PhotoActivity. action 0 to 4 picks WhatsApp, Facebook, Instagram, mail or the
 * system chooser, and activity must be a PhotoActivity.
 */
public final class PhotoShareListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    public PhotoShareListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    // Share button listeners: WhatsApp, Facebook, Instagram, Gmail and more share.
    @Override
    public final void onClick(View view) {
        // activity is cast to PhotoActivity at each use, so any other type fails with
        // ClassCastException at the first cast.
        switch (this.action) {
            case 0:
                // WhatsApp
                if (PhotoActivity.isAppInstalled((PhotoActivity) activity, "com.whatsapp")) {
                    try {
                        // setPackage confines the send to WhatsApp, so no chooser appears; if that
                        // app cannot take the intent, startActivity throws and the catch below
                        // reports it.
                        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                        whatsappIntent.setPackage("com.whatsapp");
                        whatsappIntent.putExtra(android.content.Intent.EXTRA_STREAM, PhotoActivity.getShareUri((PhotoActivity) activity));
                        whatsappIntent.setType("image/png");
                        whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");
                        // The read grant lets the receiving app read the shared URI for this one
                        // intent.
                        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        ((PhotoActivity) activity).startActivity(whatsappIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // String.valueOf turns a null message into the text null, so the report
                        // always gets a string.
                        new ErrorReportTask().execute("PhotoActivity - Whatsappshare", String.valueOf(e.getMessage()));
                    }
                } else {
                    // No intent is built when the app is missing; the user only sees this toast.
                    Toast.makeText((PhotoActivity) activity, "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                // Facebook
                if (PhotoActivity.isAppInstalled((PhotoActivity) activity, "com.facebook.katana")) {

                    try {
                        Intent fb;
                        //General share intent to share image and text
                        fb = new Intent(android.content.Intent.ACTION_SEND);
                        // Same shape as the WhatsApp route; only the target package and the report
                        // tag differ.
                        fb.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getShareUri((PhotoActivity) activity));
                        fb.setType("image/png");
                        fb.setPackage("com.facebook.katana");
                        fb.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");
                        fb.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((PhotoActivity) activity).startActivity(fb);


                    } catch (Exception e) {
                        e.printStackTrace();
                        new ErrorReportTask().execute("PhotoActivity - FBShare", String.valueOf(e.getMessage()));
                    }

                } else {
                    Toast.makeText((PhotoActivity) activity, "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }

                return;

            case 2:
                //Instagram
                if (PhotoActivity.isAppInstalled((PhotoActivity) activity, "com.instagram.android")) {

                    try {
                        Intent instagram = new Intent(android.content.Intent.ACTION_SEND);
                        instagram.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getShareUri((PhotoActivity) activity));
                        instagram.setType("image/png");
                        instagram.setPackage("com.instagram.android");
                        instagram.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");
                        instagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((PhotoActivity) activity).startActivity(instagram);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ErrorReportTask().execute("PhotoActivity - Instashare", String.valueOf(e.getMessage()));
                    }
                } else {
                    Toast.makeText((PhotoActivity) activity, "Instagram is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }

                return;

            case 3:
                try {
                    // This route has no install check; it relies on startActivity finding an app
                    // for the mailto: data and reports through the catch below when none is found.
                    final Intent gmail = new Intent(Intent.ACTION_VIEW);
                    gmail.setType("text/plain");
                    gmail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    gmail.putExtra(Intent.EXTRA_SUBJECT, ((PhotoActivity) activity).getResources().getString(R.string.app_name));
                    String shareBody = "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n";
                    gmail.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Intent.setData clears the type set above, so the intent resolves on the
                    // mailto: scheme, with the subject, body and stream carried as extras.
                    gmail.setData(Uri.parse("mailto:"));
                    gmail.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getShareUri((PhotoActivity) activity));
                    ((PhotoActivity) activity).startActivity(gmail);
                } catch (Exception e) {
                    // This route and the next report errors without printing the stack trace.
                    new ErrorReportTask().execute("PhotoActivity - gmail", String.valueOf(e.getMessage()));
                }
                return;

            case 4:
                try {
                    // No package is set, so createChooser lists apps that accept an image/png send
                    // and lets the user pick one.
                    Intent moreshare = new Intent();
                    moreshare.setAction(Intent.ACTION_SEND);
                    moreshare.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getShareUri((PhotoActivity) activity));
                    moreshare.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");
                    moreshare.setType("image/png");
                    ((PhotoActivity) activity).startActivity(Intent.createChooser(moreshare, "Send to..."));
                } catch (Exception e) {
                    new ErrorReportTask().execute("PhotoActivity - moreshare", String.valueOf(e.getMessage()));
                }
                return;
        }
        // Reached only for an action outside 0 to 4, since every case returns; throw null raises a
        // NullPointerException.
        throw null;
    }
}
