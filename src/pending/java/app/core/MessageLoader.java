package app.core;

import app.core.Observable;

public class MessageLoader implements MessageSource {

    @Override
    public Observable<SearchResult> load(String q) {
        ApiClient.Query query = AppConfigProvider.Instance.getApiClient().query();
        Listing all = StoreHolder2.Instance.getStore().getSettingsApi().loadSettings();

        // getListing must not be null here, since its footer and currency are read directly.
        return query.search("N", q, all.getFooter(), all.getCurrency(), "");
    }
}
