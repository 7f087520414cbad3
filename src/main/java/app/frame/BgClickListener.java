/*
 * Routes a tap on a background tile: an empty path calls onMoreSelected, and any other path calls
 * onBackgroundSelected with it. The adapter's listener must be a BgsSelectionCallback.
 */
package app.frame;

import android.view.View;

public final class BgClickListener implements View.OnClickListener {
    public final BgsAdapter.BgViewHolder holder;
    public final String path;
    @Override
    public final void onClick(View view){
       if(path.equals("")){
           ((BgsSelectionCallback)holder.adapter.listener).onMoreSelected();
       }else {
           ((BgsSelectionCallback)holder.adapter.listener).onBackgroundSelected(path);
       }
    }
    public BgClickListener(BgsAdapter.BgViewHolder holder,String path){
        this.holder = holder;
        this.path = path;
    }
}
