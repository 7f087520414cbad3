/*
 * Shows a list of photo paths as album cards in a RecyclerView. Each card is sized from the screen
 * width, its image is loaded with Glide, and four tap targets each get an AlbumActionListener that
 * carries an action number, the holder and the path. The photos list is kept by reference, so the
 * owner must notify the adapter when it changes.
 */
package app.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.ugadi.photo.frame.effect.AlbumActivity;
import com.ixritro.ugadi.photo.frame.effect.R;

import java.util.ArrayList;

import unnamed.AlbumActionListener;

public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Callback supplied by the owning screen; any holder can reach it through its adapter field.
     */
    public final AlbumActivity.ClickListener listener;
    public final Context context;
    public final ArrayList<String> photos;

    public final class AlbumViewHolder extends RecyclerView.ViewHolder{
        /**
         * Captures the enclosing adapter, so code that holds only a view holder can get at the
         * listener, context and photos.
         */
        public final AlbumAdapter adapter = AlbumAdapter.this;
        public AlbumViewHolder(View view) {
            super(view);
        }
    }

    public AlbumAdapter(Context context, AlbumActivity.ClickListener navigateToNextScreen, ArrayList<String> photos) {
        this.context=context;
        this.listener = navigateToNextScreen;
        this.photos=photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
        return new AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
        AlbumViewHolder holder=(AlbumViewHolder)x;
        // The lookup sits outside the try block, so an index past the end throws to RecyclerView
        // instead of being reported.
        String path = photos.get(i);
        String path1 =  path;
        try {
            // Integer division: on a screen 1080 pixels wide, each action button becomes 135 by
            // 135.
            int buttonSize= (AppConstant.instance.getScreenWidth()/8);
            holder.itemView.findViewById(R.id.delete_img).getLayoutParams().width=buttonSize;  holder.itemView.findViewById(R.id.delete_img).getLayoutParams().height=buttonSize;
            holder.itemView.findViewById(R.id.share_img).getLayoutParams().width=buttonSize;  holder.itemView.findViewById(R.id.share_img).getLayoutParams().height=buttonSize;
            holder.itemView.findViewById(R.id.setwall_img).getLayoutParams().width=buttonSize;  holder.itemView.findViewById(R.id.setwall_img).getLayoutParams().height=buttonSize;
            // The photo is just under half the screen wide with a 3:5 height; at 1080 this gives
            // 514 wide and (int)308.4 = 308 high.
            double photoWdth=AppConstant.instance.getScreenWidth()/2.1;
            int photoWidth=(int)photoWdth;
            holder.itemView.findViewById(R.id.photo_img).getLayoutParams().width=photoWidth;
            holder.itemView.findViewById(R.id.photo_img).getLayoutParams().height=(int)(photoWidth*3/5.0);
            holder.itemView.findViewById(R.id.mainlayout).getLayoutParams().width=photoWidth;
            // Card height stacks the button row, the photo height and 10 extra pixels: 135 + 308.4
            // + 10 truncates to 453.
            holder.itemView.findViewById(R.id.mainlayout).getLayoutParams().height=(int) (buttonSize + photoWidth*3/5.0 + 10);
            Context context=this.context;
            // A null context becomes an exception that the catch below reports, so the image and
            // all click handlers stay unset for that card.
            if (context!=null) {
                Glide.with(context.getApplicationContext()).load(path1).into((ImageView) holder.itemView.findViewById(R.id.photo_img));
                // The number tells AlbumActionListener which target was tapped: 0 the whole card,
                // 1 the delete button, 2 share, 3 setwall.
                holder.itemView.setOnClickListener(new AlbumActionListener(0, holder, path1));
                holder.itemView.findViewById(R.id.delete_img).setOnClickListener(new AlbumActionListener(1, holder, path1));
                holder.itemView.findViewById(R.id.share_img).setOnClickListener(new AlbumActionListener(2, holder, path1));
                holder.itemView.findViewById(R.id.setwall_img).setOnClickListener(new AlbumActionListener(3, holder, path1));
            }else{
                throw new NullPointerException();
            }
        }catch (Exception e){
            // Any failure while binding goes to a new ErrorReportTask with a fixed tag and the
            // exception's message instead of propagating.
            new ErrorReportTask().execute("AlbumAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
