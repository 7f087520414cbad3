// Stand-in for the ad SDK's rewarded video ad: ads are not rebuilt here. A load reports loaded on
// the main thread; showing it reports opened and video completed.
package c.c.b.a.g.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.c_2;
import c.c.b.a.a.g.a_2;
import c.c.b.a.a.g.b_2;

public class _c implements a_2 {
    private b_2 listener;
    private boolean loaded;

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(String adUnitId, c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.E();
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.n();
            listener.o();
        }
    }

    /** Resume. */
    public void c(Context context) {
    }

    /** Pause. */
    public void b(Context context) {
    }

    /** Destroy. */
    public void a(Context context) {
        listener = null;
    }
}
