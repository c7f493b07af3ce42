/*
 * Lets through only the equipment types whose type is not already recorded for the presenter's
 * order status.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class EquipmentFilter implements Func1<LoadingEquipmentType, Boolean> {

    /**
     * Cache of the recorded types; null until the first call fills it, then reused for every later
     * type this instance checks.
     */
    public List<String> excludedIds;

    final LoadingEquipmentPresenter4 presenter;

    EquipmentFilter(LoadingEquipmentPresenter4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(LoadingEquipmentType equipmentType) {
        if (excludedIds == null) {
            // Collects the already recorded types once, blocking until they are loaded
            Observable records = presenter.store.getRecords(presenter.orderStatusId);
            // Each record is reduced to its type string by EquipmentNameMapper before the list is
            // collected.
            Observable names = Observable.create(new OnSubscribeMap(records, new EquipmentNameMapper(this)));
            OperatorToObservableList dispatcher = OperatorToObservableList.Holder.INSTANCE;
            Observable dispatchedNames = Observable.create(new OnSubscribeLift(names.onSubscribe, dispatcher));
            BlockingObservable blocking = new BlockingObservable<>(dispatchedNames);
            ArrayList list = new ArrayList<>();
            Observable source = blocking.o;
            Observable mapped = Observable.create(new OnSubscribeMap(source, UtilityFunctions.Identity.INSTANCE));
            OperatorSingle collector = new OperatorSingle<>(list);
            excludedIds = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
        }
        // Example: with recorded types A and B, type C passes and type A is dropped; with no
        // records, every type passes.
        return Boolean.valueOf(!excludedIds.contains(equipmentType.getType()));
    }
}
