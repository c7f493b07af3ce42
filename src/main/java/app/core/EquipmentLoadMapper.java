/*
 * Second flatMap step of the presenter's reload chain: each loading status becomes a one-element
 * stream holding the result the shared stop store builds for it.
 */
package app.core;

class EquipmentLoadMapper implements Func1<LoadingStatusItem, Observable<? extends ResultBuilder>> {

    final EquipmentLoadingPresenter presenter;
    final StopStore repository;

    EquipmentLoadMapper(EquipmentLoadingPresenter presenter, StopStore repository) {
        this.presenter = presenter;
        this.repository = repository;
    }

    @Override
    public Observable<? extends ResultBuilder> call(LoadingStatusItem loadingStatusItem) {
        return mapToItem(loadingStatusItem);
    }

    public Observable<? extends ResultBuilder> mapToItem(LoadingStatusItem it) {
        // Observable.just runs loadResult at once, when flatMap calls this method, not at
        // subscription time.
        return Observable.just(repository.loadResult(it));
    }
}
