/*
 * Mutable status row built by StatusBuilder from a header and a capacity: ids, a type, counts
 * into, out of and unchanged, a mobile flag, and its deviation items. Setters return this for
 * chaining, and clone goes through copy.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class LoadingStatusItem implements Cloneable {

    private Long id;
    private String type;
    private int count;
    /**
     * StatusBuilder fills intoTheTruck from the header's retry count, outOfTheTruck from its
     * priority, and notChanged from the capacity's loaded total.
     */
    private int outOfTheTruck;
    private int intoTheTruck;
    private int notChanged;
    private long orderStatusId;
    /**
     * Starts as an empty list; setItems replaces the reference, so a list passed in is shared, not
     * copied.
     */
    private List<LoadingDeviationItem> items = new ArrayList<>();
    private boolean createdByMobile;

    @Override
    public Object clone() {
        return this.copy();
    }

    public Long getId() {
        return this.id;
    }

    /**
     * StatusBuilder passes the header's lastSeen value here.
     */
    public LoadingStatusItem setId(final Long header) {
        this.id = header;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public LoadingStatusItem setType(final String type) {
        this.type = type;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public LoadingStatusItem setCount(final int count) {
        this.count = count;
        return this;
    }

    public int getOutOfTheTruck() {
        return this.outOfTheTruck;
    }

    public LoadingStatusItem setOutOfTheTruck(final int outOfTheTruck) {
        this.outOfTheTruck = outOfTheTruck;
        return this;
    }

    public int getIntoTheTruck() {
        return this.intoTheTruck;
    }

    public LoadingStatusItem setIntoTheTruck(final int intoTheTruck) {
        this.intoTheTruck = intoTheTruck;
        return this;
    }

    public int getNotChanged() {
        return this.notChanged;
    }

    public LoadingStatusItem setNotChanged(final int notChanged) {
        this.notChanged = notChanged;
        return this;
    }

    public List<LoadingDeviationItem> getItems() {
        return this.items;
    }

    public LoadingStatusItem setItems(final List<LoadingDeviationItem> items) {
        this.items = items;
        return this;
    }

    /**
     * super.clone copies fields shallowly, so the copy and the original share one items list; the
     * null return is not reached because the class implements Cloneable.
     */
    public LoadingStatusItem copy() {
        try {
            return (LoadingStatusItem) super.clone();
        } catch (final CloneNotSupportedException ex) {
            return null;
        }
    }

    public boolean isCreatedByMobile() {
        return this.createdByMobile;
    }

    public LoadingStatusItem setCreatedByMobile(final boolean createdByMobile) {
        this.createdByMobile = createdByMobile;
        return this;
    }

    public long getOrderStatusId() {
        return this.orderStatusId;
    }

    public LoadingStatusItem setOrderStatusId(final long orderStatusId) {
        this.orderStatusId = orderStatusId;
        return this;
    }

    @Override
    public String toString() {
        // The items list is left out of the text.
        final StringBuffer sb = new StringBuffer();
        sb.append("LoadingEquipmentStatusItem{");
        sb.append("id=").append(this.id);
        sb.append(", orderStatusId=").append(this.orderStatusId);
        sb.append(", type=").append(this.type);
        sb.append(", count=").append(this.count);
        sb.append(", intoTheTruck=").append(this.intoTheTruck);
        sb.append(", outOfTheTruck=").append(this.outOfTheTruck);
        sb.append(", notChanged=").append(this.notChanged);
        sb.append(", createdByMobile=").append(this.createdByMobile);
        sb.append('}');
        return sb.toString();
    }
}
