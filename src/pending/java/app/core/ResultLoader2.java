package app.core;

import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;

class ResultLoader2 implements Callable<ResultBuilder<LoadingSummary>> {

    final LoadingEquipmentPresenter3 presenter;

    ResultLoader2(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResultBuilder<LoadingSummary> call() {
        return loadResult();
    }

    /**
     * Takes one result from listRecords, expects it to be a LoadingStatusItem, and passes it to
     * the builder from listSlots.
     */
    public ResultBuilder<LoadingSummary> loadResult() {
        BlockingObservable awaiter = new BlockingObservable<>(presenter.dataSource.listRecords());
        Observable observer = awaiter.d;
        OperatorSingle collector = OperatorSingle.Holder.INSTANCE;
        LoadingStatusItem result = (LoadingStatusItem) awaiter.c(Observable.a(new OnSubscribeLift(observer.d, collector)));

        return presenter.dataSource.listSlots().build(result);
    }
}
