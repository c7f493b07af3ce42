/*
 * View contract that the edit presenter redraws by passing in the whole report.
 */
package app.core;

public interface InventoryEditView extends ActivityView, ScanView {
    void showInventory(DamageReport damageReport);
}
