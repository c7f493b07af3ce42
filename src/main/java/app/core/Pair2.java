/*
 * Immutable pair of two values, either of which may be null, with value-based equality.
 */
package app.core;

public class Pair2<A, B> {
    private final A first;
    private final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        int hashFirst = this.first != null ? this.first.hashCode() : 0;
        int hashSecond = this.second != null ? this.second.hashCode() : 0;
        // A null part counts as hash 0. For example, part hashes 2 and 3 give (2+3)*3+2 = 17.
        return (hashFirst + hashSecond) * hashSecond + hashFirst;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Pair2) {
            Pair2 x = (Pair2)other;
            // Each part matches when both are null, are the same reference, or are equal by
            // equals; type arguments aren't checked.
            return (this.first == x.first || this.first != null && x.first != null && this.first.equals(x.first)) && (this.second == x.second || this.second != null && x.second != null && this.second.equals(x.second));
        } else {
            return false;
        }
    }

    public A getFirst() {
        return this.first;
    }

    public B getSecond() {
        return this.second;
    }
}
