/*
 * Holds a lower and an upper long bound, each -1 until set. The chaining setters take boxed Longs
 * and unbox them, so passing null throws NullPointerException.
 */
package app.core;

public class RangeLimits {

    //region - Fields

    private long lowerBound = -1;
    private long upperBound = -1;

    //endregion

    //region - Properties

    public long getLowerBound() {
        return lowerBound;
    }

    public RangeLimits setLowerBound(Long lowerBound) {
        this.lowerBound = lowerBound;
        return this;
    }

    public long getUpperBound() {
        return upperBound;
    }

    public RangeLimits setUpperBound(Long upperBound) {
        this.upperBound = upperBound;
        return this;
    }
    //endregion

}
