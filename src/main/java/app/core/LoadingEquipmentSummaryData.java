package app.core;

import java.util.List;

public class LoadingEquipmentSummaryData {
    private LoadingEquipmentCounts counts;
    private List<LoadingEquipmentItem> items;
    private int loadedQuantity;
    private int totalQuantity;
    private int issuedQuantity;
    private int pendingQuantity;
    private boolean confirmed;

    public LoadingEquipmentCounts getCounts() {
        return counts;
    }

    public LoadingEquipmentSummaryData setCounts(LoadingEquipmentCounts counts) {
        this.counts = counts;
        return this;
    }

    public List<LoadingEquipmentItem> getItems() {
        return items;
    }

    /**
     * Quantities are added to whatever earlier calls summed, so calling twice counts the items
     * twice. Items must not be null. For example, items with loaded 2 and 3 give loadedQuantity 5.
     */
    public LoadingEquipmentSummaryData setItems(List<LoadingEquipmentItem> items) {
        this.items = items;
        for (LoadingEquipmentItem item : items) {
            this.loadedQuantity += item.getCount();
            this.issuedQuantity += item.getSlot();
            this.pendingQuantity += item.getWeight();
            this.totalQuantity += item.getPriority();
        }
        return this;    }

    /**
     * @return 3 if any quantity is pending, 2 if the loaded or the issued quantity is zero,
     * 1 if loaded and issued quantities are equal, otherwise 3.
     */
    public int getStatus() {
        // Example: pending 0 with loaded 4 and issued 4 gives 1; loaded 4 and issued 0 gives 2;
        // loaded 4 and issued 3 gives 3.
        if (this.getPendingQuantity() != 0) {
            return 3;
        }
        else if (this.getLoadedQuantity() == 0 || this.getIssuedQuantity() == 0) {
            return 2;
        }
        else if (this.getLoadedQuantity() == this.getIssuedQuantity()) {
            return 1;
        }
        else {
            return 3;
        }
    }

    public int getLoadedQuantity() {
        return loadedQuantity;
    }

    public int getIssuedQuantity() {
        return issuedQuantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getPendingQuantity() {
        return pendingQuantity;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public LoadingEquipmentSummaryData setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        return this;
    }

    /** The summary screens read the flag as whether an item may be swapped in. */
    public boolean canSwap() {
        return confirmed;
    }

    public LoadingEquipmentSummaryData setCanSwap(boolean canSwap) {
        return setConfirmed(canSwap);
    }

    /**
     * The names the exchange screen reads by: the next action is the status (1 one-to-one, 2 no
     * exchange, 3 deviation); total, pending and matched (loaded) counts for its action list.
     */
    public int getNextActionType() {
        return getStatus();
    }

    public int getTotalCount() {
        return totalQuantity;
    }

    public int getPendingCount() {
        return pendingQuantity;
    }

    public int getMatchedCount() {
        return loadedQuantity;
    }

    /** The closure screen shows the add button by the same flag. */
    public boolean isAddAllowed() {
        return confirmed;
    }
}
