/*
 * Resolves the parent's ids into stop details. ItemFetcher turns each id into an order stream, and
 * the streams are merged. A blocking wait on the calling thread gathers the orders into one list,
 * which goes to the owning StopFetcher's buildStopDetails. Unlike BatchLoadTask, no null filter is
 * applied, so the list holds whatever the fetch streams emit.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ListResolveTask implements Callable {

    final ListLoadTask parent;

    ListResolveTask(ListLoadTask listLoadTask) {
        parent = listLoadTask;
    }

    @Override
    public Object call() {
        return resolveItems();
    }

    public List<ItemResult> resolveItems() {
        List ids = parent.items;
        Observable source = Observable.create(new OnSubscribeFromIterable(ids));
        ItemFetcher fetcher = new ItemFetcher(this);
        // flatMap, with the shortcut for scalar sources
        Observable merged;
        // The class checks mirror flatMap's scalar shortcut. Otherwise OperatorMerge subscribes to
        // every per-id stream and emits orders as they arrive, so their place in the list need not
        // follow the id order.
        if (source.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) source;
            merged = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, fetcher));
        } else {
            Observable mapped = Observable.create(new OnSubscribeMap(source, fetcher));
            if (mapped.getClass() == ScalarSynchronousObservable.class) {
                ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) mapped;
                UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
                merged = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, identity));
            } else {
                OperatorMerge mergeOperator = OperatorMerge.Holder.INSTANCE;
                merged = Observable.create(new OnSubscribeLift(mapped.onSubscribe, mergeOperator));
            }
        }
        // collect into a list and read it blocking, with an empty list as default
        OperatorToObservableList toListOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listed = Observable.create(new OnSubscribeLift(merged.onSubscribe, toListOperator));
        BlockingObservable blocking = new BlockingObservable<>(listed);
        ArrayList emptyList = new ArrayList<>();
        Observable blockingSource = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable identityMapped = Observable.create(new OnSubscribeMap(blockingSource, identity));
        OperatorSingle singleOperator = new OperatorSingle<>(emptyList);
        // Blocks until every merged stream completes; an empty id list gives an empty list.
        List route = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identityMapped.onSubscribe, singleOperator)));
        // Example: ids [3, 4], where 3 has two orders and 4 has none, yield a two-element list.
        return parent.owner.buildStopDetails(route);
    }
}
