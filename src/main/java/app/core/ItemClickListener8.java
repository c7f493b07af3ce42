/*
 * Forwards a list click: it casts the owner's presenter to LoadingEquipmentView2 and passes it the
 * adapter item at the clicked position through onEquipmentSelected.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener8 extends ThrottledItemClickListener {
    final LoadingEquipmentActivity2 owner;

    ItemClickListener8(LoadingEquipmentActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((LoadingEquipmentView2)owner.presenter).onEquipmentSelected(owner.adapter.getItemAt(i));
    }
}
