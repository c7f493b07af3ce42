/*
 * Adds nothing to ScanPresenter2; EquipmentSummaryPresenter implements it.
 */
package app.core;

public interface EquipmentSummaryContract extends ScanPresenter2 {

}
