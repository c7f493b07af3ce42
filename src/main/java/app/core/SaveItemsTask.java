/*
 * Callable that replaces the alarm repository's contents with one IdHolder for each Counter2 in
 * the source request, pairing a stop's id with the counter's count. It then exports the saved
 * holders and returns an enabled Flag.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SaveItemsTask implements Callable<Flag> {

    final ItemQueryTask source;

    SaveItemsTask(ItemQueryTask source) {
        this.source = source;
    }

    @Override
    public Flag call() {
        return saveItems();
    }

    public Flag saveItems() {
        DataStore2.ListStore itemQueries = StoreHolder2.Instance.getStore().getListStore();
        DataStore2.AlarmRepository itemRepository = StoreHolder2.Instance.getStore().getAlarmRepository();
        // Cleared first so that only this request's entries remain; an empty request leaves the
        // repository empty and exports an empty list.
        itemRepository.clear();
        List<IdHolder> items = new ArrayList<>();
        for (Counter2 itemCounter : this.source.request.getItems()) {
            // The counter's timestamp field is used as the stop id for this lookup.
            Stop od = itemQueries.getStop(itemCounter.timestamp);
            IdHolder environmentBean = new IdHolder();
            environmentBean.setId(od.getId());
            environmentBean.setCount(Integer.valueOf(itemCounter.count));
            IdHolder es = itemRepository.save(environmentBean);
            items.add(es);
        }
        AppConfigProvider
                .Instance
                .getApiClient()
                .exportClient()
                .exportTourSequence(items);
        return new Flag().setEnabled(true);
    }
}
