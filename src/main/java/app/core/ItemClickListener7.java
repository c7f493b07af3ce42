/*
 * Throttled list click handler that takes the adapter item at the clicked position and hands it to
 * the presenter's onItemSelected; the row id is ignored.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener7 extends ThrottledItemClickListener {
    final LoadingEquipmentFragment2 fragment;

    ItemClickListener7(LoadingEquipmentFragment2 loadingEquipmentFragment2) {
        this.fragment = loadingEquipmentFragment2;
    }

    @Override
    public void handleItemClick(AdapterView<?> adapterView, View view, int n, long id) {
        this.fragment.presenter.onItemSelected(this.fragment.adapter.getItemAt(n));
    }
}
