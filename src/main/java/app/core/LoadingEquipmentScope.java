/*
 * Declares no members of its own and only extends ScanPresenter2.
 */
package app.core;

public interface LoadingEquipmentScope extends ScanPresenter2 {
}
