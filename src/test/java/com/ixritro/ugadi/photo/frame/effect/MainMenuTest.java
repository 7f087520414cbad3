/*
 * Drives the main menu's rate, share, feedback and more-apps controls under Robolectric and checks
 * the intents the app starts in answer. Each test gets a running MainActivity from start(), clicks
 * a view, then takes the next started intent from nextIntent() and compares its action, data,
 * target package and extras. The rate test depends on order: it first offers only a browser, then
 * adds the store app, so that the second click can be checked for pinning the intent to the store.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import app.frame.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTest {
    /**
     * The store listing URL that both the rate and share tests expect inside the app's intents.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.ixritro.ugadi.photo.frame.effect";

    /**
     * Registers a fake activity, for example org.browser.Viewer, in Robolectric's package manager
     * that accepts VIEW intents for https links, so the app finds a handler for the store page.
     */
    private static void installViewer(MainActivity main, String packageName) {
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        ComponentName viewer = new ComponentName(packageName, packageName + ".Viewer");
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents only match filters that carry the DEFAULT category, so the viewer would
        // not resolve without it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void rateOpensTheStorePageInTheStoreAppOrElsewhere() throws Exception {
        MainActivity main = start();
        // With this set, starting an intent that no activity resolves throws in Robolectric, which
        // is why a viewer is installed before the first click.
        shadowOf(main.getApplication()).checkActivities(true);
        installViewer(main, "org.browser");
        click(main.findViewById(R.id.rateitbtn));
        Intent page = nextIntent();
        assertEquals(Uri.parse(STORE_PAGE), page.getData());
        // With only a browser present, the page intent is left open to any viewer instead of being
        // pinned to one package.
        assertNull(page.getPackage());

        // Once com.android.vending also handles https links, the next click is expected to aim the
        // same URL at that package.
        installViewer(main, "com.android.vending");
        click(main.findViewById(R.id.rateitbtn));
        page = nextIntent();
        assertEquals(Uri.parse(STORE_PAGE), page.getData());
        assertEquals("com.android.vending", page.getPackage());
    }

    @Test
    public void shareRecommendsTheAppThroughTheChooser() {
        click(start().findViewById(R.id.shareitbtn));
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The recommended text sits in the intent wrapped by the chooser: the fixed sentence, a
        // newline, the store URL and a trailing newline.
        assertEquals("Let me recommend you this application\n" + STORE_PAGE + "\n",
                chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackIsMailedOnlyWithBothFieldsFilled() {
        click(start().findViewById(R.id.feedbackbtn));
        FeedbackActivity feedback = next(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.subject)).setText("Frames");
        click(feedback.findViewById(R.id.submit));
        assertEquals("Please enter a subject and your feedback.", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());

        ((EditText) feedback.findViewById(R.id.feedbacktext)).setText("More borders, please.");
        click(feedback.findViewById(R.id.submit));
        // With both fields filled, the mail goes out as SENDTO on a bare mailto: URI, with the
        // subject and body carried as extras.
        Intent mail = nextIntent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("Frames", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More borders, please.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsAreListedAnimatedAndOpenTheirLink() {
        MainActivity main = start();
        assertEquals("Greeting Cards", ((TextView) row(main, R.id.appsRecyclerView, 1).findViewById(R.id.appname)).getText().toString());
        // assertSame checks that the icon runs the one shared animation object, not a copy of it.
        assertSame(AppConstant.anim, row(main, R.id.appsRecyclerView, 1).findViewById(R.id.appicon).getAnimation());
        assertTrue(AppConstant.anim.hasStarted());
        click(row(main, R.id.appsRecyclerView, 1));
        Intent link = nextIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link has to arrive percent-encoded, with %20 standing in for the space in "greeting
        // cards".
        assertEquals(Uri.parse("https://play.google.com/store/search?q=greeting%20cards&c=apps"), link.getData());
    }
}
