// Stand-in for the ad SDK's rewarded video ad type: ads are not rebuilt here. c.c.b.a.g.a._c
// implements it.
package c.c.b.a.a.g;

public interface a_2 {
}
