/*
 * Pickup check that blocks the flow when any order bundle matches PackageScanFilter. The bundles
 * go through an any operator, limited to one result and awaited synchronously on the calling
 * thread. A match shows the stop_validation_minimum_scan error and stops; otherwise the base
 * SimplePickupChecker dispatch runs.
 */
package app.core;

import android.content.Context;

import java.util.List;
import app.core.SummaryBuilder2.Summary;
import app.core.StopFlowDispatcher.FlowCallback;

import kam.android.ids.R;

public class StopScanValidator extends SimplePickupChecker {

    @Override
    public void dispatch(FlowCallback flowCallback, Context context, Summary summary, List<OrderBundle> dataAccessTask) {
        Observable<OrderBundle> bundleObservable = Observable.create(new OnSubscribeFromIterable<>(dataAccessTask));
        PackageScanFilter f = new PackageScanFilter(this);
        // any emits true at the first bundle the filter accepts and false once all are checked, so
        // an empty list gives false and the flow goes on.
        OperatorAny<OrderBundle> o = new OperatorAny<>(f, false);
        Observable<Boolean> orderBundleObservable = Observable.create(new OnSubscribeLift<>(bundleObservable.onSubscribe, o));
        BlockingObservable<Boolean> awaiter = new BlockingObservable<>(orderBundleObservable);
        Observable<Boolean> booleanObservable = awaiter.o;
        OperatorTake<Boolean> countLimit = new OperatorTake<>(1);
        Observable<Boolean> observable = Observable.create(new OnSubscribeLift<>(booleanObservable.onSubscribe, countLimit));
        boolean hasActionPackages = awaiter.blockForSingle(Observable.create(new OnSubscribeLift<>(observable.onSubscribe, OperatorSingle.Holder.INSTANCE)));
        if (hasActionPackages) {
            flowCallback.showError(context.getString(R.string.stop_validation_minimum_scan));
            return;
        }
        super.dispatch(flowCallback, context, summary, dataAccessTask);
    }
}
