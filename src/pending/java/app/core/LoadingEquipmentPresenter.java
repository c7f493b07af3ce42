package app.core;

import kam.android.ids.R;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for one fixed list of order ids. Every subscription it starts goes into one
 * CompositeDisposable, and an optional equipment type narrows the batch processing.
 */
public class LoadingEquipmentPresenter extends BasePresenter4<StopsScreen> implements LoadingEquipmentView
{ 
   protected final DataProvider repository;
   private final List<Long> orderIds;
   private final LoadingActionProvider mapper;
   private final CompositeDisposable subscriptions;
   protected final RouteRepository2 dataSource;
   /**
    * Set only by showOrderMessage. The next showProgress consumes it: it clears the type filter
    * and retries the load.
    */
   private boolean reloadPending;
   /**
    * Null means all types. Each process call then takes the untyped store method instead of the
    * OfType one. It is not final because showProgress clears it.
    */
   String loadingEquipmentType;
   
   /**
    * dismissDialog and showDialog cast their DialogEvent to this type. Passing any other event
    * there throws ClassCastException.
    */
   static class OrderIdEvent implements DialogEvent{
      private final long orderId;

      public OrderIdEvent(long orderId){
         this.orderId=orderId;
      }
   }

   /**
    * showDialogOnce and hideDialog cast their DialogEvent to this type, not to OrderIdEvent.
    */
   static class EquipmentOrderIdEvent implements DialogEvent{
      private final long orderId;

      public EquipmentOrderIdEvent(long orderId){
         this.orderId=orderId;
      }
   }

   /**
    * replaceDialog casts its event to this type.
    */
   public static class ItemEvent implements DialogEvent{
      private final LoadingEquipmentSummary2 item;

      public ItemEvent(LoadingEquipmentSummary2 item){
         this.item=item;
      }
   }

   /**
    * updateDialog casts its event to this type.
    */
   public static class OrderSummaryEvent implements DialogEvent{
      private final LoadingEquipmentItem orderStatus;

      public OrderSummaryEvent(LoadingEquipmentItem orderStatus){
         this.orderStatus=orderStatus;
      }
   }

   public LoadingEquipmentPresenter(StopsScreen view,DataProvider repository,List<Long> orderIds,String loadingEquipmentType,LoadingActionProvider mapper,SubscribeSchedulerProvider subscribeScheduler, ObserveSchedulerProvider observeScheduler,RouteRepository2 dataSource){ 
      super(LoadingEquipmentPresenter.class.getName(),view);
      this.subscriptions=new CompositeDisposable();
      this.repository=repository;
      this.orderIds=orderIds;
      this.loadingEquipmentType=loadingEquipmentType;
      this.mapper=mapper;
      this.subscribeSchedulerProvider=subscribeScheduler;
      this.observeSchedulerProvider=observeScheduler;
      this.dataSource=dataSource;
   }

   @Override public void onRestoreState(Bundle state){ 
      super.onRestoreState(state);
      // The first summary load starts with the presenter. EquipmentLoadObserver passes the result
      // to the view.
      this.subscriptions.add(this.buildEquipmentObservable().subscribe(new EquipmentLoadObserver(this),new LoadErrorHandler(this)));
   }

   final Observable2<LoadingEquipmentSummary> buildEquipmentObservable(){ 
      ResultBuilder2 builder=new ResultBuilder2(this);
      return Observable2.create(new DeferredAction(builder));
   }

