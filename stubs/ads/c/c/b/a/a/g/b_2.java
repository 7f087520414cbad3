// Stand-in for the ad SDK's rewarded video listener: ads are not rebuilt here.
package c.c.b.a.a.g;

import c.c.b.a.g.a.Vc;

public interface b_2 {
    /** Loaded. */
    void E();

    /** Opened. */
    void n();

    /** Video completed. */
    void o();

    /** Failed to load, with an error code. */
    void a(int errorCode);

    /** Rewarded with an item. */
    void a(Vc item);

    void s();

    void p();

    void t();
}
