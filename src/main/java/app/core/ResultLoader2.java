/*
 * Callable that, when run, reads status items from the presenter's data source on the calling
 * thread, reduces them to a single result, and turns that result into a ResultBuilder using the
 * data source's loader. Nothing is loaded until call or loadResult runs.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;

class ResultLoader2 implements Callable<ResultBuilder> {

    final LoadingEquipmentPresenter3 presenter;

    ResultLoader2(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResultBuilder call() {
        return loadResult();
    }

    /**
     * Takes one result from loadStatusItems, expects it to be a LoadingStatusItem, and passes it
     * to the rules from createLoader.
     */
    public ResultBuilder loadResult() {
        // The status-item source is wrapped so its result can be awaited directly instead of
        // through a subscription.
        BlockingObservable awaiter = new BlockingObservable<>(presenter.dataSource.loadStatusItems());
        Observable observer = awaiter.o;
        OperatorSingle collector = OperatorSingle.Holder.INSTANCE;
        // The wrapped source is lifted through the shared single-item operator before
        // blockForSingle waits for it. A result of another type throws ClassCastException.
        LoadingStatusItem result = (LoadingStatusItem) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(observer.onSubscribe, collector)));

        // A fresh loader is requested from the data source on each run.
        return presenter.dataSource.createLoader().buildResult(result);
    }
}
