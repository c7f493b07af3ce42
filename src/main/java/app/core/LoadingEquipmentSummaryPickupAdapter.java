/*
 * Pickup variant of the expandable summary adapter that keeps the base group and child handling
 * and only supplies its own child row layout.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

public class LoadingEquipmentSummaryPickupAdapter extends LoadingEquipmentExpandableAdapter{ 
   public LoadingEquipmentSummaryPickupAdapter(Context context,ExpandableListener groupListener,ChildClickListener childListener){ 
      super(context,groupListener,childListener);
   }

   @Override protected int getChildItemLayoutId(){ 
      return R.layout.loading_equipment_summary_pickup_listitem_loading_equipment_layout;
   }
}
