package app.core;

import kam.android.ids.R;
import android.content.Context;

/**
 * Expandable adapter that only overrides the child row layout for the delivery summary.
 */
public class SummaryDeliveryListAdapter extends LoadingEquipmentExpandableAdapter {

    public SummaryDeliveryListAdapter(Context context, ExpandableListener listener,
          LoadingEquipmentExpandableAdapter.ChildClickListener groupActionListener) {
        super(context, listener, groupActionListener);
    }

    @Override
    protected int getChildItemLayoutId() {
        return R.layout.loading_equipment_summary_delivery_listitem_loading_equipment_layout;
    }
}
