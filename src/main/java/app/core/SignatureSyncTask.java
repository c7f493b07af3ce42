/*
 * Callable run by the Single from SignatureDataSource.grant. It looks up the vehicle check plugin
 * and builds an inspection repository from the application context and the plugin's settings
 * store. It then refreshes and saves the repository and returns null as the Void result.
 */
package app.core;

import java.util.concurrent.Callable;

class SignatureSyncTask implements Callable
{
	final SignatureDataSource source;
	
	SignatureSyncTask (SignatureDataSource source)
	{
		this.source = source;
	}
	
	
	@Override
	public Object call ()
	{
		return syncData();
	}
	
	public Void syncData ()
	{
		final VehicleCheckFeature feature = PluginRegistry.INSTANCE.getPlugin(VehicleCheckFeature.class);
		final InspectionRepository vehicleCheck = new InspectionRepository(new VehicleCheckComponents(AppContext.getAppContext()), feature.getSettingsStore());
		feature.getChecklistModule();
		// Refresh runs before save, so the saved state is the refreshed one.
		vehicleCheck.refresh();
		vehicleCheck.save();
		return null;
	}
}
