/*
 * Drives the loading equipment screen for a fixed list of order ids. Loads are built as Rx streams
 * over the route repository; the blocking builders (counts, item list, match check) wait on the
 * calling thread, while the user-triggered actions subscribe asynchronously and add each
 * subscription to one shared composite. Menu choices arrive as resource ids and are mapped to view
 * calls that carry small event objects; the dialog callbacks cast their event back to the matching
 * class and run reset or update processing for that order. The optional equipment type and a
 * pending-reload flag decide which processing path is used.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingEquipmentPresenter extends BasePresenter4<StopsScreen> implements LoadingEquipmentView
{ 
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;
   protected final DataProvider repository;
   /**
    * Order ids this screen works on, fixed at construction and used by the list-wide loads and
    * processing calls.
    */
   private final List<Long> orderIds;
   private final LoadingActionProvider mapper;
   /**
    * Holds the subscriptions made by this presenter, so they share one owner.
    */
   private final CompositeSubscription subscriptions;
   protected final RouteRepository2 dataSource;
   /**
    * Set by showOrderMessage; the next showProgress consumes it, clearing the type and asking the
    * view to retry.
    */
   private boolean reloadPending;
   /**
    * Null means whole-order package processing; otherwise the processors work by this type.
    */
   String loadingEquipmentType;
   
   /**
    * Carries an order id to dismissDialog and showDialog, which cast to this class.
    */
   static class OrderIdEvent implements DialogEvent{
      private final long orderId;

      public OrderIdEvent(long orderId){
         this.orderId=orderId;
      }
   }

   /**
    * Carries an order id to showDialogOnce and hideDialog, which cast to this class.
    */
   static class EquipmentOrderIdEvent implements DialogEvent{
      private final long orderId;

      public EquipmentOrderIdEvent(long orderId){
         this.orderId=orderId;
      }
   }

   /**
    * Wraps a group for replaceDialog, which reads its order id.
    */
   public static class ItemEvent implements DialogEvent{
      private final LoadingEquipmentSummary2 item;

      public ItemEvent(LoadingEquipmentSummary2 item){
         this.item=item;
      }
   }

   /**
    * Wraps an item for updateDialog, which reads its order id.
    */
   public static class OrderSummaryEvent implements DialogEvent{
      private final LoadingEquipmentItem orderStatus;

      public OrderSummaryEvent(LoadingEquipmentItem orderStatus){
         this.orderStatus=orderStatus;
      }
   }

   public LoadingEquipmentPresenter(StopsScreen view,DataProvider repository,List<Long> orderIds,String loadingEquipmentType,LoadingActionProvider mapper,SubscribeSchedulerProvider subscribeScheduler, ObserveSchedulerProvider observeScheduler,RouteRepository2 dataSource){ 
      super(LoadingEquipmentPresenter.class.getName(),view);
      this.subscriptions=new CompositeSubscription();
      this.repository=repository;
      this.orderIds=orderIds;
      this.loadingEquipmentType=loadingEquipmentType;
      this.mapper=mapper;
      this.subscribeScheduler=subscribeScheduler;
      this.observeScheduler=observeScheduler;
      this.dataSource=dataSource;
   }

   @Override public void onRestoreState(Bundle state){ 
      super.onRestoreState(state);
      // Reloads the summary once state is restored; the result goes to the view's showResult and
      // failures to LoadErrorHandler.
      this.subscriptions.add(this.buildEquipmentObservable().subscribe(new EquipmentLoadObserver(this),new LoadErrorHandler(this)));
   }

   final Single<LoadingEquipmentSummary> buildEquipmentObservable(){ 
      ResultBuilder2 builder=new ResultBuilder2(this);
      // The callable runs on each subscription, not when the Single is built, so every subscriber
      // triggers its own build.
      return Single.create(new SingleFromCallable(builder));
   }

   final LoadingEquipmentCounts buildEquipmentSummary(){ 
      // zips the equipment types with the single list of orders and blocks for the combined counts
      Single equipmentType=this.dataSource.loadRemark();
      Observable stream=Observable.create(new SingleToObservable(equipmentType.onSubscribe));
      Observable stops=this.dataSource.loadStockRecords(this.orderIds);
      OperatorToObservableList singleOperator=OperatorToObservableList.Holder.INSTANCE;
      Observable stream1=Observable.create(new OnSubscribeLift(stops.onSubscribe,singleOperator));
      StopsCombiner2 function=new StopsCombiner2(this);
      // Zip takes its sources as one scalar array: the remark stream first, then the stock records
      // collected as one list.
      Observable streams=ScalarSynchronousObservable.create((Object)new Observable[]{stream,stream1});
      OperatorZip zipper=new OperatorZip<>(function);
      Observable merged=Observable.create(new OnSubscribeLift(streams.onSubscribe,zipper));
      BlockingObservable reducer=new BlockingObservable<>(merged);
      // Default for OperatorSingle: if the zip emits nothing, this empty counts object is
      // returned; more than one value is an error.
      LoadingEquipmentCounts builder=new LoadingEquipmentCounts();
      Observable source=reducer.o;
      UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
      Observable map=Observable.create(new OnSubscribeMap(source,identity));
      OperatorSingle reducer2=new OperatorSingle<>(builder);
      // Blocks the calling thread until the stream terminates.
      return (LoadingEquipmentCounts)reducer.blockForSingle(Observable.create(new OnSubscribeLift(map.onSubscribe,reducer2)));
   }

   final List<LoadingEquipmentSummary2> buildItemList(){ 
      // the cached orders are zipped with their loaded stops and equipment groups, collected as lists
      Observable source=CachedObservable.from(this.dataSource.loadStockRecords(this.orderIds),16);
      Observable loadedOrders=source.flatMap(new StopListLoader3(this));
      Observable pagedGroups=source.flatMap(new EquipmentGroupMapper(this));
      ScalarSynchronousObservable emptyOrders=ScalarSynchronousObservable.create(new ArrayList());
      // When a flatMap yields nothing, a single empty list is emitted instead, so its zip source
      // is never empty.
      OperatorSwitchIfEmpty collector=new OperatorSwitchIfEmpty<>(emptyOrders);
      Observable loadedOrders2=Observable.create(new OnSubscribeLift(loadedOrders.onSubscribe,collector));
      ScalarSynchronousObservable emptyGroups=ScalarSynchronousObservable.create(new ArrayList());
      OperatorSwitchIfEmpty collector2=new OperatorSwitchIfEmpty<>(emptyGroups);
      Observable loadedGroups=Observable.create(new OnSubscribeLift(pagedGroups.onSubscribe,collector2));
      StopListCombiner function=new StopListCombiner(this);
      // Zip pairs the n-th record with the n-th loaded stop list and n-th group list and ends with
      // the shortest of the three.
      Observable streams2=ScalarSynchronousObservable.create((Object)new Observable[]{source,loadedOrders2,loadedGroups});
      OperatorZip zipper=new OperatorZip<>(function);
      Observable merged=Observable.create(new OnSubscribeLift(streams2.onSubscribe,zipper));
      OperatorToObservableList singleOperator=OperatorToObservableList.Holder.INSTANCE;
      // Collects all combined results into one list, which is what the blocking single then
      // returns.
      Observable scheduledBlock=Observable.create(new OnSubscribeLift(merged.onSubscribe,singleOperator));
      BlockingObservable reducer=new BlockingObservable<>(scheduledBlock);
      ArrayList builder=new ArrayList<>();
      Observable stream=reducer.o;
      UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
      Observable map1=Observable.create(new OnSubscribeMap(stream,identity));
      OperatorSingle reducer2=new OperatorSingle<>(builder);
      return (List)reducer.blockForSingle(Observable.create(new OnSubscribeLift(map1.onSubscribe,reducer2)));
   }

   public boolean hasMatchingItems(long orderId,List<PickBatch> pickups){ 
      // The order id is turned into its order number first, since the support check and the type
      // lookup both take the number.
      String orderNumber=this.dataSource.getNameLookup().nameOf(orderId);
      // Order numbers the repository does not support answer false without querying equipment
      // types.
      if (!this.dataSource.supports(orderNumber)) {
         return false;
      }
      Observable streamOfStops=this.repository.loadingEquipment().types(orderNumber);
      ExcludeStopFilter notCompletedFilter=new ExcludeStopFilter(this,pickups);
      Observable filtered=Observable.create(new OnSubscribeFilter(streamOfStops,notCompletedFilter));
      Integer valueOf=0;
      InternalObservableUtils.PlusOneFunc2 counter=InternalObservableUtils.COUNTER;
      // Counts the types the filter keeps: seed 0 plus one per item, e.g. 4 types with 1 excluded
      // gives 3, so the method returns true.
      Observable total=Observable.create(new OnSubscribeReduceSeed(filtered,valueOf,counter));
      BlockingObservable cache=new BlockingObservable<>(total);
      Integer defaultValue=0;
      Observable stream1=cache.o;
      UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
      Observable map=Observable.create(new OnSubscribeMap(stream1,identity));
      OperatorSingle reducer3=new OperatorSingle<>(defaultValue);
      // Only a count above zero is a match; an empty stream reduces to the seed 0 and gives false.
      return ((Integer)cache.blockForSingle(Observable.create(new OnSubscribeLift(map.onSubscribe,reducer3)))).intValue()>0;
   }

   /**
    * Quantity is the record count and pending is the number of records with quantity above zero,
    * but with exactly one record the quantity becomes that record's own quantity: records 0, 2, 5
    * give quantity 3 and pending 2, while one record of 4 gives quantity 4 and pending 1.
    */
   public LoadingEquipmentCounts buildSummary(Remark remark,List<StockRecord> stockRecords){ 
      LoadingEquipmentCounts builder;
      builder=new LoadingEquipmentCounts();
      builder.setQuantity(stockRecords.size());
      int pending;
      pending=0;
      Iterator iterator;
      iterator=stockRecords.iterator();
      while (iterator.hasNext()) {
         StockRecord item;
         item=(StockRecord)iterator.next();
         if (item.getQuantity()>0) {
            pending=pending+1;
         }
      }
      builder.setPendingQuantity(pending);
      if (stockRecords.size()==1) {
         builder.setQuantity(stockRecords.get(0).getQuantity());
      }
      builder.setSecondaryText(remark.getText());
      return builder;
   }

   @Override public void onBarcode(ScanEvent event){ 
      String barcode;
      barcode=event.getBarcode();
      // Looks up the scanned barcode among the packages of all order ids.
      Single result=this.dataSource.createPackageRepository().queryPackages(this.orderIds,barcode);
      // The error handler gets the barcode so its messages can name it.
      this.subscriptions.add(result.subscribe(new EquipmentIdForwarder(this),new LoadingEquipmentErrorHandler(this,barcode)));
   }

   @Override public void showSummary(LoadingEquipmentSummary summary){ 
      // Builds the action list from the summary's totals; the editable count is the quantity of
      // the summary's area.
      List<ChoiceItem> items=this.mapper.getActionsWhenMultiple(new LoadingCounter().setTotalCount(summary.getTotalQuantity()).setPendingCount(summary.getPendingCount()).setMatchedCount(summary.getLoadedCount()).setEditableCount(summary.getArea().getQuantity()));
      this.view.showSectionTitle(summary.getArea().getPrimaryText(),items);
   }

   @Override public void showGroupDetail(LoadingEquipmentSummary2 group){ 
      // Group counts are the sums set by LoadingEquipmentSummary2.setItems: delivered as matched,
      // count as pending, quantity as total.
      List<ChoiceItem> items=this.mapper.getSwapActions(new LoadingCounter().setMatchedCount(group.getDeliveredCount()).setPendingCount(group.getCount()).setTotalCount(group.getQuantity()));
      this.view.showRouteUpdate(group.getLabel(),items,new ItemEvent(group));
   }

   @Override public void openItemDetail(LoadingEquipmentItem item){ 
      // Item counts use the same mapping as the group totals: weight as matched, count as pending,
      // priority as total.
      List<ChoiceItem> items=this.mapper.getActionsWithEdit(new LoadingCounter().setMatchedCount(item.getWeight()).setPendingCount(item.getCount()).setTotalCount(item.getPriority()));
      this.view.showStopsForRoute(item.getLabel(),items,new OrderSummaryEvent(item));
   }

   @Override public void showItem(LoadingEquipmentItem item){ 
      // The Long order id is unboxed, so a null id throws.
      this.finishWithOrder(item.getOrderId().longValue());
   }

   @Override public void showNoItems(){ 
      CompositeSubscription subscriptions=this.subscriptions;
      Observable<ResultBuilder> results=this.buildLoadObservable();
      // Keeps only the results NotCompletedFilter passes.
      NotCompletedFilter filter=new NotCompletedFilter(this);
      Observable filtered=Observable.create(new OnSubscribeFilter(results,filter));
      // first invalid result or null, handed to the subscriber
      OperatorTake first=new OperatorTake<>(1);
      Observable firstResult=Observable.create(new OnSubscribeLift(filtered.onSubscribe,first));
      // OperatorSingle with default null turns an empty stream into one null, so the subscriber
      // completes with no result and the view finishes.
      OperatorSingle orDefault=new OperatorSingle<>(null);
      Observable merged=Observable.create(new OnSubscribeLift(firstResult.onSubscribe,orDefault));
      subscriptions.add(Observable.subscribe(new LoadingEquipmentSubscriber(this),merged));
   }

   /**
    * Maps each order id to its stop, keeps those StopIdMatcher passes, and loads each through one
    * stop store created per call.
    */
   private Observable<ResultBuilder> buildLoadObservable(){ 
      StopStore store=this.dataSource.createStopStore();
      List<Long> orderIds=this.orderIds;
      Observable source=Observable.create(new OnSubscribeFromIterable(orderIds)).flatMap(new StopByIdMapper(this));
      StopIdMatcher predicate=new StopIdMatcher(this);
      return Observable.create(new OnSubscribeFilter(source,predicate)).flatMap(new StopLoader(this,store));
   }

   @Override public void showTitleRes(int titleRes){ 
      // The one-to-one swap id shows the empty state and the no-swap id shows loading; any other
      // id throws error code 2000 naming the id.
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
      this.view.showLoading();
   }

   private void proceedWithSwap(){ 
      this.view.showEmptyState();
   }

   @Override public void replaceDialog(int action,DialogEvent item){ 
      ItemEvent event;
      // Only an ItemEvent is accepted here; any other event type fails the cast.
      event=(ItemEvent)item;
      if (action==R.id.action_loading_equipment_one_to_one_swap) {
         // Both branches pass an EquipmentOrderIdEvent to the view, the type that showDialogOnce
         // and hideDialog cast to.
         this.navigateToDelivery(event.item.getOrderId());
      }
       else if (action==R.id.action_loading_equipment_no_swap) {
         this.navigateToPickup(event.item.getOrderId());
      }
       else {
         throw new ErrorCodeException(2000).withDetail("Unknown action behind id "+describeId(action));
      }
   }

   @Override public void updateDialog(int action,DialogEvent item){ 
      OrderSummaryEvent event;
      // Only an OrderSummaryEvent is accepted; the swap choices send an OrderIdEvent to the view
      // and edit saves the order directly.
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
      // A pending reload runs once: the type is cleared so later processing covers whole packages,
      // the flag is reset and the view retries.
      if (this.reloadPending) {
         this.loadingEquipmentType=null;
         this.reloadPending=false;
         this.view.retryLoad();
      }
      // The summary is reloaded whether or not a reload was pending.
      this.subscriptions.add(this.buildEquipmentObservable().subscribe(new ResultForwarder2(this),new ErrorRethrower(this)));
   }

   @Override public void hideLoading(){ 
      // Reset processing, where finishView uses the update processor.
      AbstractPackageProcessor stopStore=this.dataSource.createResetProcessor();
      Single resultWrapper;
      // With no type, packages of all order ids are processed; otherwise they are processed by the
      // type.
      if (this.loadingEquipmentType==null) {
         resultWrapper=stopStore.processPackages(this.orderIds);
      }
       else {
         resultWrapper=stopStore.processBarcodes(this.loadingEquipmentType,this.orderIds);
      }
      CompositeSubscription subscriptions=this.subscriptions;
      StopsSourceLoader subscriber=new StopsSourceLoader(this);
      Single observable2;
      // flat map of the single, short-cut for scalar results
      if (resultWrapper instanceof ScalarSynchronousSingle) {
         ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)resultWrapper;
         observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,subscriber));
      }
       else {
         Single nested=Single.create(new SingleOnSubscribeMap(resultWrapper,subscriber));
         // If the mapped Single is itself scalar its value is flattened by identity; otherwise the
         // nested Single is merged into one.
         if (nested instanceof ScalarSynchronousSingle) {
            ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)nested;
            UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
            observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Single.create(new SingleMergeOnSubscribe(nested));
         }
      }
      // Errors from every processing path go to SwapErrorHandler.
      subscriptions.add(observable2.subscribe(new ResetResultSubscriber(this),this.createErrorHandler()));
   }

   @Override public void finishView(){ 
      // Same chain as hideLoading but with the update processor, StopsSourceMapper and
      // ResetAndShowSubscriber.
      AbstractPackageProcessor store=this.dataSource.createUpdateProcessor();
      Single resultWrapper;
      if (this.loadingEquipmentType==null) {
         resultWrapper=store.processPackages(this.orderIds);
      }
       else {
         resultWrapper=store.processBarcodes(this.loadingEquipmentType,this.orderIds);
      }
      CompositeSubscription subscriptions=this.subscriptions;
      StopsSourceMapper subscriber=new StopsSourceMapper(this);
      Single observable2;
      if (resultWrapper instanceof ScalarSynchronousSingle) {
         ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)resultWrapper;
         observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,subscriber));
      }
       else {
         Single nested=Single.create(new SingleOnSubscribeMap(resultWrapper,subscriber));
         if (nested instanceof ScalarSynchronousSingle) {
            ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)nested;
            UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
            observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Single.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ResetAndShowSubscriber(this),this.createErrorHandler()));
   }

   @Override public void dismissDialog(DialogEvent item){ 
      AbstractPackageProcessor dataStore=this.dataSource.createResetProcessor();
      CompositeSubscription subscriptions=this.subscriptions;
      // The event must be an OrderIdEvent; its single order id is processed by the reset
      // processor.
      Single resultWrapper=dataStore.processPackage(((OrderIdEvent)item).orderId);
      StopsSupplier stopsSupplier=new StopsSupplier(this);
      Single observable2;
      if (resultWrapper instanceof ScalarSynchronousSingle) {
         ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)resultWrapper;
         observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Single nested=Single.create(new SingleOnSubscribeMap(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSynchronousSingle) {
            ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)nested;
            UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
            observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Single.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new LoadedResultSubscriber(this),this.createErrorHandler()));
   }

   @Override public void showDialog(DialogEvent item){ 
      AbstractPackageProcessor dataStore=this.dataSource.createUpdateProcessor();
      CompositeSubscription subscriptions=this.subscriptions;
      // Update counterpart of dismissDialog for the same OrderIdEvent.
      Single resultWrapper=dataStore.processPackage(((OrderIdEvent)item).orderId);
      StopsStreamMapper stopsSupplier=new StopsStreamMapper(this);
      Single observable2;
      if (resultWrapper instanceof ScalarSynchronousSingle) {
         ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)resultWrapper;
         observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Single nested=Single.create(new SingleOnSubscribeMap(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSynchronousSingle) {
            ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)nested;
            UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
            observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Single.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ShowResultSubscriber(this),this.createErrorHandler()));
   }

   @Override public void showDialogOnce(DialogEvent item){ 
      AbstractPackageProcessor dataStore=this.dataSource.createResetProcessor();
      long orderId;
      orderId=((EquipmentOrderIdEvent)item).orderId;
      Single resultWrapper;
      // With no type the order is fetched and handled; otherwise it is processed by the type and
      // this order id.
      if (this.loadingEquipmentType==null) {
         resultWrapper=dataStore.fetchAndHandle(orderId);
      }
       else {
         resultWrapper=dataStore.processByBarcode(this.loadingEquipmentType,orderId);
      }
      CompositeSubscription subscriptions=this.subscriptions;
      StopsReloadMapper stopsSupplier=new StopsReloadMapper(this);
      Single observable2;
      if (resultWrapper instanceof ScalarSynchronousSingle) {
         ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)resultWrapper;
         observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Single nested=Single.create(new SingleOnSubscribeMap(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSynchronousSingle) {
            ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)nested;
            UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
            observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Single.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ShowResultHandler(this),this.createErrorHandler()));
   }

   @Override public void hideDialog(DialogEvent item){ 
      // Update counterpart of showDialogOnce; results go to ResetAndForwardSubscriber.
      AbstractPackageProcessor dataStore=this.dataSource.createUpdateProcessor();
      long orderId;
      orderId=((EquipmentOrderIdEvent)item).orderId;
      Single resultWrapper;
      if (this.loadingEquipmentType==null) {
         resultWrapper=dataStore.fetchAndHandle(orderId);
      }
       else {
         resultWrapper=dataStore.processByBarcode(this.loadingEquipmentType,orderId);
      }
      CompositeSubscription subscriptions=this.subscriptions;
      StopsReloadSource stopsSupplier=new StopsReloadSource(this);
      Single observable2;
      if (resultWrapper instanceof ScalarSynchronousSingle) {
         ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)resultWrapper;
         observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,stopsSupplier));
      }
       else {
         Single nested=Single.create(new SingleOnSubscribeMap(resultWrapper,stopsSupplier));
         if (nested instanceof ScalarSynchronousSingle) {
            ScalarSynchronousSingle scalar=(ScalarSynchronousSingle)nested;
            UtilityFunctions.Identity identity=UtilityFunctions.Identity.INSTANCE;
            observable2=ScalarSynchronousSingle.create(new ScalarFlatMap(scalar,identity));
         }
          else {
            observable2=Single.create(new SingleMergeOnSubscribe(nested));
         }
      }
      subscriptions.add(observable2.subscribe(new ResetAndForwardSubscriber(this),this.createErrorHandler()));
   }

   @Override public void showGroup(LoadingEquipmentSummary2 group){ 
      // Removes the group's row from the view by its order id.
      this.view.removeStopById(group.getOrderId());
   }

   @Override public void showOrderMessage(long orderId,String barcode){ 
      // The flag is set before saving, so the next showProgress call resets the type and retries.
      this.reloadPending=true;
      // The id returned by addStatus, not the passed one, is saved.
      this.finishWithOrder(this.dataSource.addStatus(orderId,barcode));
   }

   /**
    * showItem and the edit choice of updateDialog both end here.
    */
   private void finishWithOrder(long orderId){ 
      this.saveLoadingEquipment(orderId);
   }

   private void saveLoadingEquipment(long orderId){ 
      DataStore store;
      // Deletes the order's record, then registers this store in ContextHolder2 before the view
      // shows progress.
      store=this.dataSource.createDataStore();
      store.deleteRecord(orderId);
      ContextHolder2.Instance.setService(store);
      this.view.showProgress();
   }

   private void showDeliveryDetail(long orderId){ 
      this.view.showStop(new OrderIdEvent(orderId));
   }

   private void showPickupDetail(long orderId){ 
      this.view.updateStop(new OrderIdEvent(orderId));
   }

   private void navigateToPickup(long orderId){ 
      this.view.removeStop(new EquipmentOrderIdEvent(orderId));
   }

   private void navigateToDelivery(long orderId){ 
      this.view.addStop(new EquipmentOrderIdEvent(orderId));
   }

   private Action1<Throwable> createErrorHandler(){ 
      // A new handler per subscription, each bound to this presenter.
      return new SwapErrorHandler(this);
   }
}
