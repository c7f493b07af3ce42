/*
 * Holds the values one loading-list row shows: three done/total counter pairs for stops, orders
 * and packages, a change count, an instruction text, a secondary title and the feature list. Every
 * setter returns the item itself, so LoadingItemMapper can fill it in one chained expression. The
 * counters are stored as given, with no range check, and the view holder feeds them straight into
 * progress bars.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class LoadingListItem extends BaseItem<LoadingListItem> {
    /**
     * Written by setTitle3 and returned by both getTitle3 and getLabel, so those two getters
     * always read the same text.
     */
    private String title2;
    private int stopTotal;
    private int stopDone;
    private int orderTotal;
    private int orderDone;
    private int packageDone;
    private int packageTotal;
    private int changeCount;
    private String instruction;
    /**
     * Starts as an empty list, so an item never given features reads as empty; setFeatures
     * replaces the reference with whatever it is passed.
     */
    private List<DisplayFeature> features = new ArrayList<>();

    public String getTitle3() {
        return this.title2;
    }

    public LoadingListItem setTitle3(String title) {
        this.title2 = title;
        return this;
    }

    public int getStopTotal() {
        return this.stopTotal;
    }

    public LoadingListItem setStopTotal(int value) {
        this.stopTotal = value;
        return this;
    }

    public int getStopDone() {
        return this.stopDone;
    }

    public LoadingListItem setStopDone(int value) {
        this.stopDone = value;
        return this;
    }

    public int getOrderTotal() {
        return this.orderTotal;
    }

    public LoadingListItem setOrderTotal(int value) {
        this.orderTotal = value;
        return this;
    }

    public int getOrderDone() {
        return this.orderDone;
    }

    public LoadingListItem setOrderDone(int value) {
        this.orderDone = value;
        return this;
    }

    public int getPackageTotal() {
        return this.packageTotal;
    }

    public LoadingListItem setPackageTotal(int value) {
        this.packageTotal = value;
        return this;
    }

    public int getPackageDone() {
        return this.packageDone;
    }

    public LoadingListItem setPackageDone(int value) {
        this.packageDone = value;
        return this;
    }

    public List<DisplayFeature> getFeatures() { return this.features; }

    public LoadingListItem setFeatures(List<DisplayFeature> value) {
        this.features = value;
        return this;
    }

    @Override
    public String getLabel() {
        return this.title2;
    }

    public String getInstruction() {
        return this.instruction;
    }

    public LoadingListItem setInstruction(String value) {
        this.instruction = value;
        return this;
    }

    public int getChangeCount() {
        return this.changeCount;
    }

    public LoadingListItem setChangeCount(int value) {
        this.changeCount = value;
        return this;
    }
}
