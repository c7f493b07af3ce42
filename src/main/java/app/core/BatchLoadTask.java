/*
 * Resolves a batch of ids into stop details on the calling thread. Each id from the parent
 * BatchLoader is looked up through ItemLookup, and null results are dropped by NonNullFilter. The
 * remaining items are gathered into one list by a blocking wait, and that list goes to the owning
 * StopFetcher's buildStopDetails. BatchLoader submits this task to its owner's api, so the
 * blocking happens wherever that api runs it. The ids, the forceRefresh flag and the data api are
 * all read through the parent chain.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class BatchLoadTask implements Callable {

    final BatchLoader parent;

    BatchLoadTask(BatchLoader batchLoader) {
        parent = batchLoader;
    }

    @Override
    public Object call() {
        return resolveBatch();
    }

    public List<ItemResult> resolveBatch() {
        List ids = parent.items;
        Observable source = Observable.create(new OnSubscribeFromIterable(ids));
        ItemLookup lookup = new ItemLookup(this);
        // flatMap, with the shortcut for scalar sources
        Observable items;
        // The class checks mirror flatMap's scalar shortcut. For any other source, each id is
        // mapped to an inner observable, and OperatorMerge subscribes to all of them and emits
        // their items as they arrive.
        if (source.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) source;
            items = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, lookup));
        } else {
            Observable mapped = Observable.create(new OnSubscribeMap(source, lookup));
            if (mapped.getClass() == ScalarSynchronousObservable.class) {
                ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) mapped;
                UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
                items = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, identity));
            } else {
                OperatorMerge mergeOperator = OperatorMerge.Holder.INSTANCE;
                items = Observable.create(new OnSubscribeLift(mapped.onSubscribe, mergeOperator));
            }
        }
        // ItemLookup emits null when forceRefresh is set and no stored order exists, or when
        // findItem finds nothing; this filter drops those, so buildStopDetails sees only present
        // items.
        NonNullFilter nonNullFilter = new NonNullFilter(this);
        Observable notNullDetails = Observable.create(new OnSubscribeFilter(items, nonNullFilter));
        // collect into a list and read it blocking, with an empty list as default
        OperatorToObservableList toListOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listed = Observable.create(new OnSubscribeLift(notNullDetails.onSubscribe, toListOperator));
        BlockingObservable blocking = new BlockingObservable<>(listed);
        ArrayList emptyList = new ArrayList<>();
        Observable blockingSource = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable identityMapped = Observable.create(new OnSubscribeMap(blockingSource, identity));
        OperatorSingle singleOperator = new OperatorSingle<>(emptyList);
        // blockForSingle waits on this thread until the stream completes. toList emits one list
        // even when there are no ids, so the empty default matters only if nothing is emitted.
        List trackCollection = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identityMapped.onSubscribe, singleOperator)));
        // Example: ids [7, 8] where order 8 is missing under forceRefresh give a one-element list
        // to buildStopDetails.
        return parent.owner.buildStopDetails(trackCollection);
    }
}
