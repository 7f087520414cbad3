/*
 * Runs one of four album-item options for the file path held in path, chosen by action: open,
 * delete, share or set as wallpaper. The open, share and wallpaper options first store the path in
 * AppConstant's shared image path. Open and share then call back the adapter's AlbumItemListener,
 * so the path is already stored when that callback runs. Wallpaper decodes the stored path itself.
 * Delete walks the file tree, then removes the path from the adapter's photo list and refreshes
 * the adapter.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import app.frame.AlbumAdapter;
import app.frame.AlbumItemListener;
import app.frame.AppConstant;
import app.frame.ErrorReportTask;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Handles the four album item options, chosen by action. owner must be an
 * AlbumAdapter.AlbumViewHolder and path a String file path.
 */
public final class AlbumActionListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object path;

    public AlbumActionListener(int action, Object owner, Object path) {
        this.action = action;
        this.owner = owner;
        this.path = path;
    }

    // Album item option click listeners
    @Override
    public final void onClick(View view) {
        // Any action outside 0 to 3 reaches throw null, which raises a NullPointerException.
        switch (action) {
            default:
                throw null;

            case 0: /* open */
                // Storing the path first means AppConstant already holds it when onOpen runs.
                AppConstant.instance.setImagePath((String)path);
                ((AlbumItemListener) ((AlbumAdapter.AlbumViewHolder) owner).adapter.listener).onOpen();
                return;

            case 1: /* delete */
                File dir = new File((String) path);
                if (dir.exists()) {
                    boolean success = true;
                    // Walk bottom-up so each directory is emptied before it is deleted.
                    Iterator<File> iterator = new FileTreeWalk(dir, FileWalkDirection.BOTTOM_UP).iterator();
                    while (iterator.hasNext()) {
                        File item = iterator.next();
                        // A file that is already gone counts as deleted: delete() returns false
                        // for it, but exists() is then false too.
                        success = (item.delete() || !item.exists()) && success;
                    }

                    ((AlbumAdapter.AlbumViewHolder) owner).adapter.photos.remove((String) path);
                    ((AlbumAdapter.AlbumViewHolder) owner).adapter.notifyDataSetChanged();
                } else {
                    ((AlbumAdapter.AlbumViewHolder) owner).adapter.photos.remove((String) path);
                    ((AlbumAdapter.AlbumViewHolder) owner).adapter.notifyDataSetChanged();
                }
                return;

            case 2: /* share */
                AppConstant.instance.setImagePath((String)path);
                ((AlbumItemListener) ((AlbumAdapter.AlbumViewHolder) owner).adapter.listener).onShare();
                return;

            case 3: /* apply as wallpaper */
                AppConstant.instance.setImagePath((String)path);

                AlbumItemListener albumItemListener = ((AlbumItemListener) ((AlbumAdapter.AlbumViewHolder) owner).adapter.listener);
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(albumItemListener.activity.getApplicationContext());
                try {
                    // The bitmap is decoded from the image path stored in AppConstant just above,
                    // not from path directly.
                    myWallpaperManager.setBitmap(BitmapFactory.decodeFile(AppConstant.instance.getImagePath()));
                    Toast.makeText(albumItemListener.activity, "Set image as wallpaper.", Toast.LENGTH_SHORT).show();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    new ErrorReportTask().execute("AlbumActivity - Set as wall", e1.getLocalizedMessage());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    new ErrorReportTask().execute("AlbumActivity - Set as wall", e2.getLocalizedMessage());
                }
                return;
        }
    }
}
