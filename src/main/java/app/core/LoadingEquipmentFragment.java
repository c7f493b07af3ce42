/*
 * Hosts the pickup list for loading equipment. The presenter is built from the order status ids
 * passed as a long array in the arguments, and those ids are kept in a field so later screens can
 * be launched with the same ids. The pickup adapter forwards item menu taps and data changes back
 * to the presenter. Messages, counts and the summary step open dialogs or start activities for a
 * result.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class LoadingEquipmentFragment extends LoadingEquipmentFragment2{ 
   @Override 
protected EquipmentLoadingPresenter createPresenter(Bundle savedInstanceState){ 
      return onCreatePresenter(savedInstanceState);
   }

   public LoadingEquipmentFragment(){ 
      super(LoadingEquipmentFragment.class.getName());
   }

   protected EquipmentLoadingPresenter onCreatePresenter(Bundle savedInstanceState){ 
      Bundle args;
      args=this.getArgs();
      // The ids are stored before the presenter is created, since showCountMessage later sends
      // them on to the pickup activity.
      this.orderStatusIds=PrimitiveListUtils.toLongList(args.getLongArray("orderStatusIds"));
      return new EquipmentLoadingPresenter(this,this.orderStatusIds,DataProviderLocator.Instance.getProvider(),new AlternateActionsProvider(),new LoadingFactory(StoreHolder2.Instance.getStore(),ConfigHolder2.Instance.getApi()),new GlobalTaskProvider(),new DefaultTaskProvider());
   }

   @Override public void onViewCreated(View v,Bundle savedInstanceState){ 
      super.onViewCreated(v,savedInstanceState);
      // The adapter is created only when none exists yet, and attached to each new list view.
      if (this.adapter==null) {
         this.adapter=new LoadingEquipmentPickupAdapter(this.getHostContext(),new PickupItemClickListener(this),new PickupAdapterListener(this));
      }
      this.listView.setAdapter(this.adapter);
   }

   @Override public void onResume(){ 
      super.onResume();
      this.setTitleAndSubtitleRes(R.string.loading_equipment_process_title,R.string.loading_equipment_process_pickup_title);
   }

   @Override public void showMessage(String code){ 
      this.showMessageDialog(this.formatString(R.string.loading_equipment_scan_delivery_order_not_in_context,code),null,new ScanResultCallback());
   }

   @Override public void showCountMessage(String type,long orderId){ 
      Intent intent;
      intent=new Intent(this.getHostContext(),LoadingEquipmentPickupActivity.class);
      intent.putExtra("orderStatusIds",PrimitiveListUtils.toLongArray(this.orderStatusIds));
      intent.putExtra("preselectedOrderId",orderId);
      // The type extra is added only when set, so a null type leaves it absent from the intent.
      if (type!=null) {
         intent.putExtra("loadingEquipmentType",type);
      }
      // Request code 0 marks the pickup screen; showContent uses 1.
      this.launchIntentForResult(intent,0);
   }

   @Override public void showContent(){ 
      this.launchIntentForResult(new Intent(this.getHostContext(),PickupLoadingEquipmentActivity.class),1);
   }
}
