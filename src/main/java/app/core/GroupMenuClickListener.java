/*
 * Reports a press on a group row's menu button to the expandable adapter, with the group position
 * fixed when the listener was built.
 */
package app.core;

import android.view.View;

class GroupMenuClickListener extends ThrottledClickListener {
    final LoadingEquipmentExpandableAdapter adapter;
    final int position;

    GroupMenuClickListener(LoadingEquipmentExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The adapter turns this into an onGroupMenu call on its ExpandableListener.
     */
    @Override
    public void onClicked(View v) {
        this.adapter.notifyChildMenu(this.position);
    }
}
