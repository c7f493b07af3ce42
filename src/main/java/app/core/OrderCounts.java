/*
 * Result of SummaryTask: completed counts the statuses 4 to 6, and total holds the tally
 * SummaryTask builds; each setter returns this so calls chain.
 */
package app.core;

public class OrderCounts {
    private int total;
    private int completed;

    public int getTotal() {
        return total;
    }

    public OrderCounts setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getCompleted() {
        return completed;
    }

    public OrderCounts setCompleted(int completed) {
        this.completed = completed;
        return this;
    }
}
