/*
 * Copies both fields into the activity through its static setters and checks them through the
 * getters before building the mail. The getters are read again for the extras, so the stored
 * values are what is sent. Failures are logged with the exception message, turned to text by
 * String.valueOf.
 */
package app.frame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.ixritro.ugadi.photo.frame.effect.FeedbackActivity;
import com.ixritro.ugadi.photo.frame.effect.R;

/**
 * Submit button of FeedbackActivity: reads the subject and the text into the activity, then sends
 * both with a mail intent. An empty field shows a message and sends nothing.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            FeedbackActivity.setFeedbackSubject(activity, ((EditText) activity.findCachedView(R.id.subject)).getText().toString());
            FeedbackActivity.setFeedbackText(activity, ((EditText) activity.findCachedView(R.id.feedbacktext)).getText().toString());
            // Only empty strings are rejected; nothing here trims, so a subject of spaces passes.
            if (FeedbackActivity.getFeedbackSubject(activity).isEmpty() || FeedbackActivity.getFeedbackText(activity).isEmpty()) {
                new AppConstant().showToast(activity, "Please enter a subject and your feedback.");
                return;
            }
            // ACTION_SENDTO with a bare mailto: URI offers only mail apps and leaves the recipient
            // for the user.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_SUBJECT, FeedbackActivity.getFeedbackSubject(activity));
            mail.putExtra(Intent.EXTRA_TEXT, FeedbackActivity.getFeedbackText(activity));
            activity.startActivity(mail);
        } catch (Exception e) {
            new ErrorReportTask().execute("FeedbackActivity - submit", String.valueOf(e.getMessage()));
        }
    }
}
