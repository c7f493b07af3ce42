/*
 * Forwards a throttled tap on the add-photo button to the edit presenter, which then opens the
 * photo editor.
 */
package app.core;

import android.view.View;

class AddPhotoClickListener2 extends ThrottledClickListener {

    final InventoryEditActivity activity;

    AddPhotoClickListener2(InventoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        ((InventoryEditActions) activity.presenter)
                .openPhotoEditor();
    }
}
