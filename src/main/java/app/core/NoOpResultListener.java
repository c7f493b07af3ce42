/*
 * ApiClient.ResultListener that ignores every item and result callback.
 */
package app.core;

import java.util.List;

public class NoOpResultListener implements ApiClient.ResultListener
{
   @Override
   public void onResult(Reservation order, List<Subscription3> items)
   {
      // no-op
   }

   @Override
   public void onItem(MediaItem order, Passenger passenger, Subscription3 item)
   {
      // no-op
   }
}
