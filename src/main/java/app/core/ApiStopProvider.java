/*
 * Turns a Stop into a RuleResult through OrderStopMapper.toRouteStop; the store fields are read
 * once, when the object is constructed.
 */
package app.core;

public class ApiStopProvider implements RuleFunction
{
   private final DataStore2 stopStore;
   private final DataStore2.ListStore stopRef;

   public ApiStopProvider()
   {
      stopStore = StoreHolder2.Instance.getStore();
      stopRef = stopStore.getListStore();
   }

   @Override
   public RuleResult applyTo(Stop stop)
   {
      return OrderStopMapper.toRouteStop(stop);
   }
}
