/*
 * Checks the photo screen's share buttons on a saved photo that is opened from the album screen.
 * photo() writes a red image into the album folder, walks from the main menu through the album's
 * first row, and records in shared the FileProvider URI for that same file. Every share intent is
 * expected to carry that URI, so photo() has to run before shared is read.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.frame.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PhotoShareTest extends AppTest {
    /**
     * Filled in by photo() and compared with the EXTRA_STREAM of each share intent.
     */
    private Uri shared;

    /** A saved photo opened from the album. */
    private PhotoActivity photo() throws Exception {
        MainActivity main = start();
        File saved = image(new File(AppConstant.instance.getAlbumPath(), "20260101120000.jpg"), Color.RED);
        // Built with the app's own provider authority, so it equals the content URI the app hands
        // to other apps.
        shared = FileProvider.getUriForFile(main, main.getString(R.string.fileprovider_authorities), saved);
        click(main.findViewById(R.id.mycreationbtn));
        // The album holds only the file written above, so row 0 is that photo.
        click(row(next(AlbumActivity.class), R.id.albumRecyclerview, 0));
        return next(PhotoActivity.class);
    }

    @Test
    public void sharesThePhotoWithAnInstalledAppByMailAndThroughTheChooser() throws Exception {
        PhotoActivity photo = photo();
        // An installed package entry without any activity is enough for the WhatsApp button to
        // send straight to it.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(photo.getPackageManager()).installPackage(whatsapp);

        click(photo.findViewById(R.id.whatsappbtn));
        Intent send = nextIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // The read-grant flag lets the receiving app open the content URI it is given.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(photo.findViewById(R.id.mailbtn));
        Intent mail = nextIntent();
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(shared, mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        click(photo.findViewById(R.id.morebtn));
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the plain send intent, so the photo URI is read from the inner intent.
        assertEquals(shared, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void anAppThatIsNotInstalledIsNamedAndNothingStarts() throws Exception {
        // No package named for Instagram is installed here, so the button is expected to toast and
        // start no intent.
        click(photo().findViewById(R.id.instagrambtn));
        assertEquals("Instagram is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }
}
