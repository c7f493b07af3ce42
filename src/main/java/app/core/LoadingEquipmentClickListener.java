/*
 * Plain click handler for one child row's add control: reports its stored group and child
 * positions to the adapter's notifyAddClicked, with no throttling.
 */
package app.core;

import android.view.View;

class LoadingEquipmentClickListener implements View.OnClickListener{ 
   final LoadingEquipmentExpandableAdapter adapter;
   final int childPosition;
   final int groupPosition;
   
   LoadingEquipmentClickListener(LoadingEquipmentExpandableAdapter adapter,int groupPosition,int childPosition){ 
      this.adapter=adapter;
      this.childPosition=childPosition;
      this.groupPosition=groupPosition;
   }

   @Override public void onClick(View v){ 
      this.adapter.notifyAddClicked(this.groupPosition,this.childPosition);
   }
}
