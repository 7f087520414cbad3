/*
 * Fills ThirdActivity's border strip from a fixed drawable array, one cell per entry, and gives
 * each cell a ColorClickListener built from its holder and position. The constructor keeps only
 * the listener and does not store the activity argument.
 */
package app.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.ThirdActivity;

/**
 * The borders panel of ThirdActivity. Cell 0 is "no border"; a tap goes through ColorClickListener
 * to the shared ColorSelectListener.
 */
public final class ColorAdapter extends RecyclerView.Adapter {
    public final ThirdActivity.ItemListener listener;
    /**
     * getItemCount and onBindViewHolder both read this array, so adding a drawable here adds a
     * cell with no other change.
     */
    public final int[] colors = {R.drawable.transparent25x25, R.drawable.border1, R.drawable.border2, R.drawable.border3};

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only the holder reach the adapter that made it.
         */
        public final ColorAdapter adapter = ColorAdapter.this;

        public ColorViewHolder(View view) {
            super(view);
        }
    }

    public ColorAdapter(ThirdActivity activity, ThirdActivity.ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
        ColorViewHolder holder = (ColorViewHolder) x;
        ((ImageView) holder.itemView.findViewById(R.id.effectimg)).setImageResource(colors[i]);
        // A new listener is set on every bind, so a recycled view never keeps its earlier
        // position.
        holder.itemView.setOnClickListener(new ColorClickListener(holder, i));
    }
}
