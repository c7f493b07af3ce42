/*
 * Pickup variant of the loading equipment list adapter: it keeps the base item rendering and only
 * supplies its own list item layout.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LoadingEquipmentPickupAdapter extends LoadingEquipmentAdapter{ 
   public LoadingEquipmentPickupAdapter(Context context,OnItemMenuListener menuListener,OnDataChangedListener dataChangedListener){ 
      super(context,menuListener,dataChangedListener);
   }

   /**
    * Delegates unchanged to the base adapter's item view building.
    */
   @Override public View buildItemView(int position,View convertView,ViewGroup parent){ 
      return super.buildItemView(position,convertView,parent);
   }

   @Override protected int getItemLayoutId(){ 
      return R.layout.loading_equipment_pickup_listitem_layout;
   }
}
