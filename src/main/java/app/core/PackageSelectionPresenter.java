/*
 * Presenter for the scanned package selection screen. It reads a barcode and package ids from the
 * launch arguments, loads the details for those ids and shows them as a list. The load is
 * subscribed on the scheduler from one provider and delivered on the scheduler from the other, and
 * PackageInfoSubscriber fills the view when the load completes. Picking a row returns the package
 * id and the barcode to the caller as an OK result and finishes the screen.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import rx.Scheduler;

public class PackageSelectionPresenter extends BasePresenter4<ScannedPackageSelectionActivity> {

    final PackageDetailLoader packageLoader;
    /**
     * Null when the "ids" extra is absent, because Bundle.getLongArray returns null in that case.
     */
    private final long[] ids;
    /**
     * Shown in the header, returned along with the selected package, and named in the load error
     * message.
     */
    final String barcode;
    Subscription2 subscription;

    public PackageSelectionPresenter(ScannedPackageSelectionActivity context, Bundle args, PackageDetailLoader packageLoader, SubscribeSchedulerProvider subScheduler, ObserveSchedulerProvider obsScheduler) {
        super(PackageSelectionPresenter.class.getName(), context);
        this.packageLoader = packageLoader;
        // Both providers are stored in base-class fields, which onStop reads to pick its
        // schedulers.
        super.subscribeSchedulerProvider = subScheduler;
        super.observeSchedulerProvider = obsScheduler;
        this.barcode = args.getString("barcode");
        this.ids = args.getLongArray("ids");
    }

    @Override
    public void onStop() {
        super.onStop();
        view.setBarcode(barcode);
        // Each pass through onStop starts a fresh load for the same ids.
        Observable<PackageDetail> packageInfoObservable = packageLoader.loadPackageDetails(PrimitiveListUtils.toLongList(ids));
        // subscribe on the subscribe scheduler
        Scheduler subscribeOnScheduler = subscribeSchedulerProvider.getScheduler();
        Observable subscribedObservable;
        // A ScalarSynchronousObservable holds a single ready value, so it is rescheduled directly
        // instead of being wrapped in the general subscribe-on operator; either branch moves the
        // subscription work onto the subscribe scheduler.
        if (packageInfoObservable instanceof ScalarSynchronousObservable) {
            subscribedObservable = ((ScalarSynchronousObservable) packageInfoObservable).scalarScheduleOn(subscribeOnScheduler);
        } else {
            subscribedObservable = Observable.create(new OperatorSubscribeOn(packageInfoObservable, subscribeOnScheduler));
        }
        // deliver results on the observe scheduler
        Scheduler observeOnScheduler = observeSchedulerProvider.getScheduler();
        // RxRingBuffer.SIZE caps how many items the observe-on step queues while its consumer is
        // behind.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedObservable;
        // The check runs again on the already wrapped observable, so the scalar shortcut applies
        // here only if the first step also took it.
        if (subscribedObservable instanceof ScalarSynchronousObservable) {
            observedObservable = ((ScalarSynchronousObservable) subscribedObservable).scalarScheduleOn(observeOnScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeOnScheduler, bufferSize);
            // Lifting observe-on onto the source moves onNext, onCompleted and onError to the
            // observe scheduler, so PackageInfoSubscriber updates the view on that thread.
            observedObservable = Observable.create(new OnSubscribeLift(subscribedObservable.onSubscribe, observeOperator));
        }
        // Kept so that onDestroy (the screen's stop) can cancel the load.
        subscription = Observable.subscribe(new PackageInfoSubscriber(this), observedObservable);
    }

    @Override
    public void onDestroy() {
        // Null when the screen stops before it started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void onPackageSelected(ScannedPackage item) {
        logger.info("Package {}/{} selected.", item.getId(), item.getContainerName());
        Intent resultIntent = new Intent();
        // The caller reads the chosen package back from the "id" and "barcode" extras.
        resultIntent.putExtra("id", item.getId());
        resultIntent.putExtra("barcode", this.barcode);
        this.view.setResult(Activity.RESULT_OK, resultIntent);
        // setResult comes before finish so that the result is delivered to the calling activity.
        this.view.finish();
    }

    ScannedPackage toScannedPackage(PackageDetail packageInfo) {
        // The order's display name becomes the container name, and the item's icon key becomes the
        // barcode, which the adapter uses as a container type key. The longValue and intValue
        // calls throw if the parcel id, the retries or the working state is null.
        return new ScannedPackage()
                .setId(packageInfo.getParcel().getId().longValue())
                .setItemCode(packageInfo.getPackageRecord().getCode())
                .setItemStatus(packageInfo.getOrder().getRetries().intValue())
                .setContainerName(packageInfo.getOrder().getDisplayName())
                .setOrderNr(packageInfo.getFulfillment().getOrderNumber())
                .setDescription(packageInfo.getContainer().getDescription())
                .setBarcode(packageInfo.getItem().getIconKey())
                .setStatusCode(packageInfo.getItem().getWorkingState().intValue());
    }
}
