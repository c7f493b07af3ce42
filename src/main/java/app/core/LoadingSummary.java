/*
 * Counts and deviation rows for one update of the loading screen, with chaining setters. The
 * activity reads changed and ready into the two count fields, missing into the not-changed count,
 * total as the button bitmask, limit as the command id and items as the row list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class LoadingSummary {

    /**
     * Read by the activity as the command id: 1 to 4 choose a command, any other value clears it
     * to action -1.
     */
    private int limit;
    private int expected;
    private int changed;
    private int ready;
    private int missing;
    /**
     * Read by updateButtons as a bitmask, for example 3 enables both out-of-truck buttons.
     */
    private int total;
    /**
     * Defaults to an empty list, so a summary that never gets setItems removes every row. setItems
     * keeps the list it is given, and the activity calls isEmpty and size on it, so it must not be
     * null.
     */
    private List<DeviationItem> items = new ArrayList<>();

    public LoadingSummary setExpected(int expected) {
        this.expected = expected;

        return this;
    }

    public int getChanged() {
        return changed;
    }

    public LoadingSummary setChanged(int changed) {
        this.changed = changed;

        return this;
    }

    public int getReady() {
        return ready;
    }

    public LoadingSummary setReady(int ready) {
        this.ready = ready;

        return this;
    }

    public List<DeviationItem> getItems() {
        return items;
    }

    public LoadingSummary setItems(List<DeviationItem> items) {
        this.items = items;

        return this;
    }

    public int getMissing() {
        return missing;
    }

    public LoadingSummary setMissing(int missing) {
        this.missing = missing;

        return this;
    }

    public int getTotal() {
        return total;
    }

    public LoadingSummary setTotal(int total) {
        this.total = total;

        return this;
    }

    public int getLimit() {
        return limit;
    }

    public LoadingSummary setLimit(int limit) {
        this.limit = limit;

        return this;
    }

    /**
     * The detail screen's names: out of truck is changed, into truck ready, not changed missing,
     * the action state the button mask (total) and the action id the command (limit).
     */
    public int getOutOfTruck() {
        return getChanged();
    }

    public int getIntoTruck() {
        return getReady();
    }

    public int getNotChanged() {
        return getMissing();
    }

    public int getActionState() {
        return getTotal();
    }

    public int getActionId() {
        return getLimit();
    }
}
