/*
 * Forwards a throttled tap on the add-damage button to the edit presenter, which then opens the
 * damage editor.
 */
package app.core;

import android.view.View;

class AddDamageClickListener2 extends ThrottledClickListener {
    final InventoryEditActivity activity;

    AddDamageClickListener2(InventoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        ((InventoryEditActions) activity.presenter)
                .openDamageEditor();
    }
}
