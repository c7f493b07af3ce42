package app.core;

import java.util.Collection;
import java.util.List;

import app.core.aVV;
import app.core.aWa;

/**
 * Source of reservation details that also carries a title and a description.
 */
public interface DetailSource extends TitledValue {
    /**
     * Summary reservation; SummaryMapper prefers this source's title and description over its
     * fields.
     */
    aVV<Reservation> loadSummary();

    aVV<Reservation> loadItem(long id);

    aWa<Flags> loadState();

    aWa<Integer> countFor(long id);

    aVV<Boolean> isReady();

    aWa<Boolean> addItem(long id, String key);

    aWa<Boolean> addItems(long id, Collection<Long> items);

    /**
     * Folds cached pages into one state code for the given flag.
     */
    aVV<Integer> count(String flag);

    aVV<Summary> itemsFor(long id);

    void setIds(List<Long> ids);
}
