/*
 * Subscriber that gathers the streamed BaseItems while timing the load. On completion, or on error
 * with whatever arrived so far, it pushes a pending/total range and the item list to the
 * presenter's view. Items with flags 3 count as pending; for example, 18 items of which 12 have
 * flags 3 give the range 12/18.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;
import app.core.IntRange;

class ItemCollector extends Subscriber {

    final BarcodeScanPresenter presenter;
    final List<BaseItem> items = new ArrayList<>();
    final PerformanceTimer loadContentTimer = new PerformanceTimer(BarcodeScanPresenter.class, "loadContent");
    int pendingCount;
    int totalCount;

    ItemCollector(BarcodeScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object item) {
        addItem((BaseItem) item);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadContentTimer.start();
    }

    @Override
    public void onCompleted() {
        presenter.view.showContent();
        // With no items at all, the view gets a null range instead of 0/0.
        if (totalCount == 0)
            presenter.view.showDetails((IntRange) null);
        else
            presenter.view.showDetails(new IntRange().setEnd(totalCount).setStart(pendingCount));
        presenter.view.addItems(items);
        loadContentTimer.stop();
    }

    @Override
    public void onError(Throwable e) {
        // Bei Fehlern beim Laden wird der bisher geladene Stand angezeigt
        onCompleted();
    }

    public void addItem(BaseItem item) {
        if (item.getFlags() == 3)
            pendingCount += 1;
        totalCount += 1;
        items.add(item);
    }

}
