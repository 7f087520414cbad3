/*
 * Reports a color tap to the adapter's listener, which must be a ColorSelectListener. Position 0
 * sends a transparent drawable, and any other position sends the adapter's colors entry at that
 * index. Both cases pass the value 2.
 */
package app.frame;

import android.view.View;

import com.ixritro.ugadi.photo.frame.effect.R;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter.ColorViewHolder holder;
    public final int i;

    @Override
    public final void onClick(View view) {
       if(i==0){
           ((ColorSelectListener)holder.adapter.listener).onColorSelected(R.drawable.transparent25x25,2);
       }else {
           ((ColorSelectListener)holder.adapter.listener).onColorSelected(holder.adapter.colors[i],2);
       }
    }
    public ColorClickListener(ColorAdapter.ColorViewHolder holder,int i){
        this.holder = holder;
        this.i = i;
    }
}
