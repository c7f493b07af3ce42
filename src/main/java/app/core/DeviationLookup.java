/*
 * Turns each status item into its equipment-level ResultBuilder by delegating to the
 * DeviationRules checker given at construction; showScanner zips these with the deviation list.
 */
package app.core;

class DeviationLookup implements Func1<LoadingStatusItem, ResultBuilder> {
    final LoadingEquipmentPresenter3 presenter;
    final DeviationRules checker;

    DeviationLookup(LoadingEquipmentPresenter3 presenter, DeviationRules checker) {
        this.presenter = presenter;
        this.checker = checker;
    }

    @Override
    public ResultBuilder call(LoadingStatusItem value) {
        return checkEquipment(value);
    }

    public ResultBuilder checkEquipment(final LoadingStatusItem equipment) {
        return checker.buildResult(equipment);
    }
}
