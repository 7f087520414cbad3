/*
 * Turns the album's open and share requests into activity launches. Neither method receives the
 * photo, so both rely on the image path being set before they run. A launch failure goes to
 * ErrorReportTask instead of reaching the caller.
 */
package app.frame;

import android.content.Intent;

import com.ixritro.ugadi.photo.frame.effect.AlbumActivity;
import com.ixritro.ugadi.photo.frame.effect.PhotoActivity;

/**
 * The album's listener. AlbumActionListener stores the chosen photo as the shared image path, then
 * calls onOpen or onShare.
 */
public final class AlbumItemListener implements AlbumActivity.ClickListener {
    public final AlbumActivity activity;

    public AlbumItemListener(AlbumActivity activity) {
        this.activity = activity;
    }

    // Shows the chosen photo in PhotoActivity.
    public void onOpen() {
        try {
            // PhotoActivity reads the photo from AppConstant's image path on its own, so this
            // intent carries no extras.
            activity.startActivity(new Intent(activity, PhotoActivity.class));
        } catch (Exception e) {
            new ErrorReportTask().execute("AlbumActivity - open", e.getLocalizedMessage());
        }
    }

    // Offers the chosen photo to other apps through the chooser, as a content URI they may read.
    public void onShare() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, AlbumActivity.getImageUri(activity));
            share.setType("image/jpeg");
            // Without this grant the receiving app could not read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Send to..."));
        } catch (Exception e) {
            new ErrorReportTask().execute("AlbumActivity - share", e.getLocalizedMessage());
        }
    }
}
