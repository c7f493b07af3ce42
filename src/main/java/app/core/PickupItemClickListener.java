/*
 * Turns an item menu tap at a position into the adapter's item there and passes it to the
 * presenter's showItemDialog.
 */
package app.core;

class PickupItemClickListener implements LoadingEquipmentAdapter.OnItemMenuListener{ 
   final LoadingEquipmentFragment fragment;
   
   PickupItemClickListener(LoadingEquipmentFragment fragment){ 
      this.fragment=fragment;
   }

   @Override public void onItemMenu(int item){ 
      this.fragment.presenter.showItemDialog(this.fragment.adapter.getItemAt(item));
   }
}
