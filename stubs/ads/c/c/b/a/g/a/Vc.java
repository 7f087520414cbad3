// Stand-in for the ad SDK's reward item: ads are not rebuilt here.
package c.c.b.a.g.a;

public class Vc {
}
