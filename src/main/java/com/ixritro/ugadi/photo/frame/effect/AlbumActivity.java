package com.ixritro.ugadi.photo.frame.effect;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.AlbumAdapter;
import app.frame.DescendingStringComparator;
import app.frame.AlbumItemListener;
import app.frame.AppConstant;
import app.frame.ErrorReportTask;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.text.StringsKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/*
  Activity to display Album Images
  Showing AdMob BannerAd and Album Images by using Recycler view
*/
public final class AlbumActivity extends AppCompatActivity {
    public HashMap viewCache;
    public final AlbumActivity.ClickListener listener = new AlbumItemListener(this);

    /**
     * Static form of buildImageUri for callers that hold only an activity reference. It returns
     * null when the current image file does not exist.
     */
    public static final Uri getImageUri(AlbumActivity activity) {
        return activity.buildImageUri();
    }

 // In onCreate(), we set the layout for this activity, set the Recyclerview adapter and display the BannerAd.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_album);
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.albumRecyclerview);
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView = (RecyclerView) this.findCachedView(R.id.albumRecyclerview);
            recyclerView.setAdapter(new AlbumAdapter(this, this.listener, this.loadAlbumImages()));
            ((AdView) this.findCachedView(R.id.adView)).loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"AlbumActivity-onCreate", e.getLocalizedMessage()});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // 1 requests portrait orientation. It is reapplied on every resume.
            setRequestedOrientation(1);
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"AlbumActivity - onResume", e.getLocalizedMessage()});
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A lookup that finds no view stores null, so the next call for that id searches again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Returns the album paths that pass the ".jpg" check, sorted with DescendingStringComparator. The result
     * is never null. A missing folder is created and gives an empty list. On an exception the
     * error is reported and the paths gathered so far are returned.
     */
    public final ArrayList<String> loadAlbumImages() {
        ArrayList images = new ArrayList();
        try {
            File album = new File(AppConstant.instance.getAlbumPath());
            if (album.exists()) {
                File[] listFiles = album.listFiles();
                // listFiles gives null when the path is not a directory or cannot be read, so that
                // case is treated like an empty folder.
                if (listFiles != null && listFiles.length != 0) {
                    File[] s = listFiles;
                    int size = listFiles.length;
                    for (int i = 0; i < size; ++i) {
                        File ff = s[i];
                        String absolutePath = ff.getAbsolutePath();
                        if (StringsKt.endsWith(absolutePath, ".jpg", false)) {
                            images.add(ff.getAbsolutePath());
                        }
                    }
                }
            } else {
                // The folder is created for later use. This call still returns an empty list.
                album.mkdirs();
            }
            Collections.sort(images, DescendingStringComparator.instance);
            return images;
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"SuitsListFragment-getSuitsFromStorage", e.getLocalizedMessage()});
            return images;
        }
    }

   // Build URI from the current image file; null if the file does not exist.
    public final Uri buildImageUri() {
        File image = new File(AppConstant.instance.getImagePath());
        Uri uri = null;
        if (image.exists()) {
            // From API 23 the file is shared as a content URI through FileProvider. Its authority
            // must match the fileprovider_authorities string. Plain file URIs passed to other apps
            // fail from API 24 on.
            if (Build.VERSION.SDK_INT > 22) {
                uri = FileProvider.getUriForFile(this, this.getString(R.string.fileprovider_authorities), image);
            } else {
                uri = Uri.fromFile(image);
            }
        }
        return uri;
    }

    public interface ClickListener {
    }
}
