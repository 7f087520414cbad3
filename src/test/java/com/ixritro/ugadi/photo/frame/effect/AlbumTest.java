/*
 * Exercises the album screen opened by the main screen's My Creations button. album() writes four
 * images into the album folder, keeps the one expected at the top in newest, and opens
 * AlbumActivity. Most tests then act on row 0 and check the result through what the app leaves
 * behind: the adapter's photos list, the file itself, the shared image path, the started chooser,
 * the latest toast or the wallpaper bitmap.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.AlbumAdapter;
import app.frame.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class AlbumTest extends AppTest {
    /**
     * Differs from every other image's colour, so a pixel check shows which file was used.
     */
    private static final int NEWEST = Color.rgb(0, 200, 0);
    private File newest;

    /** The album with three saved JPEGs of different days and one PNG. */
    private AlbumActivity album() throws Exception {
        MainActivity main = start();
        File folder = new File(AppConstant.instance.getAlbumPath());
        // Written out of name order and with a PNG among them, so the expected listing can come
        // only from the screen's own sorting and filtering, not from the order of writing.
        image(new File(folder, "20260101120000.jpg"), Color.RED);
        newest = image(new File(folder, "20260301120000.jpg"), NEWEST);
        image(new File(folder, "20260201120000.jpg"), Color.BLUE);
        image(new File(folder, "20260401120000.png"), Color.BLACK);
        click(main.findViewById(R.id.mycreationbtn));
        return next(AlbumActivity.class);
    }

    private static AlbumAdapter adapter(AlbumActivity album) {
        return (AlbumAdapter) ((RecyclerView) album.findViewById(R.id.albumRecyclerview)).getAdapter();
    }

    @Test
    public void listsTheSavedJpegsNewestFirst() throws Exception {
        AlbumActivity album = album();
        String folder = AppConstant.instance.getAlbumPath() + "/";
        // Descending name order, absolute paths, and the PNG left out.
        assertEquals(Arrays.asList(folder + "20260301120000.jpg", folder + "20260201120000.jpg", folder + "20260101120000.jpg"), adapter(album).photos);
    }

    @Test
    public void anEmptyOrMissingFolderGivesAnEmptyAlbum() {
        MainActivity main = start();
        File folder = new File(AppConstant.instance.getAlbumPath());
        // File.delete removes a directory only when it is empty, so the visits below run without
        // the folder whenever it had no entries.
        folder.delete();
        // Opened twice, so a repeat visit must give no rows, just as the first one does.
        for (int visit = 0; visit < 2; visit++) {
            click(main.findViewById(R.id.mycreationbtn));
            assertEquals(0, adapter(next(AlbumActivity.class)).getItemCount());
        }
    }

    @Test
    public void aTapShowsThePhoto() throws Exception {
        click(row(album(), R.id.albumRecyclerview, 0));
        // The tap must record the file's path in AppConstant before PhotoActivity opens.
        assertEquals(newest.getPath(), AppConstant.instance.getImagePath());
        ImageView shown = next(PhotoActivity.class).findViewById(R.id.savedphoto);
        waitFor(() -> shown.getDrawable() != null);
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        AlbumActivity album = album();
        click(row(album, R.id.albumRecyclerview, 0).findViewById(R.id.delete_img));
        assertFalse(newest.exists());
        // Both the adapter's count and the laid-out children drop to two, so the row must leave
        // the data and the screen.
        assertEquals(2, adapter(album).getItemCount());
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.albumRecyclerview)).getChildCount());
    }

    @Test
    public void shareOffersThePhotosContentUri() throws Exception {
        AlbumActivity album = album();
        click(row(album, R.id.albumRecyclerview, 0).findViewById(R.id.share_img));
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected URI is built with the same FileProvider authority, so a plain file URI
        // would not be equal.
        assertEquals(FileProvider.getUriForFile(album, album.getString(R.string.fileprovider_authorities), newest),
                share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void setWallpaperPutsThePhotoOnTheWallpaper() throws Exception {
        AlbumActivity album = album();
        click(row(album, R.id.albumRecyclerview, 0).findViewById(R.id.setwall_img));
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast());
        // The tolerant colour check allows for JPEG loss in the saved file.
        assertColor(NEWEST, shadowOf(WallpaperManager.getInstance(album)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));
    }
}
