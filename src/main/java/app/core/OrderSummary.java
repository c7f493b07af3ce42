/*
 * Mutable value object that holds five order counts for the release summary; its setters return
 * this for chaining. SummaryMapper5 fills it from a stats object, and
 * ReleaseLoadingActivity.showSummary turns each positive count into one row.
 */
package app.core;

public class OrderSummary {

    /**
     * Every count starts at 0, so a count that is never set produces no summary row.
     */
    private int notHandled;
    private int handled;
    private int partiallyHandled;
    private int missing;
    private int handledWithException;

    public int getNotHandled() {
        return notHandled;
    }

    public OrderSummary setNotHandled(final int notHandled) {
        this.notHandled = notHandled;
        return this;
    }

    public int getHandled() {
        return handled;
    }

    public OrderSummary setHandled(final int handled) {
        this.handled = handled;
        return this;
    }

    public int getHandledWithException() {
        return handledWithException;
    }

    public OrderSummary setHandledWithException(final int handledWithException) {
        this.handledWithException = handledWithException;
        return this;
    }

    public int getMissing() {
        return missing;
    }

    public OrderSummary setMissing(final int missing) {
        this.missing = missing;
        return this;
    }

    public int getPartiallyHandled() {
        return partiallyHandled;
    }

    public OrderSummary setPartiallyHandled(final int partiallyHandled) {
        this.partiallyHandled = partiallyHandled;
        return this;
    }
}
