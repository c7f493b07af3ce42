/*
 * Receives the complete equipment list once the summary load finishes.
 */
package app.core;

import java.util.List;

public interface EquipmentSummaryView extends ScanView2 {
    void showItems(List<LoadingEquipmentItem> items);
}
