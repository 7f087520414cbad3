/*
 * Immutable holder of two values, either of which may be null, with value-based equality, matching
 * hashing and a "(first, second)" string form.
 */
package util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

    @Override
    public int hashCode() {
        A a = this.first;
        // A null component counts as 0, so (null, null) hashes to 0 and (a, null) hashes to 31
        // times a's hash.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        return hashCode + (b != null ? b.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Pair) {
                Pair pair = (Pair) obj;
                // areEqual treats two nulls as equal and otherwise uses equals, so both components
                // must match for the pairs to be equal.
                if (!Intrinsics.areEqual(this.first, pair.first) || !Intrinsics.areEqual(this.second, pair.second)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
