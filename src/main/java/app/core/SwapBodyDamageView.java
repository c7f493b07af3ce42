/*
 * View contract for editing one damage entry: progress, saved and error states, photo count, and
 * the id stored after insertion.
 */
package app.core;

public interface SwapBodyDamageView extends ActivityView, ScanView {
    void showProgress();

    void hideProgress();
    void setDamageId(long lastInsertRowId);

    void showSaved();

    void showError();

    void setPhotoCount(int damageCount);

    void showDamage(ShipmentPhoto damageEntry);
}