   final LoadingEquipmentCounts buildEquipmentSummary(){ 
      // zips the equipment types with the single list of orders and blocks for the combined counts
      Observable2 equipmentType=this.dataSource.equipmentTypes();
      Observable stream=Observable.create(new SingleToObservable(equipmentType.onSubscribe));
      Observable stops=this.dataSource.loadOrders(this.orderIds);
      Schedulers3 singleOperator=Schedulers3.Holder.INSTANCE;
      Observable stream1=Observable.create(new LiftOnSubscribe(stops.onSubscribe,singleOperator));
      StopsCombiner2 function=new StopsCombiner2(this);
      Observable streams=ChainedTask.of((Object)new Observable[]{stream,stream1});
      CombinerFunction zipper=new CombinerFunction<>(function);
      Observable merged=Observable.create(new LiftOnSubscribe(streams.onSubscribe,zipper));
      Cache reducer=new Cache<>(merged);
      LoadingEquipmentCounts builder=new LoadingEquipmentCounts();
      Observable source=reducer.source;
      Functions.Identity identity=Functions.Identity.INSTANCE;
      Observable map=Observable.create(new MapOnSubscribe(source,identity));
      CollectOperator reducer2=new CollectOperator<>(builder);
      return (LoadingEquipmentCounts)reducer.blockForSingle(Observable.create(new LiftOnSubscribe(map.onSubscribe,reducer2)));
   }

   final List<LoadingEquipmentSummary2> buildItemList(){ 
      // the cached orders are zipped with their loaded stops and equipment groups, collected as lists
      Observable source=ChainUtils.cache(this.dataSource.loadOrders(this.orderIds),16);
      Observable loadedOrders=source.flatMap(new StopListLoader3(this));
      Observable pagedGroups=source.flatMap(new EquipmentGroupMapper(this));
      ChainedTask emptyOrders=ChainedTask.of(new ArrayList());
      ListCollector collector=new ListCollector<>(emptyOrders);
      Observable loadedOrders2=Observable.create(new LiftOnSubscribe(loadedOrders.onSubscribe,collector));
      ChainedTask emptyGroups=ChainedTask.of(new ArrayList());
      ListCollector collector2=new ListCollector<>(emptyGroups);
      Observable loadedGroups=Observable.create(new LiftOnSubscribe(pagedGroups.onSubscribe,collector2));
      StopListCombiner function=new StopListCombiner(this);
      Observable streams2=ChainedTask.of((Object)new Observable[]{source,loadedOrders2,loadedGroups});
      CombinerFunction zipper=new CombinerFunction<>(function);
      Observable merged=Observable.create(new LiftOnSubscribe(streams2.onSubscribe,zipper));
      Schedulers3 singleOperator=Schedulers3.Holder.INSTANCE;
      Observable scheduledBlock=Observable.create(new LiftOnSubscribe(merged.onSubscribe,singleOperator));
      Cache reducer=new Cache<>(scheduledBlock);
      ArrayList builder=new ArrayList<>();
      Observable stream=reducer.source;
      Functions.Identity identity=Functions.Identity.INSTANCE;
      Observable map1=Observable.create(new MapOnSubscribe(stream,identity));
      CollectOperator reducer2=new CollectOperator<>(builder);
      return (List)reducer.blockForSingle(Observable.create(new LiftOnSubscribe(map1.onSubscribe,reducer2)));
   }

   /**
    * Returns false without querying equipment when the order number is unknown. Otherwise it
    * returns true only if at least one equipment entry passes the pickup filter.
    */
   public boolean hasMatchingItems(long orderId,List<PickBatch> pickups){ 
      String orderNumber=this.dataSource.orderNumbers().numberOf(orderId);
      if (!this.dataSource.isKnownOrderNumber(orderNumber)) {
         return false;
      }
      Observable streamOfStops=this.repository.getEquipment().findByOrderNumber(orderNumber);
      ExcludeStopFilter notCompletedFilter=new ExcludeStopFilter(this,pickups);
      Observable filtered=Observable.create(new FilterOnSubscribe(streamOfStops,notCompletedFilter));
      // The count starts at 0, so an order with no remaining equipment counts as 0 and gives
      // false.
      Integer valueOf=0;
      Schedulers2.Counter counter=Schedulers2.COUNT;
      Observable total=Observable.create(new ReduceOnSubscribe(filtered,valueOf,counter));
      Cache cache=new Cache<>(total);
      Integer defaultValue=0;
      Observable stream1=cache.source;
      Functions.Identity identity=Functions.Identity.INSTANCE;
      Observable map=Observable.create(new MapOnSubscribe(stream1,identity));
      CollectOperator reducer3=new CollectOperator<>(defaultValue);
      return ((Integer)cache.blockForSingle(Observable.create(new LiftOnSubscribe(map.onSubscribe,reducer3)))).intValue()>0;
   }

