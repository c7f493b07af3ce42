/*
 * Asks the update client for an update, passing q as the distro and the stored settings' footer
 * and currency as the version and destination.
 */
package app.core;

import app.core.Observable;

public class MessageLoader implements MessageSource {

    @Override
    public Observable<UpdateResult> load(String q) {
        ApiClient.UpdateClient query = AppConfigProvider.Instance.getApiClient().updateClient();
        Listing all = StoreHolder2.Instance.getStore().getSettingsApi().loadSettings();

        return query.checkForUpdate("N", q, all.getFooter(), all.getCurrency(), "");
    }
}
