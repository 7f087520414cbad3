/*
 * Shows one cell per entry of AppConstant's greeting list, reading that list afresh for the count
 * and for every bind. Each bind sizes the image from the screen width, loads it with Glide through
 * the application context and sets a tap handler for that position.
 */
package app.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.ugadi.photo.frame.effect.GreetingCategoryActivity;
import com.ixritro.ugadi.photo.frame.effect.R;

/**
 * Lists AppConstant's greeting items, two to a row. A tap sends the item's index to the
 * GreetingListener.
 */
public final class GreetingAdapter extends RecyclerView.Adapter {
    public final GreetingCategoryActivity.ClickListener listener;
    public final Context context;

    public GreetingAdapter(Context context, GreetingCategoryActivity.ClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return AppConstant.instance.getGreetingCategories().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        try {
            // Same cell as a background: 1080 / 2.2 = 490 wide, 3/5 of that high.
            int size = (int) (AppConstant.instance.getScreenWidth() / 2.2);
            ImageView image = holder.itemView.findViewById(R.id.bgimg);
            image.getLayoutParams().width = size;
            // 490 * 3 is 1470 in integer maths, and 1470 / 5.0 is 294.0, so the cell is 490 by
            // 294.
            image.getLayoutParams().height = (int) (size * 3 / 5.0);
            Glide.with(context.getApplicationContext()).load(AppConstant.instance.getGreetingCategories().get(i).image).into(image);
            // The cast runs at tap time, outside the try, so the listener passed in must be a
            // GreetingListener; i is the position captured at this bind.
            holder.itemView.setOnClickListener(v -> ((GreetingListener) listener).onGreetingSelected(i));
        } catch (Exception e) {
            new ErrorReportTask().execute("GreetingAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
