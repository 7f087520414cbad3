// Stand-in for the ad SDK's ad request and its builder a_2: ads are not rebuilt here.
package c.c.b.a.a;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
