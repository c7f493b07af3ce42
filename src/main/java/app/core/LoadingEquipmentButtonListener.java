/*
 * Throttled click handler bound to one child row: on a click it reports its fixed group and child
 * positions to the adapter's notifyChildClicked.
 */
package app.core;

import android.view.View;

class LoadingEquipmentButtonListener extends ThrottledClickListener{ 
   final LoadingEquipmentExpandableAdapter adapter;
   final int groupPosition;
   final int childPosition;
   
   LoadingEquipmentButtonListener(LoadingEquipmentExpandableAdapter adapter,int groupPosition,int childPosition){ 
      this.adapter=adapter;
      this.groupPosition=groupPosition;
      this.childPosition=childPosition;
   }

   @Override public void onClicked(View view){ 
      this.adapter.notifyChildClicked(this.groupPosition,this.childPosition);
   }
}