   /**
    * itemCount is the number of records, and pendingCount counts records whose pending quantity is
    * above zero. An empty list gives 0 and 0. remark must be non-null.
    */
   public LoadingEquipmentCounts buildSummary(Remark remark,List<StockRecord> stockRecords){ 
      LoadingEquipmentCounts builder;
      builder=new LoadingEquipmentCounts();
      builder.setItemCount(stockRecords.size());
      int pending;
      pending=0;
      Iterator iterator;
      iterator=stockRecords.iterator();
      while (iterator.hasNext()) {
         StockRecord item;
         item=(StockRecord)iterator.next();
         if (item.getPendingQuantity()>0) {
            pending=pending+1;
         }
      }
      builder.setPendingCount(pending);
      // A single record reports its quantity, not 1. For example, one record of quantity 5 gives
      // itemCount 5, while two records give itemCount 2.
      if (stockRecords.size()==1) {
         builder.setItemCount(stockRecords.get(0).getQuantity());
      }
      builder.setRemark(remark.getText());
      return builder;
   }

   @Override public void onBarcode(ScanEvent event){ 
      String barcode;
      barcode=event.getBarcode();
      // The scan is limited to this screen's orders. The error handler keeps the barcode so
      // failures can show it.
      Observable2 result=this.dataSource.scanner().scan(this.orderIds,barcode);
      this.subscriptions.add(result.subscribe(new EquipmentIdForwarder(this),new LoadingEquipmentErrorHandler(this,barcode)));
   }

   @Override public void showSummary(LoadingEquipmentSummary summary){ 
      // The editable count comes from the summary's type, not from the summary's own counters.
      List<ChoiceItem> items=this.mapper.summaryActions(new LoadingCounter().setTotalCount(summary.getTotalCount()).setPendingCount(summary.getPendingCount()).setMatchedCount(summary.getMatchedCount()).setEditableCount(summary.getType().getCount()));
      ((StopsScreen)this.view).showSectionTitle(summary.getType().getName(),items);
   }

   @Override public void showGroupDetail(LoadingEquipmentSummary2 group){ 
      // The group's count fills the pending slot and its quantity fills the total.
      List<ChoiceItem> items=this.mapper.groupActions(new LoadingCounter().setMatchedCount(group.getDeliveredCount()).setPendingCount(group.getCount()).setTotalCount(group.getQuantity()));
      ((StopsScreen)this.view).showRouteUpdate(group.getLabel(),items,new ItemEvent(group));
   }

   @Override public void openItemDetail(LoadingEquipmentItem item){ 
      List<ChoiceItem> items=this.mapper.itemActions(new LoadingCounter().setMatchedCount(item.getDeliveredCount()).setPendingCount(item.getCount()).setTotalCount(item.getQuantity()));
      ((StopsScreen)this.view).showStopsForRoute(item.getTitle(),items,new OrderSummaryEvent(item));
   }

   @Override public void showItem(LoadingEquipmentItem item){ 
      this.finishWithOrder(item.getOrderId().longValue());
   }

   @Override public void showNoItems(){ 
      CompositeDisposable subscriptions=this.subscriptions;
      Observable<ResultBuilder> results=this.buildLoadObservable();
      ValidationResultFilter filter=new ValidationResultFilter(this);
      Observable filtered=Observable.create(new FilterOnSubscribe(results,filter));
      // first invalid result or null, handed to the subscriber
      TakeOperator first=new TakeOperator<>(1);
      Observable firstResult=Observable.create(new LiftOnSubscribe(filtered.onSubscribe,first));
      // Null is the default when no result is invalid. LoadingEquipmentSubscriber then finishes
      // the view instead of showing validation detail.
      CollectOperator orDefault=new CollectOperator<>(null);
      Observable merged=Observable.create(new LiftOnSubscribe(firstResult.onSubscribe,orDefault));
      subscriptions.add(Observable.subscribe(new LoadingEquipmentSubscriber(this),merged));
   }

