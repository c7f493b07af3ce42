/*
 * RxJava flatMap step in the presenter's reload chain that turns each equipment id into the
 * loading-status stream that the data manager loads for it.
 */
package app.core;

class EquipmentByIdMapper implements Func1<Long, Observable<LoadingStatusItem>> {

    final EquipmentLoadingPresenter presenter;

    EquipmentByIdMapper(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<LoadingStatusItem> call(Long aLong) {
        return loadItemById(aLong);
    }

    /**
     * The boxed Long from call is unboxed here, so a null id in the source would throw a
     * NullPointerException.
     */
    public Observable<LoadingStatusItem> loadItemById(long id) {
        return presenter.dataManager.loadStatus(id);
    }
}
