/*
 * Service-locator contract. In BaseComponents, each create method returns a new object per call,
 * while getStore and getPreferences return one reused object.
 */
package app.core;

public interface Components
{

	ItemSource getStorage();

	StatusDisplay getSettings();

	StatusProvider getAnalytics();

	ExtendedStatusDisplay getErrorReporter();

	ServerConfig getRouter();

	ContextItemSource getContextItemSource();

	IdListSource getPlaceSearch();

	LevelCalculator createTransport();

	LocationFilter createGeocoder();

	IntentFactory createNavigator();

	AppConfig createLocator();

	Enablable createBridge();

	WorkStatusListener getStore();

	ScanResultHandler getPreferences();

	TimeDistanceConfig createSession();
}