   /**
    * Maps each order id to its stop, keeps those accepted by StopIdMatcher, and loads each from
    * the stop store.
    */
   private Observable<ResultBuilder> buildLoadObservable(){ 
      StopStore store=this.dataSource.getStopStore();
      List<Long> orderIds=this.orderIds;
      Observable source=Observable.create(new ListSource(orderIds)).flatMap(new StopByIdMapper(this));
      StopIdMatcher predicate=new StopIdMatcher(this);
      return Observable.create(new FilterOnSubscribe(source,predicate)).flatMap(new StopLoader(this,store));
   }

   /**
    * One-to-one swap shows the empty state and no swap shows loading. Any other id throws error
    * code 2000.
    */
   @Override public void showTitleRes(int titleRes){ 
      if (titleRes==R.id.action_loading_equipment_one_to_one_swap) {
         this.proceedWithSwap();
      }
       else if (titleRes==R.id.action_loading_equipment_no_swap) {
         this.proceedWithoutSwap();
      }
       else {
         throw new ErrorCodeException(2000).withDetail("Unknown action behind id "+describeId(titleRes));
      }
   }

   private void proceedWithoutSwap(){ 
      ((StopsScreen)this.view).showLoading();
   }

   private void proceedWithSwap(){ 
      ((StopsScreen)this.view).showEmptyState();
   }

   /**
    * One-to-one swap replaces the stop and no swap removes it, both carrying an
    * EquipmentOrderIdEvent for the item's order.
    */
   @Override public void replaceDialog(int action,DialogEvent item){ 
      ItemEvent event;
      event=(ItemEvent)item;
      if (action==R.id.action_loading_equipment_one_to_one_swap) {
         this.navigateToDelivery(event.item.getOrderId());
      }
       else if (action==R.id.action_loading_equipment_no_swap) {
         this.navigateToPickup(event.item.getOrderId());
      }
       else {
         throw new ErrorCodeException(2000).withDetail("Unknown action behind id "+describeId(action));
      }
   }

   /**
    * Edit saves the selection and shows progress. The two swap ids open the pickup or delivery
    * detail.
    */
   @Override public void updateDialog(int action,DialogEvent item){ 
      OrderSummaryEvent event;
      event=(OrderSummaryEvent)item;
      if (action==R.id.action_loading_equipment_one_to_one_swap) {
         this.showPickupDetail(event.orderStatus.getOrderId().longValue());
      }
       else if (action==R.id.action_loading_equipment_no_swap) {
         this.showDeliveryDetail(event.orderStatus.getOrderId().longValue());
      }
       else if (action==R.id.action_loading_equipment_edit) {
         this.finishWithOrder(event.orderStatus.getOrderId().longValue());
      }
       else {
         throw new ErrorCodeException(2000).withDetail("Unknown action behind id "+describeId(action));
      }
   }

   @Override public void showProgress(){ 
      // The flag is cleared before retryLoad, so each showOrderMessage triggers one retry.
      if (this.reloadPending) {
         // Dropping the type makes later process calls cover every equipment type.
         this.loadingEquipmentType=null;
         this.reloadPending=false;
         ((StopsScreen)this.view).retryLoad();
      }
      // The summary is reloaded whether or not a retry was pending.
      this.subscriptions.add(this.buildEquipmentObservable().subscribe(new ReloadedSummaryObserver(this),new ReloadErrorHandler(this)));
   }

