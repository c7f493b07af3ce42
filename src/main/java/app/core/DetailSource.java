package app.core;

import java.util.Collection;
import java.util.List;

import app.core.Observable;
import app.core.Single;

/**
 * Source of reservation details that also carries a title and a description.
 */
public interface DetailSource extends TitledValue {
    /**
     * Summary reservation; SummaryMapper prefers this source's title and description over its
     * fields.
     */
    Observable<Reservation> loadSummary();

    Observable<Reservation> loadItem(long id);

    Single<Flags> loadState();

    Single<Integer> countFor(long id);

    Observable<Boolean> isReady();

    Single<Boolean> addItem(long id, String key);

    Single<Boolean> addItems(long id, Collection<Long> items);

    /**
     * Folds cached pages into one state code for the given flag.
     */
    Observable<Integer> count(String flag);

    Observable<Summary> itemsFor(long id);

    void setIds(List<Long> ids);

    // OrderStatusRecalculator's names for the title and description: the status code and the sub
    // status it recalculates the orders with.

    default String getStatusCode() {
        return getTitle();
    }

    default void setStatusCode(String code) {
        setTitle(code);
    }

    default String getSubStatus() {
        return getDescription();
    }

    default void setSubStatus(String status) {
        setDescription(status);
    }

    // The status selection screens' names (StatusSelectionPresenter): applying the chosen status
    // is loading the state, a rollback the ready flag, the selection and text the title and
    // description.

    default Single<Flags> applyStatus() {
        return loadState();
    }

    default Observable<Boolean> rollback() {
        return isReady();
    }

    default void setSelection(String selection) {
        setTitle(selection);
    }

    default void setText(String text) {
        setDescription(text);
    }

    // RouteStatusPresenter's names for the two keys its flow starts with (as AssignmentPresenter
    // reads ItemKeyHolder's primary and secondary key): the preselected status code and sub status.

    default String getSessionKey() {
        return getStatusCode();
    }

    default String getSessionToken() {
        return getSubStatus();
    }

    // RouteListPresenter's names for the same two keys.
    default String getStatusOptions() {
        return getStatusCode();
    }
    default String getStatusDefaults() {
        return getSubStatus();
    }

    // StopDetailsPresenter2's names, as StopDetailsPresenter3's openOrderStatus fills the same
    // store: the orders are the ids, the status the status code.
    default void setOrderIds(List<Long> ids) {
        setIds(ids);
    }
    default void setStatus(String status) {
        setStatusCode(status);
    }
}
