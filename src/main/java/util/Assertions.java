/*
 * Records at class load whether assertions are enabled for this class.
 */
package util;

public final class Assertions {
    public static final boolean assertionsEnabled;

    static {
        new Assertions();
        assertionsEnabled = Assertions.class.desiredAssertionStatus();
    }
}