   @Override public void hideLoading(){ 
      // This uses the loading store, where finishView uses the exchange store with different
      // subscribers.
      LoadingEquipmentStore stopStore=this.dataSource.loadingEquipmentStore();
      Observable2 resultWrapper;
      if (this.loadingEquipmentType==null) {
         resultWrapper=stopStore.processOrders(this.orderIds);
      }
       else {
         resultWrapper=stopStore.processOrdersOfType(this.loadingEquipmentType,this.orderIds);
      }
      CompositeDisposable subscriptions=this.subscriptions;
      ResetAndForwardSubscriber subscriber=new ResetAndForwardSubscriber(this);
      Observable2 observable2;
      // flat map of the single, short-cut for scalar results
      if (resultWrapper instanceof ScalarSingle) {
         ScalarSingle scalar=(ScalarSingle)resultWrapper;
         observable2=ScalarSingle.create(new ScalarFlatMap(scalar,subscriber));
      }
       else {
         // If mapping yields a scalar, it is flattened with identity. Otherwise the nested single
         // is merged.
         Observable2 nested=Observable2.create(new SingleMapOnSubscribe(resultWrapper,subscriber));
         if (nested instanceof ScalarSingle) {
            ScalarSingle scalar=(ScalarSingle)nested;
            Functions.Identity identity=Functions.Identity.INSTANCE;
            observable2=ScalarSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Observable2.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ResetResultSubscriber(this),this.createErrorHandler()));
   }

   /**
    * Same flow as hideLoading, but against the exchange equipment store.
    */
   @Override public void finishView(){ 
      LoadingEquipmentStore store=this.dataSource.exchangeEquipmentStore();
      Observable2 resultWrapper;
      if (this.loadingEquipmentType==null) {
         resultWrapper=store.processOrders(this.orderIds);
      }
       else {
         resultWrapper=store.processOrdersOfType(this.loadingEquipmentType,this.orderIds);
      }
      CompositeDisposable subscriptions=this.subscriptions;
      LoadedResultSubscriber subscriber=new LoadedResultSubscriber(this);
      Observable2 observable2;
      if (resultWrapper instanceof ScalarSingle) {
         ScalarSingle scalar=(ScalarSingle)resultWrapper;
         observable2=ScalarSingle.create(new ScalarFlatMap(scalar,subscriber));
      }
       else {
         Observable2 nested=Observable2.create(new SingleMapOnSubscribe(resultWrapper,subscriber));
         if (nested instanceof ScalarSingle) {
            ScalarSingle scalar=(ScalarSingle)nested;
            Functions.Identity identity=Functions.Identity.INSTANCE;
            observable2=ScalarSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Observable2.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ResetAndShowSubscriber(this),this.createErrorHandler()));
   }

