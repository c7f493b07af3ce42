/*
 * Reads one user's page entities from the store's hint query and returns them as one list, waiting
 * on the calling thread. PageLoadTask runs it through the data store's submit and then re-emits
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

class PageLoadAction implements Callable {
    final PageLoadTask task;
    PageLoadAction(PageLoadTask task) {
        this.task = task;
    }
    @Override
    public Object call() {
        return loadList();
    }

    public List<PageEntity> loadList() {
        // The user id comes from the LocalPageSource behind the task.
        Observable<PageEntity> source = task.source.pageQuery.loadHints(task.source.userId);
        // Gather everything the source emits into one list and wait for it.
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listSource = Observable.create(new OnSubscribeLift(source.onSubscribe, listOperator));
        BlockingObservable blocking = new BlockingObservable<>(listSource);
        ArrayList results = new ArrayList<>();
        // The blocking wrapper's underlying observable is reused as the start of the chain that
        // blockForSingle waits on.
        Observable pending = blocking.o;
        UtilityFunctions.Identity mapper = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(pending, mapper));
        // The empty results list is handed to OperatorSingle as its fallback value.
        OperatorSingle resultOperator = new OperatorSingle<>(results);
        // blockForSingle subscribes and waits for the one value, which is cast back to a list.
        return (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, resultOperator)));
    }
}
