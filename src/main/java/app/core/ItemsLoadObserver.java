/*
 * Subscriber for the closure presenter's record fetch that stores the delivered list in the
 * presenter's records field and shows that same list on the view.
 */
package app.core;

import java.util.List;

class ItemsLoadObserver extends Subscriber {
    final LoadingEquipmentClosurePresenter presenter;

    ItemsLoadObserver(LoadingEquipmentClosurePresenter loadingEquipmentClosurePresenter) {
        this.presenter = loadingEquipmentClosurePresenter;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors and completion are ignored, so a failed fetch leaves records null and nothing shown.
     */
    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onNext(Object object) {
        this.onItemsLoaded((List)object);
    }

    public void onItemsLoaded(List<LoadingRecord> list) {
        this.presenter.records = list;
        this.presenter.view.showItems(this.presenter.records);
    }
}
