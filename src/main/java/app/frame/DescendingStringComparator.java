/*
 * Orders Strings from greatest to least by swapping the arguments: compare("a", "b") returns
 * "b".compareTo("a"), which is positive.
 */
package app.frame;

import java.util.Comparator;

public final class DescendingStringComparator<T> implements Comparator {
    public static final DescendingStringComparator instance = new DescendingStringComparator();

    @Override
    public int compare(Object b, Object a) {
        String a2 = (String)a;
        return a2.compareTo((String)b);
    }
}
