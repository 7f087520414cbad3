/*
 * Collects a feedback subject and text, held in two fields that start as empty strings and are
 * reached from outside through static accessors that take the activity. The submit button gets a
 * FeedbackSubmitListener built with this activity, and a banner ad is loaded; failures in either
 * lifecycle method are reported through ErrorReportTask.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.frame.ErrorReportTask;
import app.frame.FeedbackSubmitListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/** Activity to share feedback and suggestions.
*/
public final class FeedbackActivity extends AppCompatActivity {
    /**
     * Starts as "" and not null, so readers can use it before anything is entered.
     */
    public String feedbackSubject = "";
    public String feedbackText = "";
    public HashMap viewCache;
    public AdView adView;

    /**
     * Static accessors take the activity explicitly, so code holding only the instance can read
     * and replace both fields.
     */
    public static final String getFeedbackText(FeedbackActivity activity) {
        return activity.feedbackText;
    }

    public static final void setFeedbackText(FeedbackActivity activity, String text) {
        activity.feedbackText = text;
    }

    public static final String getFeedbackSubject(FeedbackActivity activity) {
        return activity.feedbackSubject;
    }

    public static final void setFeedbackSubject(FeedbackActivity activity, String subject) {
        activity.feedbackSubject = subject;
    }

    /** In OnCreate(), we add listener to the submit button for feedback.
        Display the BannerAd.
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_feedback);
            ((Button) this.findCachedView(R.id.submit)).setOnClickListener(new FeedbackSubmitListener(this));
            // This lookup bypasses findCachedView and keeps the view in adView.
            View view = this.findViewById(R.id.adView);
            this.adView = (AdView) view;
            AdView banner = this.adView;

            banner.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"FeedbackActivity - OnCreate", String.valueOf(e.getMessage())});
        }

    }

    // Lock portrait orientation on resume.
    @Override
    public void onResume() {
        super.onResume();
        try {
            this.setRequestedOrientation(1);

        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"FeedbackActivity - onResume", e.getLocalizedMessage()});
        }

    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        // Creates the id-to-view map on first use only.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is cached but still reads as a miss, so that id is looked up again next
        // time.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
