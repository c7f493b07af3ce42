/*
 * Reads a page's itineraries from the store's position query and returns them as one list, waiting
 * on the calling thread. ItemLoadTask runs it through the data store's submit and then re-emits
 * the list element by element.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

class ItemLoadAction implements Callable {
    final ItemLoadTask task;
    ItemLoadAction(ItemLoadTask task) {
        this.task = task;
    }
    @Override
    public Object call() {
        return loadList();
    }
    public List<Itinerary> loadList() {
        // The page id comes from the enclosing task, so one action serves exactly one page.
        Observable<Itinerary> source = task.source.query.findPositions(task.id);
        // Gather everything the source emits into one list and wait for it.
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        // Lifting the list operator onto the query's subscribe function gives an observable that
        // emits a single list.
        Observable listSource = Observable.create(new OnSubscribeLift(source.onSubscribe, listOperator));
        BlockingObservable blocking = new BlockingObservable<>(listSource);
        ArrayList results = new ArrayList<>();
        // The blocking wrapper's underlying observable is reused as the start of the chain that
        // blockForSingle waits on.
        Observable pending = blocking.o;
        UtilityFunctions.Identity mapper = UtilityFunctions.Identity.INSTANCE;
        // The identity map passes the list through unchanged.
        Observable mapped = Observable.create(new OnSubscribeMap(pending, mapper));
        // The empty results list is handed to OperatorSingle as its fallback value.
        OperatorSingle resultOperator = new OperatorSingle<>(results);
        // blockForSingle subscribes and waits for the one value, which is cast back to a list for
        // the caller.
        return (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, resultOperator)));
    }
}
