/*
 * Launching from the splash must reach a main screen whose six buttons carry these labels in this
 * order, each with a click listener, and whose app list starts with "Photo Frames".
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void launcherOpensTheMainScreen() {
        MainActivity main = start();
        int[] buttons = {R.id.startbtn, R.id.mycreationbtn, R.id.rateitbtn, R.id.shareitbtn, R.id.feedbackbtn, R.id.greetingbtn};
        String[] labels = {"Start", "My Creations", "Rate", "Share", "Feedback", "Greetings"};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = main.findViewById(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            assertTrue(button.hasOnClickListeners());
        }
        assertEquals("Photo Frames", ((TextView) row(main, R.id.appsRecyclerView, 0).findViewById(R.id.appname)).getText().toString());
    }
}
