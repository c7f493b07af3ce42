/*
 * Filter for reloadItems: a result passes only when it has a status whose code is not in the
 * presenter's dismissedIds, so results without a status are dropped.
 */
package app.core;

class NewEquipmentFilter implements Func1<ResultBuilder, Boolean> {

    final EquipmentLoadingPresenter presenter;

    NewEquipmentFilter(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(ResultBuilder resultBuilder) {
        return isNewItem(resultBuilder);
    }

    public Boolean isNewItem(ResultBuilder it) {
        ResultStatus target = it.getTarget();
        return target != null && !presenter.dismissedIds.contains(target.getCode());
    }
}
