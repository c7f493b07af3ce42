/*
 * Delivery list variant of LoadingEquipmentAdapter that only swaps in its own row layout and
 * passes both listeners to the base class.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DeliveryListAdapter extends LoadingEquipmentAdapter {

    public DeliveryListAdapter(Context context, OnItemMenuListener listener,
          OnDataChangedListener eventListener) {
        super(context, listener, eventListener);
    }

    /**
     * A pass-through: item views are built exactly as the base class builds them.
     */
    @Override public View buildItemView(int position, View convertView, ViewGroup parent) {
        return super.buildItemView(position, convertView, parent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.loading_equipment_delivery_listitem_layout;
    }


}
