/*
 * Base for all screen tests. start() runs SplashActivity through its lifecycle, and from then on
 * each test moves as a user would. click() performs a click and drains the main looper,
 * nextIntent() takes the next activity start the application recorded, and next() checks that
 * intent's target and builds that activity from it. State crosses screens only through the app
 * itself, mainly AppConstant.instance. Native graphics mode gives real pixels, which image(),
 * drawn() and assertColor() rely on.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the app from its launcher activity and follows the screens it opens, as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /** The first background listed: assets/b/b3.webp. */
    protected static final int FIRST_BACKGROUND = Color.rgb(30, 136, 229);

    /**
     * FileProvider keeps each authority's folders for the life of the class, and Robolectric gives
     * every test new folders.
     */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // Read by reflection; if FileProvider has no field of that name, getDeclaredField throws
        // and every test fails before it starts.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    protected MainActivity start() {
        // setup() drives create through resume; the splash starts MainActivity and finishes
        // itself, so only its recorded intent is followed.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(MainActivity.class);
    }

    /** Main screen, Start, the first background: the photo screen. */
    protected SecondActivity photoScreen() {
        click(start().findViewById(R.id.startbtn));
        click(row(next(BgsActivity.class), R.id.bgsRecyclerView, 0));
        return next(SecondActivity.class);
    }

    /** The photo screen with a gallery photo of one colour over the first background. */
    protected SecondActivity framedPhoto(int color) throws Exception {
        SecondActivity second = photoScreen();
        // The photo screen shows a dialog at this point, and its gallery button starts the pick
        // answered below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gallerybtn));
        Intent pick = nextIntent();
        File photo = image(new File(second.getCacheDir(), "picked.png"), color);
        // Results are not delivered on their own; this hands the screen an OK result whose data is
        // a file URI to picked.png.
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView background = second.findViewById(R.id.bgframe);
        waitFor(() -> background.getDrawable() != null);
        return second;
    }

    /** The next screen that was started, checked to be of the given class, brought up on screen. */
    protected static <T extends Activity> T next(Class<T> type) {
        return next(nextIntent(), type);
    }

    protected static <T extends Activity> T next(Intent intent, Class<T> type) {
        // Only explicit intents work here: getComponent is null for an implicit one such as a
        // chooser, and this line would throw.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed so that its extras reach the new activity; idle() then runs
        // whatever its startup posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static Intent nextIntent() {
        // Consumes the recorded start and returns null when nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static View row(Activity activity, int recycler, int position) {
        // This is the child at that index among the laid-out views. It matches the adapter
        // position only while the list is unscrolled, and it is null past the last laid-out row.
        return ((RecyclerView) activity.findViewById(recycler)).getChildAt(position);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds; image loads finish on Glide's own threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, checking before each sleep; idle() lets
        // results posted from other threads reach the views.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A 40 x 30 image of one colour, as PNG or JPEG by the file's ending. */
    protected static File image(File file, int color) throws Exception {
        // Creates any missing parent folders, so a test can write where the app has not made a
        // folder yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any name not ending in ".png", such as "x.jpeg", gets JPEG, which loses a little
            // even at quality 100.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** What the view draws. */
    protected static Bitmap drawn(View view) {
        // The view must be laid out, because createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Each channel within a few steps, as JPEG and blending leave them. */
    protected static void assertColor(int expected, int actual) {
        // Alpha is not compared. An expected (119, 129, 139) passes against (124, 129, 139) but
        // fails against (126, 129, 139).
        assertTrue(String.format("expected %08x, was %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 6
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= 6
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 6);
    }
}
