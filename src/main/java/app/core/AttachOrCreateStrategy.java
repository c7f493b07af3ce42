package app.core;

public class AttachOrCreateStrategy extends BaseOrderChangeHandler
{
   public AttachOrCreateStrategy()
   {
      super(AttachOrCreateStrategy.class.getName());
   }

   @Override
   public RuleResult2 processChange(OrderSession session, MediaItem incoming)
   {
      MediaItem current = session.getOrder();
      Stop stop = new StopFinder2().findStop(session, current.getMimeType());
      Stop targetStop = stopStore.getStop(incoming.getTimestamp());
      DeviceInfo3 container = containerStore.findContainer(targetStop.getContainerId());
      // no attachable stop found
      RuleResult2 result;
      if (stop == null)
      {
         // check if the target stop is linked already
         if (OrderStopMapper.isStopLinked(store, targetStop))
         {
            // keep target stop with the new cadisStopId
            result = attachWithId(session, container, targetStop, current.getMimeType());
         }
         else
         {
            // then create new stop
            Stop newStop = OrderStopMapper.buildStop(session);
            result = attachExisting(session, incoming, newStop, container, targetStop);
         }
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
            // keep target stop without swapping
            result = attachWithId(session, container, targetStop, null);
      }
      finishChange(incoming, current);
      return result;
   }
}
