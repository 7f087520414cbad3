/*
 * Shows greeting categories in a two-column RecyclerView grid filled by a GreetingAdapter, which
 * is given the GreetingListener created when the activity is constructed. A banner ad is loaded
 * below it, portrait orientation is requested on every resume, and exceptions in both lifecycle
 * methods are reported through ErrorReportTask.
 */
package com.ixritro.ugadi.photo.frame.effect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.ErrorReportTask;
import app.frame.GreetingAdapter;
import app.frame.GreetingListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 *  Activity to display greeting categories by using Recycler view.
 *  Display the AdMob BannerAd.
 */
public final class GreetingCategoryActivity extends AppCompatActivity {
    public GreetingAdapter greetingAdapter;
    public HashMap viewCache;
    /**
     * Created as a field initializer before onCreate runs, so the adapter never receives a null
     * listener.
     */
    public final ClickListener clickListener = new GreetingListener(this);

    // Set the layout in OnCreate and set up the RecyclerView with the GridLayoutManager and Set the allocated adapter.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_greeting_category);
            // The layout activity_greeting_category uses the id bgsRecyclerView for its list.
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.bgsRecyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            this.greetingAdapter = new GreetingAdapter(this, this.clickListener);
            // Served from the cache filled by the previous lookup.
            recyclerView = (RecyclerView) this.findCachedView(R.id.bgsRecyclerView);
            GreetingAdapter adapter = this.greetingAdapter;

            recyclerView.setAdapter(adapter);
            ((AdView) this.findCachedView(R.id.adView)).loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"GreetingCategoryActivity-onCreate", e.getLocalizedMessage()});
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
            setRequestedOrientation(1);
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"GreetingCategoryActivity-onResume", e.getLocalizedMessage()});
        }

    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null from findViewById is stored but is treated as a miss again on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Declares no methods; clickListener is typed by it.
     */
    public interface ClickListener {
    }
}
