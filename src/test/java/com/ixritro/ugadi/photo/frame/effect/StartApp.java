/*
 * Starts the app the same way the other tests do and prints, in depth-first order, the texts its
 * first screen shows.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: Robolectric hosts the app, which starts from its launcher activity;
 * this prints the screen it reaches and the texts that screen shows, buttons in brackets.
 */
public class StartApp extends AppTest {
    @Test
    public void show() {
        Activity screen = start();
        // Only the class name comes from the app; "SplashActivity ->" is fixed text.
        System.out.println("SplashActivity -> " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. Buttons are tested before TextView
     * because Button extends TextView and would otherwise lose its brackets. Empty TextViews print
     * nothing, and only groups that are not TextViews are descended into, in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
