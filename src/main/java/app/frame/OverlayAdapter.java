/*
 * Drawable strip shared with subclasses: the protected constructor takes the drawable array and
 * the kind, and every cell forwards its own drawable with that kind on tap. The public constructor
 * fixes three overlay drawables and kind 1 and does not keep the activity.
 */
package app.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.ThirdActivity;

/**
 * The overlays panel of ThirdActivity. A tap sends the overlay drawable to the shared
 * ColorSelectListener with kind 1. StickersAdapter lists its drawables the same way.
 */
public class OverlayAdapter extends RecyclerView.Adapter {
    public final ThirdActivity.ItemListener listener;
    public final int[] items;
    public final int kind;

    public OverlayAdapter(ThirdActivity activity, ThirdActivity.ItemListener listener) {
        this(listener, new int[]{R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3}, 1);
    }

    /**
     * The kind is passed unchanged to onColorSelected, so it must match a branch there.
     */
    protected OverlayAdapter(ThirdActivity.ItemListener listener, int[] items, int kind) {
        this.listener = listener;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((ImageView) holder.itemView.findViewById(R.id.effectimg)).setImageResource(items[i]);
        // The cast runs when the cell is tapped, outside any try, so the listener must be a
        // ColorSelectListener.
        holder.itemView.setOnClickListener(v -> ((ColorSelectListener) listener).onColorSelected(items[i], kind));
    }
}
