/*
 * Variant of AttachToStopStrategy whose no-attachable-stop branch only places the current order on
 * a new stop and records it. It does not touch the target stop, the container or the incoming
 * order. Its finishChange skips linking and deletion and refreshes only the current order's stop.
 */
package app.core;

public class CreateStopStrategy extends AttachToStopStrategy
{
   @Override
   protected RuleResult2 attachExisting(OrderSession session, MediaItem incoming, Stop newStop, DeviceInfo3 container, Stop targetStop)
   {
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

      // Reuses the stop's existing status record or creates one, because the order entry below
      // needs the record's id.
      OptionalRecord record = stopStore.getStatusForStop(newStop.getId().longValue());
      if (record == null)
      {
         record = OrderStopMapper.createStopRecord(newStop);
         stopStore.saveStopStatus(record);
      }

      // The entry ties the current order's row id to the stop record. Passengers then emitted for
      // that row id are written as package statuses by AttachConfirmListener.
      Reservation entry = OrderStopMapper.createOrderEntry(current, record, "0", 0);
      orderStore.saveOrderStatus(entry);
      this.passengerStore.observePackagesByOrder(entry.getCreatedAt())
            .subscribe(new AttachConfirmListener(this, entry));
      log.info("Order {}/{} attached to stop {}/{}.", current.getRowId(), current.getPath(),
            newStop.getId(), newStop.getCode());
      return OrderStopMapper.buildResult(pickup, newStop, current);
   }

   /**
    * Confirms the change and updates only the stop of the current order.
    */
   @Override
   protected void finishChange(MediaItem incoming, MediaItem current)
   {
      confirmChange(incoming, current);
      // update orderChange Stops
      Stop newStop = stopStore.getStop(current.getTimestamp());
      updateStops(newStop);
   }

   /**
    * Unlike the base version, this does not delete the incoming order; only the current order is
    * saved, with position 0.
    */
   @Override
   protected void confirmChange(MediaItem incoming, MediaItem current)
   {
      log.info("Changes for Order {}/{} confirmed.", current.getRowId(), current.getPath());

      current.setPosition(0);
      orderStore.saveOrder(current);
   }
}
