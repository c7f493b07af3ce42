/*
 * Checks Boolean values against an expected flag set through fluent setters, with test casting its
 * argument to Boolean and a null value never matching.
 */
package app.core;

public class BooleanComparison implements ValueFilter {
    private int count;
    private boolean expected;

    @Override
    public boolean test(Object obj) {
        // Any argument that is not a Boolean throws ClassCastException here.
        return matches((Boolean) obj);
    }

    public BooleanComparison setCount(int count) {
        this.count = count;
        return this;
    }

    private boolean isExpected() {
        return expected;
    }

    public BooleanComparison setExpected(boolean expected) {
        this.expected = expected;
        return this;
    }

    public boolean matches(Boolean value) {
        return value != null && isExpected() == value;
    }
}
