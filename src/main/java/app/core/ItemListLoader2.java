/*
 * Builds an observable that emits the sorted entry list for one key. ItemEmitter produces the
 * entries, and a sorted-list operator collects them with selected entries first.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OperatorToObservableSortedList;
import app.core.OnSubscribeLift;

public class ItemListLoader2 {

    final String key;

    public ItemListLoader2(String key) {
        this.key = key;
    }

    public Observable<List<ItemEntry>> load() {
        // Nothing is loaded until something subscribes to the returned observable.
        Observable items = Observable.create(new ItemEmitter(this));
        // sorted list with the selected entries first
        OperatorToObservableSortedList sorter = new OperatorToObservableSortedList<>(new ItemComparator2(this));
        return Observable.create(new OnSubscribeLift(items.onSubscribe, sorter));
    }

    final String keyOf(UserProfile2 t) {
        // Each of these helpers returns "0" when the record has no profile.
        return t!= null? t.getFirstName(): "0";
    }

    final String labelOf(UserProfile2 t) {
        return t!= null? t.getTitle(): "0";
    }

    final String iconOf(UserProfile2 t) {
        return t!= null? t.getPhone(): "0";
    }
}
