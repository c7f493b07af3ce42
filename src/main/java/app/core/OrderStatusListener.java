/*
 * For each passenger of the incoming order, either moves the passenger to the given order or
 * deletes it.
 */
package app.core;

import app.core.Action1;

class OrderStatusListener implements Action1<Passenger>
{
   final BaseOrderChangeHandler handler;
   final MediaItem order;

   OrderStatusListener(BaseOrderChangeHandler strategy, MediaItem order)
   {
      this.handler = strategy;
      this.order = order;
   }

   @Override
   public void call(Passenger passenger)
   {
      Subscription3 item = handler.passengerStore.findStatusByPackageId(passenger.getPassengerId().longValue());
      // Only tiers "1" and "2" qualify for a move, and any other tier deletes the passenger. A
      // passenger for whom findPackage already finds a package in the order is left unchanged.
      if (item.getTier().equals("1") || item.getTier().equals("2"))
      {
         // if passenger is not known for the order
         if (handler.passengerStore.findPackage(order.getRowId(), passenger.getLastName()) == null)
         {
            // move passenger to the order
            item.setTier("6");
            item.setChannel("0");
            passenger.setLoyaltyPoints(order.getRowId().longValue());
            handler.passengerStore.insertPackageStatus(item);
            handler.passengerStore.insertPackage(passenger);
         }
      }
      // otherwise drop the passenger
      else
         handler.passengerStore.deletePassenger(passenger.getPassengerId());
   }
}
