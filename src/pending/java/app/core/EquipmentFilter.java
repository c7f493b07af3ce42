package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides equipment types already recorded for this status.
 */
class EquipmentFilter implements Func1<LoadingEquipmentType, Boolean> {

    /**
     * Loaded on the first map call by blocking, then reused for every later item.
     */
    public List<String> excludedIds;

    final LoadingEquipmentPresenter4 presenter;

    EquipmentFilter(LoadingEquipmentPresenter4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean map(LoadingEquipmentType equipmentType) {
        if (excludedIds == null) {
            // Collects the already recorded types once, blocking until they are loaded
            Observable2 records = presenter.store.getRecords(presenter.orderStatusId);
            Observable2 names = Observable2.create(new OnSubscribeMap(records, new EquipmentNameMapper(this)));
            OperatorToObservableList dispatcher = OperatorToObservableList.Holder.INSTANCE;
            Observable2 dispatchedNames = Observable2.create(new OnSubscribeLift(names.onSubscribe, dispatcher));
            BlockingObservable blocking = new BlockingObservable<>(dispatchedNames);
            ArrayList list = new ArrayList<>();
            Observable2 source = blocking.source;
            Observable2 mapped = Observable2.create(new OnSubscribeMap(source, UtilityFunctions.Identity.INSTANCE));
            OperatorSingle collector = new OperatorSingle<>(list);
            excludedIds = (List) blocking.await(Observable2.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
        }
        // A type not among recorded types passes; no records means all pass.
        return Boolean.valueOf(!excludedIds.contains(equipmentType.getType()));
    }
}
