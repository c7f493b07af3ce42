/*
 * Removes the damage at the row index captured when the menu was opened, whatever result code the
 * list dialog reports.
 */
package app.core;

import android.os.Bundle;

class RemoveDamageCallback implements ResultListener {

    final InventoryEditActivity activity;
    final int damageIndex;

    RemoveDamageCallback(InventoryEditActivity activity, int damageIndex) {
        this.activity = activity;
        this.damageIndex = damageIndex;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        ((InventoryEditActions) activity.presenter).removeDamageAt(damageIndex);
    }
}
