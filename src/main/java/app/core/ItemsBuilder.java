/*
 * Value holder with chained setters for the route detail that ItemMapper6 fills and
 * ItemsView2.showDetail displays.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ItemsBuilder {

    private int total;

    /**
     * Field names do not match the accessors. getLabel and setLabel use page, getStart and
     * setStart use end, getEnd and setEnd use label, and getPage and setPage use start, so read
     * through the accessors, not the fields.
     */
    private String page;

    private int end, start, label;

    /**
     * Starts as an empty list, but setEntries replaces it with whatever list it is given.
     */
    private List<DisplayFeature> entries = new ArrayList<>();

    private Journey meta;

    public int getTotal() {
        return total;
    }

    public ItemsBuilder setTotal(int total) {
        this.total = total;
        return this;
    }

    public String getLabel() {
        return page;
    }

    public ItemsBuilder setLabel(String label) {
        this.page = label;
        return this;
    }

    public int getStart() {
        return end;
    }

    public ItemsBuilder setStart(int start) {
        this.end = start;
        return this;
    }

    public int getEnd() {
        return label;
    }

    public ItemsBuilder setEnd(int end) {
        this.label = end;
        return this;
    }

    public int getPage() {
        return start;
    }

    public ItemsBuilder setPage(int page) {
        this.start = page;
        return this;
    }

    public List<DisplayFeature> getEntries() {
        return entries;
    }

    public ItemsBuilder setEntries(List<DisplayFeature> entries) {
        this.entries = entries;
        return this;
    }

    public Journey getMeta() {
        return meta;
    }

    public ItemsBuilder setMeta(Journey meta) {
        this.meta = meta;
        return this;
    }

}
