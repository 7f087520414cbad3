// Stand-in for the ad SDK's entry point that hands out the rewarded video ad: ads are not rebuilt
// here.
package c.c.b.a.g.a;

import android.content.Context;

import c.c.b.a.a.g.a_2;

public class Ht {
    private static final Ht INSTANCE = new Ht();

    public static Ht a() {
        return INSTANCE;
    }

    public a_2 a(Context context) {
        return new _c();
    }
}
