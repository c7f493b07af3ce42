/*
 * Forwards the adapter's data-changed callback to the fragment presenter's showNoItems, reading
 * the presenter at call time.
 */
package app.core;

class PickupAdapterListener implements LoadingEquipmentAdapter.OnDataChangedListener{ 
   final LoadingEquipmentFragment fragment;
   
   PickupAdapterListener(LoadingEquipmentFragment fragment){ 
      this.fragment=fragment;
   }

   @Override public void onDataChanged(){ 
      this.fragment.presenter.showNoItems();
   }
}