   /**
    * Processes one order from the loading store and ignores the type filter.
    */
   @Override public void dismissDialog(DialogEvent item){ 
      LoadingEquipmentStore dataStore=this.dataSource.loadingEquipmentStore();
      CompositeDisposable subscriptions=this.subscriptions;
      Observable2 resultWrapper=dataStore.processOrder(((OrderIdEvent)item).orderId);
      StopsSupplier stopsSupplier=new StopsSupplier(this);
      Observable2 observable2;
      if (resultWrapper instanceof ScalarSingle) {
         ScalarSingle scalar=(ScalarSingle)resultWrapper;
         observable2=ScalarSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Observable2 nested=Observable2.create(new SingleMapOnSubscribe(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSingle) {
            ScalarSingle scalar=(ScalarSingle)nested;
            Functions.Identity identity=Functions.Identity.INSTANCE;
            observable2=ScalarSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Observable2.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new OrderResultSubscriber(this),this.createErrorHandler()));
   }

   /**
    * Same as dismissDialog, but against the exchange equipment store.
    */
   @Override public void showDialog(DialogEvent item){ 
      LoadingEquipmentStore dataStore=this.dataSource.exchangeEquipmentStore();
      CompositeDisposable subscriptions=this.subscriptions;
      Observable2 resultWrapper=dataStore.processOrder(((OrderIdEvent)item).orderId);
      StopsStreamMapper stopsSupplier=new StopsStreamMapper(this);
      Observable2 observable2;
      if (resultWrapper instanceof ScalarSingle) {
         ScalarSingle scalar=(ScalarSingle)resultWrapper;
         observable2=ScalarSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Observable2 nested=Observable2.create(new SingleMapOnSubscribe(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSingle) {
            ScalarSingle scalar=(ScalarSingle)nested;
            Functions.Identity identity=Functions.Identity.INSTANCE;
            observable2=ScalarSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Observable2.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ShowResultSubscriber(this),this.createErrorHandler()));
   }

   /**
    * Unlike dismissDialog, this respects the type filter when one is set.
    */
   @Override public void showDialogOnce(DialogEvent item){ 
      LoadingEquipmentStore dataStore=this.dataSource.loadingEquipmentStore();
      long orderId;
      orderId=((EquipmentOrderIdEvent)item).orderId;
      Observable2 resultWrapper;
      if (this.loadingEquipmentType==null) {
         resultWrapper=dataStore.processEquipmentOrder(orderId);
      }
       else {
         resultWrapper=dataStore.processEquipmentOrderOfType(this.loadingEquipmentType,orderId);
      }
      CompositeDisposable subscriptions=this.subscriptions;
      StopsReloadMapper stopsSupplier=new StopsReloadMapper(this);
      Observable2 observable2;
      if (resultWrapper instanceof ScalarSingle) {
         ScalarSingle scalar=(ScalarSingle)resultWrapper;
         observable2=ScalarSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Observable2 nested=Observable2.create(new SingleMapOnSubscribe(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSingle) {
            ScalarSingle scalar=(ScalarSingle)nested;
            Functions.Identity identity=Functions.Identity.INSTANCE;
            observable2=ScalarSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Observable2.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ShowResultHandler(this),this.createErrorHandler()));
   }

   /**
    * Same as showDialogOnce, but against the exchange equipment store.
    */
   @Override public void hideDialog(DialogEvent item){ 
      LoadingEquipmentStore dataStore=this.dataSource.exchangeEquipmentStore();
      long orderId;
      orderId=((EquipmentOrderIdEvent)item).orderId;
      Observable2 resultWrapper;
      if (this.loadingEquipmentType==null) {
         resultWrapper=dataStore.processEquipmentOrder(orderId);
      }
       else {
         resultWrapper=dataStore.processEquipmentOrderOfType(this.loadingEquipmentType,orderId);
      }
      CompositeDisposable subscriptions=this.subscriptions;
      StopsReloadSource stopsSupplier=new StopsReloadSource(this);
      Observable2 observable2;
      if (resultWrapper instanceof ScalarSingle) {
         ScalarSingle scalar=(ScalarSingle)resultWrapper;
         observable2=ScalarSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Observable2 nested=Observable2.create(new SingleMapOnSubscribe(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSingle) {
            ScalarSingle scalar=(ScalarSingle)nested;
            Functions.Identity identity=Functions.Identity.INSTANCE;
            observable2=ScalarSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Observable2.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new EquipmentResultHandler(this),this.createErrorHandler()));
   }

   @Override public void showGroup(LoadingEquipmentSummary2 group){ 
      ((StopsScreen)this.view).showStop(group.getOrderId());
   }

   @Override public void showOrderMessage(long orderId,String barcode){ 
      // The flag is set before the summary is shown, so the next showProgress clears the type and
      // retries.
      this.reloadPending=true;
      this.showSummary(this.dataSource.summaryFor(orderId,barcode));
   }

   private void finishWithOrder(long orderId){ 
      this.saveLoadingEquipment(orderId);
   }

   /**
    * The order is selected before the store is registered as the service, so the registered store
    * already holds that selection.
    */
   private void saveLoadingEquipment(long orderId){ 
      EquipmentStore store;
      store=this.dataSource.getEquipmentStore();
      store.select(orderId);
      ContextHolder2.Instance.setService(store);
      ((StopsScreen)this.view).showProgress();
   }

   private void showDeliveryDetail(long orderId){ 
      ((StopsScreen)this.view).addStop(new OrderIdEvent(orderId));
   }

   private void showPickupDetail(long orderId){ 
      ((StopsScreen)this.view).updateStop(new OrderIdEvent(orderId));
   }

   private void navigateToPickup(long orderId){ 
      ((StopsScreen)this.view).removeStop(new EquipmentOrderIdEvent(orderId));
   }

   private void navigateToDelivery(long orderId){ 
      ((StopsScreen)this.view).replaceStop(new EquipmentOrderIdEvent(orderId));
   }

   private Consumer<Throwable> createErrorHandler(){ 
      // Every swap pipeline gets its own SwapErrorHandler instance.
      return new SwapErrorHandler(this);
   }
}
