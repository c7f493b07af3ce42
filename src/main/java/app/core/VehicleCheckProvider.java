/*
 * Looks up the vehicle check plugin in the plugin registry and returns its checklist module,
 * failing with ErrorCodeException code 2000 when no plugin is registered.
 */
package app.core;

public class VehicleCheckProvider
{

    public static AppStorage getVehicleCheck()
    {
        return findVehicleCheckPlugin().getChecklistModule();
    }

    private static VehicleCheckFeature findVehicleCheckPlugin()
    {
        VehicleCheckFeature plugin = PluginRegistry.INSTANCE.getPlugin(VehicleCheckFeature.class);
        if(plugin == null)
        {
            throw new ErrorCodeException(2000).withDetail("Couldn't find IVehicleCheckPlugin in PluginContainer.");
        }
        return plugin;
    }
}
