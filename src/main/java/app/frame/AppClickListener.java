/*
 * Forwards a tap on an app row to onAppClick with its AppInfo. The adapter's listener must be an
 * AppSelectListener, or the cast fails.
 */
package app.frame;

import android.view.View;

public final class AppClickListener implements View.OnClickListener {
    public final AppsAdapter.AppViewHolder holder;
    public final AppInfo app;
    @Override
    public final void onClick(View view){
        ((AppSelectListener)holder.adapter.listener).onAppClick(app);
    }
    public AppClickListener(AppsAdapter.AppViewHolder holder,AppInfo app){
        this.holder = holder;
        this.app = app;
    }
}
