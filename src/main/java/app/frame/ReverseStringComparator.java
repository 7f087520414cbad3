/*
 * Sorts Strings in descending order, because compare returns the second argument compared with the
 * first; non-String elements cause a ClassCastException.
 */
package app.frame;

import java.util.Comparator;

public final class ReverseStringComparator<T> implements Comparator {
    public static final ReverseStringComparator instance = new ReverseStringComparator();

    @Override
    public int compare(Object b, Object a) {
        String a2 = (String)a;
        return a2.compareTo((String)b);
    }

}
