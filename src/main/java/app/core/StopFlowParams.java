/*
 * Mutable holder for the values passed through the stop flow: orders, a route search description,
 * ids, list items and a summary. Each setter returns this, so calls can be chained.
 */
package app.core;

import java.util.List;

public class StopFlowParams {

    private List<OrderBundle> orders;

    private RouteSearchParams result;

    private List<Long> ids;

    private List<ListItemSource> items;

    private SummaryBuilder2.Summary summary;

    public List<ListItemSource> getItems() {
        return items;
    }

    public StopFlowParams setItems(List<ListItemSource> items) {
        this.items = items;
        return this;
    }

    public RouteSearchParams getResult() {
        return result;
    }

    public StopFlowParams setResult(RouteSearchParams result) {
        this.result = result;
        return this;
    }

    public List<OrderBundle> getOrders() {
        return orders;
    }

    public StopFlowParams setOrders(List<OrderBundle> orders) {
        this.orders = orders;
        return this;
    }

    public SummaryBuilder2.Summary getSummary() {
        return summary;
    }

    public StopFlowParams setSummary(SummaryBuilder2.Summary summary) {
        this.summary = summary;
        return this;
    }

    public List<Long> getIds() {
        return ids;
    }

    public StopFlowParams setIds(List<Long> ids) {
        this.ids = ids;
        return this;
    }

    // The stop process presenter's names: the stops' summary (its stop ids and counts) and the
    // stop item description.

    public SummaryBuilder2.Summary getStops() {
        return summary;
    }

    /**
     * getStops and getSelection both return the same summary as getSummary; they are alternate
     * names, not separate fields, so setSummary changes all three.
     */
    public SummaryBuilder2.Summary getSelection() {
        return summary;
    }

    /**
     * getStopItem and getStop return the same object as getResult, so setResult changes all three.
     */
    public RouteSearchParams getStopItem() {
        return result;
    }

    // The package scan presenter's names: the stop item and the order ids.

    public RouteSearchParams getStop() {
        return result;
    }

    /**
     * Returns the same list as getIds.
     */
    public List<Long> getStopIds() {
        return ids;
    }
}
