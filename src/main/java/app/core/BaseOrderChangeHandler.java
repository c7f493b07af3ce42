/*
 * Shared machinery for order-change strategies. A subclass chooses stops in processChange and
 * calls attachExisting, attachSwapped or attachWithId to save stop, container and order states and
 * build a RuleResult2; it then calls finishChange. finishChange re-links the incoming order's
 * status entry and packages to the current order, deletes the incoming order, and resets or purges
 * the stops involved. Every helper works on store views taken from StoreHolder2 in the
 * constructor.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class BaseOrderChangeHandler implements OrderChangeHandler
{
   protected static Logger log;

   protected final DataStore2 store;
   protected final DataStore2.TaskStore containerStore;
   protected final DataStore2.ListStore stopStore;
   protected final DataStore2.ItemStore countStore;
   protected final DataStore2.ChainTable orderStore;
   protected final DataStore2.LoadCounter passengerStore;

   protected BaseOrderChangeHandler(String className)
   {
      log = LoggerFactory.getLogger(className);

      store = StoreHolder2.Instance.getStore();
      containerStore = store.getTaskStore();
      stopStore = store.getListStore();
      countStore = store.getItemStore();
      orderStore = store.getChainTable();
      passengerStore = store.getLoadCounter();
   }

   /**
    * Used when no attachable stop exists: the incoming order gets position 5 and the current order
    * position 1, and newStop is saved with status 1 under the pickup container. The target stop
    * and its container are then marked as described below. Returns the target-side result with the
    * new-stop result merged into it.
    */
   protected RuleResult2 attachExisting(OrderSession session, MediaItem incoming, Stop newStop, DeviceInfo3 container, Stop targetStop)
   {
      incoming.setPosition(5);
      orderStore.saveOrder(incoming);

      MediaItem current = session.getOrder();
      current.setPosition(1);

      DeviceInfo3 pickup = session.getPickupInfo();
      log.debug("No attachable Stop found for {}, create new Stop.", current.getMimeType());
      newStop.setContainerId(pickup.getUpdatedAt().longValue());

      if (current.getPriority() != null)
      {
         newStop.setPosition(current.getPriority());
         log.debug("Planned schedule for Stop {}/{} on position {}.",
               newStop.getId(), newStop.getCode(), newStop.getPosition());
      }

      newStop.setStatus(1);
      stopStore.saveStop(newStop);
      session.setHeader(newStop);
      session.flush();

      // Example: if countDistinctOrders returns 0 for the target stop, it gets status 5, which
      // sends it down the refreshStop branch of updateStops; otherwise it gets 3.
      if (countStore.countDistinctOrders(targetStop.getId()) == 0)
         targetStop.setStatus(5);
      else
         targetStop.setStatus(3);
      stopStore.saveStop(targetStop);

      // Same rule for the container: version 5 when sumStopDuration is 0, which makes updateStops
      // delete it, and 3 otherwise.
      if (countStore.sumStopDuration(container.getUpdatedAt()) == 0L)
         container.setVersion(5);
      else
         container.setVersion(3);
      containerStore.saveContainer(container);

      // A status record is created only when the stop has none yet.
      if (stopStore.getStatusForStop(newStop.getId().longValue()) == null)
      {
         OptionalRecord record = OrderStopMapper.createStopRecord(newStop);
         stopStore.saveStopStatus(record);
      }

      RuleResult2 result = OrderStopMapper.buildResult(container, targetStop, incoming);
      RuleResult2.mergeInto(OrderStopMapper.buildResult(pickup, newStop, current),
            result);
      return result;
   }

   /**
    * Used when an attachable stop was found. The found stop becomes the current order's stop with
    * status 3, and the pickup container gets version 3. The target stop and its container follow
    * the same 5-or-3 rule as in attachExisting.
    */
   protected RuleResult2 attachSwapped(OrderSession session, MediaItem incoming, DeviceInfo3 container, Stop targetStop, Stop foundStop)
   {
      incoming.setPosition(5);
      orderStore.saveOrder(incoming);

      MediaItem current = session.getOrder();
      current.setPosition(1);

      foundStop.setStatus(3);
      stopStore.saveStop(foundStop);
      session.setHeader(foundStop);
      session.flush();

      DeviceInfo3 pickup = session.getPickupInfo();
      pickup.setVersion(3);
      containerStore.saveContainer(pickup);

      if (countStore.countDistinctOrders(targetStop.getId()) == 0)
         targetStop.setStatus(5);
      else
         targetStop.setStatus(3);
      stopStore.saveStop(targetStop);

      if (countStore.sumStopDuration(container.getUpdatedAt()) == 0L)
         container.setVersion(5);
      else
         container.setVersion(3);
      containerStore.saveContainer(container);

      RuleResult2 result = OrderStopMapper.buildResult(container, targetStop, incoming);
      RuleResult2.mergeInto(OrderStopMapper.buildResult(pickup, foundStop, current), result);
      return result;
   }

   /**
    * Keeps the order on the given stop. A non-empty stopId is written to the stop and to its
    * status record, which must exist, and the order gets position 1. A null or empty stopId gives
    * position 3. The stop and the container are both saved with 3.
    */
   protected RuleResult2 attachWithId(OrderSession session, DeviceInfo3 container, Stop stop, String stopId)
   {
      MediaItem order = session.getOrder();
      if (!StringUtils.isEmpty(stopId))
      {
         stop.setMimeType(stopId);
         OptionalRecord record = stopStore.getStatusForStop(stop.getId().longValue());
         record.setCode(stopId);
         order.setPosition(1);
      }
      else
         order.setPosition(3);

      stop.setStatus(3);
      stopStore.saveStop(stop);
      session.setHeader(stop);
      session.flush();
      container.setVersion(3);
      containerStore.saveContainer(container);

      return OrderStopMapper.buildResult(container, stop, order);
   }

   protected void finishChange(MediaItem incoming, MediaItem current)
   {
      // Order matters: linkOrders reads the incoming order's status record and row id before
      // confirmChange deletes that order.
      linkOrders(incoming, current);
      confirmChange(incoming, current);
      // update orderChange Stops
      Stop prevStop = stopStore.getStop(incoming.getTimestamp());
      Stop newStop = stopStore.getStop(current.getTimestamp());
      // same stop: update it only once
      if (prevStop.getId().equals(newStop.getId()))
      {
         updateStops(newStop);
      }
      else
         updateStops(prevStop, newStop);
   }

   protected void confirmChange(MediaItem incoming, MediaItem current)
   {
      orderStore.deleteOrder(incoming.getRowId().longValue());
      log.info("Changes for Order {}/{} confirmed.", current.getRowId(), current.getPath());

      current.setPosition(0);
      orderStore.saveOrder(current);
   }

   /**
    * For each stop, status 5 is purged through refreshStop; any other status is reset to 0, passed
    * through OrderStatusUpdater and saved. The stop's container is then deleted if its version is
    * 5.
    */
   protected void updateStops(Stop... stops)
   {
      OrderStatusUpdater updater;
      for (Stop orderStop : stops)
      {
         // if stop is removed
         if (orderStop.getStatus() == 5)
         {
            // purge stop
            stopStore.refreshStop(orderStop.getId().longValue());
         }
         else
         {
            // update flag_status
            orderStop.setStatus(0);
            updater = new OrderStatusUpdater();
            updater.updateStatus(orderStop);
            stopStore.saveStop(orderStop);
         }
         DeviceInfo3 deviceInfo = containerStore.findContainer(orderStop.getContainerId());
         // delete container marked as removed
         if (deviceInfo.getVersion() == 5)
            containerStore.deleteContainer(deviceInfo.getUpdatedAt().longValue());
      }
   }

   /**
    * Points the incoming order's status entry at the current order's stop record and row id. It
    * then subscribes OrderStatusListener to the incoming order's packages and StopQuotaListener to
    * the current order's packages.
    */
   protected void linkOrders(MediaItem incoming, MediaItem current)
   {
      OptionalRecord record = stopStore.getStatusForStop(incoming.getTimestamp());
      Reservation entry = orderStore.findOrderStatusByCode(record.getId().longValue(), incoming.getPath());
      entry.setUpdatedAt(stopStore.getStatusForStop(current.getTimestamp()).getId().longValue());
      entry.setCreatedAt(current.getRowId().longValue());
      orderStore.saveOrderStatus(entry);

      this.passengerStore.observePackagesByOrder(incoming.getRowId().longValue())
            .subscribe(new OrderStatusListener(this, current));

      this.passengerStore.observePackagesByOrder(current.getRowId().longValue())
            .subscribe(new StopQuotaListener(this, entry));
   }

}
