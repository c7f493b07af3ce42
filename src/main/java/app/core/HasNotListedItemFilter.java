/*
 * Filter predicate for reload results that passes a result only when it has a target status whose
 * code is not among the presenter's dismissed ids.
 */
package app.core;

class HasNotListedItemFilter implements Func1<ResultBuilder, Boolean> {

    final LoadingEquipmentPresenter5 presenter;

    HasNotListedItemFilter(LoadingEquipmentPresenter5 presenter) {
        this.presenter = presenter;
    }

    public Boolean isNotInList(ResultBuilder event) {
        ResultStatus items = event.getTarget();
        // The null check comes first, so a result without a target is dropped instead of failing
        // on getCode.
        return items != null && !presenter.dismissedIds.contains(items.getCode());
    }

    @Override
    public Boolean call(ResultBuilder event) {
        return isNotInList(event);
    }
}
