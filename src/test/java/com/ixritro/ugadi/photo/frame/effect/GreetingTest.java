/*
 * Checks the Greetings button both ways. Online, it opens the category list, and tapping the third
 * row shows a greeting fragment; offline, it only shows a toast.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.GreetingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GreetingTest extends AppTest {
    @Test
    public void theThirdGreetingIsShownWithItsNumber() throws Exception {
        click(start().findViewById(R.id.greetingbtn));
        GreetingCategoryActivity greetings = next(GreetingCategoryActivity.class);
        assertEquals(4, ((RecyclerView) greetings.findViewById(R.id.bgsRecyclerView)).getAdapter().getItemCount());
        click(row(greetings, R.id.bgsRecyclerView, 2));
        // The fragment is found in the activity's root content container.
        Fragment shown = greetings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View view = ((GreetingFragment) shown).requireView();
        // Row index 2 is shown as "# 3", because numbering starts at one.
        assertEquals("# 3", ((TextView) view.findViewById(R.id.sno)).getText().toString());
        ImageView image = view.findViewById(R.id.greeting);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void withoutANetworkTheButtonSaysSoAndOpensNothing() {
        MainActivity main = start();
        // With no active network info the device looks offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main.findViewById(R.id.greetingbtn));
        assertEquals(main.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
        // Null here means no activity was started at all.
        assertNull(nextIntent());
    }
}
