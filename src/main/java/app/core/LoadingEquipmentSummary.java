/*
 * Summary of a loading-equipment step. It keeps the order list and four totals summed from those
 * orders, and getStatus reduces the totals to a status code.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class LoadingEquipmentSummary {
    private int totalQuantity;
    private LoadingEquipmentCounts area;
    private List<LoadingEquipmentSummary2> orders;
    private int pendingCount;
    private int issuedCount;
    private int loadedCount;

    public LoadingEquipmentSummary() {
        // Starts with an empty order list and all totals at zero.
        orders = new ArrayList<>();
    }

    /**
     * Any pending count gives 3. Otherwise, zero loaded or zero total gives 2, a full load gives
     * 1, and a partial load gives 3. For example, 0 pending with 4 of 4 loaded is 1, and 2 of 4 is
     * 3.
     */
    public int getStatus() {
        if (getPendingCount() != 0) {
            return 3;
        }
        if (getLoadedCount() == 0 || getTotalQuantity() == 0) {
            return 2;
        }
        if (getLoadedCount() == getTotalQuantity()) {
            return 1;
        }
        return 3;
    }

    public List<LoadingEquipmentSummary2> getOrders() {
        return orders;
    }

    public LoadingEquipmentSummary setOrders(List<LoadingEquipmentSummary2> orders) {
        // Totals are added to and never reset, so each call sums onto earlier values. Loaded takes
        // getQuantity, total takes getCount, pending takes getPickedCount and issued takes
        // getDeliveredCount.
        this.orders = orders;
        for (LoadingEquipmentSummary2 order : orders) {
            loadedCount += order.getQuantity();
            totalQuantity += order.getCount();
            pendingCount += order.getPickedCount();
            issuedCount += order.getDeliveredCount();
        }
        return this;
    }

    public LoadingEquipmentCounts getArea() {
        return area;
    }

    public LoadingEquipmentSummary setArea(LoadingEquipmentCounts area) {
        this.area = area;
        return this;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getIssuedCount() {
        return issuedCount;
    }
}
