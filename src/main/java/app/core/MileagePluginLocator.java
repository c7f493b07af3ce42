/*
 * Looks up the TourSource plugin in PluginRegistry and returns its store as the MileageProvider;
 * when none is registered it throws ErrorCodeException 2000 instead of returning null.
 */
package app.core;

public class MileagePluginLocator {

   public static MileageProvider getMileagePlugin() {
      return findMileagePlugin().getStore();
   }

   private static TourSource findMileagePlugin() {
      TourSource plugin = PluginRegistry.INSTANCE.getPlugin(TourSource.class);
      if(plugin == null) {
         throw new ErrorCodeException(2000).withDetail("Couldn\'t find IMileagePlugin in PluginContainer.");
      } else {
         return plugin;
      }
   }
}
