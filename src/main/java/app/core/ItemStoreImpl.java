/*
 * Implements ItemStore3. Loading and creating go through the shared store's charge repository,
 * while saving and removing are sent through the API client's sender.
 */
package app.core;

import java.util.List;

public class ItemStoreImpl implements ItemStore3 {
    /**
     * Resolved once when the object is built, so a store must already be in place by then.
     */
    final DataStore2.ChargeRepository remote = StoreHolder2.Instance.getStore().getChargeRepository();

    @Override
    public Observable<CommandRequest> loadItems() {
        return this.remote.observeAll();
    }

    @Override
    public CommandRequest createItem(String text) {
        // New items are marked urgent and stamped with the current time; the caller gets back the
        // item that the repository's insert returns.
        CommandRequest item = new CommandRequest();
        item.setUrgent(true);
        item.setMessage(text);
        item.setPayload(CadisTime.INSTANCE.now().toDateTime());
        return this.remote.insert(item);
    }

    @Override
    public Observable<CommandRequest> observeItems() {
        return Observable.create(new SubscribeAction(this));
    }

    @Override
    public void saveItems(List<CommandRequest> items) {
        AppConfigProvider.Instance.getApiClient().senderClient().sendTxtSts(items);
    }

    @Override
    public void removeItem(CommandRequest item) {
        AppConfigProvider.Instance.getApiClient().senderClient().sendTxt(item);
    }

    @Override
    public int getMaxLength() {
        // A fixed 255, the same for every item and every call.
        return 255;
    }
}
