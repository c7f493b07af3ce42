/*
 * Accumulates the LoadingEquipmentItems of the summary load and hands the whole list to the view
 * on completion.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class ResultObserver extends Subscriber {
    final EquipmentSummaryPresenter owner;

    private final List<LoadingEquipmentItem> items;

    ResultObserver(EquipmentSummaryPresenter owner) {
        this.items = new ArrayList<LoadingEquipmentItem>();
        this.owner = owner;
    }

    @Override
    public void onNext(Object value) {
        addItem((LoadingEquipmentItem) value);
    }

    @Override
    public void onCompleted() {
        owner.view.showItems(items);
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are rethrown wrapped with code 2000, so showItems is not called for a failed
        // load.
        throw new ErrorCodeException(2000, throwable);
    }

    public void addItem(LoadingEquipmentItem item) {
        items.add(item);
    }
}
