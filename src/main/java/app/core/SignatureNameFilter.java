/*
 * Keeps only the deviations whose type does not appear among the status strings in the service
 * history.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class SignatureNameFilter implements Func1<LoadingDeviation, Boolean> {

    /**
     * Null until the first call; after that, the same list answers every later check made by this
     * instance.
     */
    public List<String> excludedNames;

    final SignatureLoader loader;

    SignatureNameFilter(SignatureLoader loader) {
        this.loader = loader;
    }

    @Override
    public Boolean call(LoadingDeviation deviation) {
        if (excludedNames == null) {
            // Collects the status names once, blocking until they are loaded
            Observable statuses = ContextHolder2.Instance.getService().listHistory();
            // Each history entry is reduced to its status string by StatusMapper before the list
            // is collected.
            Observable names = Observable.create(new OnSubscribeMap(statuses, new StatusMapper(this)));
            OperatorToObservableList dispatcher = OperatorToObservableList.Holder.INSTANCE;
            Observable dispatchedNames = Observable.create(new OnSubscribeLift(names.onSubscribe, dispatcher));
            BlockingObservable blocking = new BlockingObservable<>(dispatchedNames);
            ArrayList list = new ArrayList<>();
            Observable source = blocking.o;
            Observable mapped = Observable.create(new OnSubscribeMap(source, UtilityFunctions.Identity.INSTANCE));
            OperatorSingle collector = new OperatorSingle<>(list);
            excludedNames = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
        }
        // Example: history statuses X and Y drop deviations of type X or Y and pass type Z; an
        // empty history passes every deviation.
        return Boolean.valueOf(!excludedNames.contains(deviation.getType()));
    }
}
