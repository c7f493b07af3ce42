/*
 * Builds a SearchResult for the parent SearchTask on the calling thread. DetailLoader maps ids to
 * stops, and NonNullDetailFilter drops the nulls. For each stop, its status, notes and orders are
 * then read, and GroupBuilder turns every order into an ItemGroup. Every stream is drained with a
 * blocking wait, so the method returns only after all queries have finished.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SearchResultTask implements Callable {

    final SearchTask parent;

    SearchResultTask(SearchTask searchTask) {
        parent = searchTask;
    }

    @Override
    public Object call() throws ValidationException {
        return buildResult();
    }

    public SearchResult buildResult() throws ValidationException {
        List ids = parent.items;
        Observable source = Observable.create(new OnSubscribeFromIterable(ids));
        DetailLoader detailLoader = new DetailLoader(this);
        Observable details = Observable.create(new OnSubscribeMap(source, detailLoader));
        NonNullDetailFilter nonNullFilter = new NonNullDetailFilter(this);
        Observable notNullDetails = Observable.create(new OnSubscribeFilter(details, nonNullFilter));
        // collect into a list and read it blocking, with an empty list as default
        OperatorToObservableList toListOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listed = Observable.create(new OnSubscribeLift(notNullDetails.onSubscribe, toListOperator));
        BlockingObservable blocking = new BlockingObservable<>(listed);
        ArrayList emptyList = new ArrayList<>();
        Observable blockingSource = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable identityMapped = Observable.create(new OnSubscribeMap(blockingSource, identity));
        OperatorSingle singleOperator = new OperatorSingle<>(emptyList);
        // Blocks until every id has been looked up; the list keeps only the stops that exist.
        List details2 = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identityMapped.onSubscribe, singleOperator)));
        // An empty id list, or one where no stop is found, ends with ValidationException. For
        // example, ids [1, 2] with neither stored throw, while [1, 2] with only 2 stored yield one
        // entry.
        if (details2.isEmpty()) {
            throw new ValidationException();
        }
        List<SearchResult.ItemEntry> entries = new ArrayList<>();
        for (Stop entry : (List<Stop>) details2) {
            SearchResult.ItemEntry iterEntry = new SearchResult.ItemEntry();
            iterEntry.entry = entry;
            iterEntry.detail = parent.owner.accountApi.getStatusForStop(entry.getId());
            // The parent's options are passed to getStopNotes unchanged.
            iterEntry.prices = parent.owner.accountApi.getStopNotes(entry.getId(), parent.options);
            // forceRefresh selects the active orders over the orders by package, the same choice
            // ItemFetcher makes.
            Observable routeInfo = parent.forceRefresh ? parent.owner.itemApi.findActiveOrders(entry.getId()) : parent.owner.itemApi.findOrdersByPackage(entry.getId());
            // GroupBuilder itself blocks for each order's tallies, so those waits nest inside this
            // blocking collection.
            GroupBuilder groupBuilder = new GroupBuilder(this);
            Observable observGroup = Observable.create(new OnSubscribeMap(routeInfo, groupBuilder));
            OperatorToObservableList groupToList = OperatorToObservableList.Holder.INSTANCE;
            Observable groupListed = Observable.create(new OnSubscribeLift(observGroup.onSubscribe, groupToList));
            BlockingObservable groupBlocking = new BlockingObservable<>(groupListed);
            ArrayList groupEmptyList = new ArrayList<>();
            Observable groupSource = groupBlocking.o;
            UtilityFunctions.Identity groupIdentity = UtilityFunctions.Identity.INSTANCE;
            Observable groupMapped = Observable.create(new OnSubscribeMap(groupSource, groupIdentity));
            OperatorSingle groupSingle = new OperatorSingle<>(groupEmptyList);
            // A stop without orders gets an empty groups list, not null.
            iterEntry.groups = (List) groupBlocking.blockForSingle(Observable.create(new OnSubscribeLift(groupMapped.onSubscribe, groupSingle)));
            entries.add(iterEntry);
        }
        return new SearchResult().setItems(entries);
    }
}
