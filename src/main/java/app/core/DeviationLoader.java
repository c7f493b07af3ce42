/*
 * Expands one status item into a stream of DeviationResults, one per deviation item in list order,
 * each checked by DeviationMapper2 against that same equipment with the shared checker.
 */
package app.core;

import java.util.List;

class DeviationLoader implements Func1<LoadingStatusItem, Observable<DeviationResult>> {
    final LoadingEquipmentPresenter3 presenter;
    final DeviationRules checker;

    DeviationLoader(LoadingEquipmentPresenter3 presenter, DeviationRules checker) {
        this.presenter = presenter;
        this.checker = checker;
    }

    @Override
    public Observable<DeviationResult> call(LoadingStatusItem equipment) {
        return loadDeviationsFor(equipment);
    }

    public Observable<DeviationResult> loadDeviationsFor(final LoadingStatusItem equipment) {
        final List<LoadingDeviationItem> list = equipment.getItems();
        // An empty item list completes with no results, so that equipment adds nothing to
        // showScanner's deviation list.
        final Observable items = Observable.create(new OnSubscribeFromIterable(list));
        return Observable.create(new OnSubscribeMap(items, new DeviationMapper2(this, equipment)));
    }
}
