/*
 * Wires the home screen in onCreate. Each button gets a MainMenuClickListener with its index, and
 * the horizontal list gets an AppsAdapter sharing the activity's one AppSelectListener. A failure
 * during setup is logged, leaving whatever was set up before it.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.AppSelectListener;
import app.frame.AppsAdapter;
import app.frame.ErrorReportTask;

import unnamed.MainMenuClickListener;

/**
 * Main screen: six buttons (frame a photo, album, rate, share the app, feedback, greetings) and
 * the list of more apps.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Built with the field, so it holds this activity from construction and is handed to the
     * adapter as the tap handler.
     */
    public final AppListener listener = new AppSelectListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main);
            // Button kinds 0 to 5 of MainMenuClickListener, in this order.
            int[] buttons = {R.id.startbtn, R.id.mycreationbtn, R.id.rateitbtn, R.id.shareitbtn, R.id.feedbackbtn, R.id.greetingbtn};
            for (int kind = 0; kind < buttons.length; kind++) {
                findViewById(buttons[kind]).setOnClickListener(new MainMenuClickListener(kind, this));
            }
            RecyclerView apps = findViewById(R.id.appsRecyclerView);
            apps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            apps.setAdapter(new AppsAdapter(this, listener));
        } catch (Exception e) {
            new ErrorReportTask().execute("MainActivity - onCreate", e.getLocalizedMessage());
        }
    }

    /**
     * Declares no methods, so reaching onAppClick needs the concrete AppSelectListener type.
     */
    public interface AppListener {
    }
}
