/*
 * Thin wrapper over the settings api. readSettings reloads the settings on each call and copies
 * six of their fields into a new ProfileInfo, and the other two methods pass writes through.
 */
package app.core;

public class SettingsStore {

    private final DataStore2.SettingsApi settings;

    public SettingsStore(DataStore2 dataStore) {
        settings = dataStore.getSettingsApi();
    }

    public ProfileInfo readSettings() {
        Listing summary = settings.loadSettings();
        // The copy maps image url to first name, currency to city, footer to last name, icon url
        // to email, and reference to postal code.
        return new ProfileInfo()
                .setFirstName(summary.getImageUrl())
                .setCity(summary.getCurrency())
                .setActive(summary.isActive())
                .setLastName(summary.getFooter())
                .setEmail(summary.getIconUrl())
                .setPostalCode(summary.getReference());
    }

    public void clearSettings() {
        settings.clearSession();
    }

    public void storeValue(String token) {
        settings.saveExternalId(token);
    }
}
