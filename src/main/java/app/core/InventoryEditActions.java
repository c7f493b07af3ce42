/*
 * Commands the inventory edit screen sends to its presenter: editing damages, photos and the
 * remark, handling editor results, and saving.
 */
package app.core;

import android.content.Intent;

public interface InventoryEditActions extends NavigationPresenter {
    void removeDamageAt(int index);

    void saveInventory();

    void openPhotoEditor();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    boolean submitRemark(String remark);

    void openDamageEditor();
}
