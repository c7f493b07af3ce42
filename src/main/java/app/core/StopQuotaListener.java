/*
 * For each passenger of the current order, reuses the status found by the entry's booking id and
 * the passenger's last name, or builds one from the entry. It then stamps the status with the
 * passenger id and inserts it.
 */
package app.core;

import app.core.Action1;

class StopQuotaListener implements Action1<Passenger>
{
   final BaseOrderChangeHandler handler;
   final Reservation entry;

   StopQuotaListener(BaseOrderChangeHandler strategy, Reservation entry)
   {
      this.handler = strategy;
      this.entry = entry;
   }

   @Override
   public void call(Passenger passenger)
   {
      Subscription3 item = handler.passengerStore.findStatus(
            entry.getBookingId().longValue(),
            passenger.getLastName());

      if (item == null)
         item = OrderStopMapper.toOrderItem(entry, passenger);

      item.setStartTime(passenger.getPassengerId().longValue());
      handler.passengerStore.insertPackageStatus(item);
   }
}
