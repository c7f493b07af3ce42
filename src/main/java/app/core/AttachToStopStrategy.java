/*
 * Handles an order change by choosing a stop for the current order. With no attachable stop it
 * builds a fresh one; otherwise it uses the found stop or keeps the incoming order's target stop.
 * Each branch hands off to a BaseOrderChangeHandler helper that saves states and builds the
 * result, and finishChange then links, confirms and refreshes the stops.
 */
package app.core;

public class AttachToStopStrategy extends BaseOrderChangeHandler
{
   public AttachToStopStrategy()
   {
      super(AttachToStopStrategy.class.getName());
   }

   @Override
   public RuleResult2 processChange(OrderSession session, MediaItem incoming)
   {
      MediaItem current = session.getOrder();
      Stop stop = new StopFinder2().findAttachableStop(session, current.getMimeType());
      Stop targetStop = stopStore.getStop(incoming.getTimestamp());
      // The target stop is looked up by the incoming order's timestamp and must not be null, since
      // its container id is read here.
      DeviceInfo3 container = containerStore.findContainer(targetStop.getContainerId());
      RuleResult2 result;

      // no attachable stop found
      if (stop == null)
      {
         Stop newStop = OrderStopMapper.buildStop(session);
         result = attachExisting(session, incoming, newStop, container, targetStop);
      }
      else
      {
         // cadisStopId changed
         if (OrderStopMapper.isCadisStopIdChanged(incoming, current))
         {
            // attachable stop is linked already
            if (OrderStopMapper.isStopLinked(store, stop))
            {
               // keep target stop with the new cadisStopId
               result = attachWithId(session, container, targetStop, current.getMimeType());
            }
            else
               // swap attached stops
               result = attachSwapped(session, incoming, container, targetStop, stop);
         }
         else
            // attach to attachable stop
            result = attachSwapped(session, incoming, container, targetStop, stop);
      }
      // Runs after every branch, once the result has been built.
      finishChange(incoming, current);
      return result;
   }
}
