/*
 * Mutable start and end pair whose setters return the same instance, so calls can be chained.
 */
package app.core;

public class IntRange {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public IntRange setStart(int start) {
        this.start = start;
        return this;
    }

    public int getEnd() {
        return end;
    }

    public IntRange setEnd(int end) {
        this.end = end;
        return this;
    }
}
