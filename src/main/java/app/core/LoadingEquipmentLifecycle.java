/*
 * Declares no members beyond those it inherits from ScanPresenter2.
 */
package app.core;

public interface LoadingEquipmentLifecycle extends ScanPresenter2 {
}
