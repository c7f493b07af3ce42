/*
 * Callback run for each Passenger emitted for a reservation: builds a Subscription3 from the
 * reservation and the passenger, then inserts it through the strategy's passengerStore.
 */
package app.core;

import app.core.Action1;

class AttachConfirmListener implements Action1<Passenger>
{
   final CreateStopStrategy strategy;
   final Reservation entry;

   AttachConfirmListener(CreateStopStrategy strategy, Reservation entry)
   {
      this.strategy = strategy;
      this.entry = entry;
   }

   @Override
   public void call(Passenger passenger)
   {
      Subscription3 item = OrderStopMapper.toOrderItem(entry, passenger);
      strategy.passengerStore.insertPackageStatus(item);
   }
}
