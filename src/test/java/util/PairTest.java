/*
 * Checks Pair's value equality: two pairs are equal when both parts are equal, with null allowed
 * in either part, equal pairs have equal hash codes, and a pair never equals a non-Pair such as
 * its string form.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PairTest {
    @Test
    public void equalWhenBothComponentsAreEqualNullsIncluded() {
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        assertEquals(new Pair<>("a", 1).hashCode(), new Pair<>("a", 1).hashCode());
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertNotEquals(new Pair<>(null, 1), new Pair<>("a", 1));
        assertNotEquals(new Pair<>("a", 1), "(a, 1)");
    }
}
