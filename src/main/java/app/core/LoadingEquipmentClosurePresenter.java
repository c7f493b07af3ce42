/*
 * Presenter for a list of loading records whose quantities the user adjusts before the records and
 * a remark go back to the caller. Records and remark survive recreation under the DATA and REMARK
 * bundle keys: onSaveState writes them, and both the constructor and onRestoreState read them.
 * onRestoreState shows the restored list, or fetches it from the gateway on the subscribe and
 * observe schedulers, with ItemsLoadObserver storing the result. The add, remove and amount
 * handlers change the records in place, and onDestroy cancels a pending fetch.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import rx.Scheduler;

class LoadingEquipmentClosurePresenter
extends BasePresenter4<LoadingEquipmentListView>
implements LoadingEquipmentPresenter2 {
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;
    private final ItemGateway gateway;
    /**
     * Null until restored or fetched; the quantity handlers and getTotalCount read it without a
     * null check.
     */
    List<LoadingRecord> records;
    /**
     * Fetch started by onRestoreState, kept so onDestroy can cancel it.
     */
    private Subscription2 subscription1;
    /**
     * Only restored and saved here, then passed back unchanged with the records.
     */
    String remark;

    LoadingEquipmentClosurePresenter(LoadingEquipmentListView loadingEquipmentListView, ItemGateway itemGateway, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider, Bundle bundle) {
        super(LoadingEquipmentClosurePresenter.class.getName(), loadingEquipmentListView);
        this.gateway = itemGateway;
        this.subscribeScheduler = subscribeSchedulerProvider;
        this.observeScheduler = observeSchedulerProvider;
        // Without a saved state, records stay null until onRestoreState fetches them.
        if (bundle == null) return;
        this.restoreState(bundle);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // A non-null bundle replaces records only when it holds DATA, but it always overwrites the
        // remark.
        if (bundle != null) {
            this.restoreState(bundle);
        }
        // Records that are already present are shown directly, and no fetch starts.
        if (this.records != null) {
            this.view.showItems(this.records);
            return;
        }
        Observable source = this.gateway.fetchItems();
        Scheduler subscribeOn = this.subscribeScheduler.getScheduler();
        Observable subscribed;
        // A scalar source is rescheduled directly instead of being wrapped in OperatorSubscribeOn;
        // the same shortcut is taken again for observeOn below.
        if (source instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeOn);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeOn));
        }
        Scheduler observeOn = this.observeScheduler.getScheduler();
        // RxRingBuffer.SIZE bounds how many items the observe-on operator buffers between the two
        // schedulers.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeOn);
        } else {
            // deliver results on the observing scheduler
            OperatorObserveOn operator = new OperatorObserveOn<>(observeOn, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }
        // Stored so onDestroy can unsubscribe a fetch that is still running.
        this.subscription1 = observed.subscribe(this.createObserver());
    }

    private void restoreState(Bundle bundle) {
        // DATA holds the Object[] written by onSaveState, and each element is cast back to
        // LoadingRecord into a fresh list. Without DATA, the current records are kept.
        if (bundle.containsKey("DATA")) {
            this.records = new ArrayList<>();
            for (Object item : (Object[]) bundle.getSerializable("DATA")) {
                this.records.add((LoadingRecord) item);
            }
        }
        // getString returns null for a missing key, so a bundle without REMARK clears the remark.
        this.remark = bundle.getString("REMARK");
    }

    @Override
    public void onSaveState(Bundle bundle) {
        // DATA is written only once records exist. toArray produces the Object[] that restoreState expects.
        if (this.records != null) {
            bundle.putSerializable("DATA", this.records.toArray());
        }
        // REMARK is written even when it is null.
        bundle.putString("REMARK", this.remark);
        super.onSaveState(bundle);
    }

    @Override
    public void confirmSave() {
        // A summed quantity of zero shows the nothing-counted message and keeps the screen open.
        // Quantities 2 and 0 total 2, so the records and remark go back with code 0.
        if (this.getTotalCount() == 0L) {
            this.view.showNothingCounted();
            return;
        }
        this.view.finishWithResult(this.records, this.remark, 0);
    }

    @Override
    public boolean hasItems() {
        // Returns true only when the summed quantity is zero. Any other total shows the error and
        // returns false.
        if (this.getTotalCount() == 0L) {
            return true;
        }
        this.view.showError();
        return false;
    }

    private long getTotalCount() {
        // Sums into a long so that many large int quantities cannot overflow. Amounts typed
        // through onAmountChanged may be negative, so quantities 3 and -3 total 0.
        long l = 0L;
        for (LoadingRecord loadingRecord : this.records) {
            l += (long)loadingRecord.getQuantity();
        }
        return l;
    }

    @Override
    public void submit() {
        // Returns the records and remark with code 0, skipping the zero-total check that
        // confirmSave makes.
        this.view.finishWithResult(this.records, this.remark, 0);
    }

    @Override
    public void showNoItems() {
    }

    @Override
    public void cancel() {
        this.view.finishWithResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onPause() {
    }

    /** The dialog's reload answer: the records already shown stay as they are. */
    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Cancels the fetch if one is pending, and nulls the field so a repeated call skips this
        // step.
        if (this.subscription1 != null) {
            this.subscription1.unsubscribe();
            this.subscription1 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAddClicked(int n) {
        // n indexes records directly, so an out-of-range position throws from List.get.
        LoadingRecord loadingRecord = this.records.get(n);
        loadingRecord.setQuantity(loadingRecord.getQuantity() + 1);
    }

    @Override
    public void onRemoveClicked(int n) {
        LoadingRecord loadingRecord = this.records.get(n);
        // A quantity of zero or less is left unchanged, so clicks never push it below zero: 1
        // becomes 0, and 0 stays 0.
        if (loadingRecord.getQuantity() <= 0) return;
        loadingRecord.setQuantity(loadingRecord.getQuantity() - 1);
    }

    @Override
    public boolean onAmountChanged(int n, String string) {
        LoadingRecord loadingRecord = this.records.get(n);
        // "5" sets the quantity to 5 and returns true, and "-2" is accepted as well. Null, empty,
        // non-numeric or out-of-int-range text throws NumberFormatException, which leaves the
        // quantity unchanged and returns false.
        try {
            Integer n2 = Integer.valueOf(string);
            loadingRecord.setQuantity(n2.intValue());
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    private Subscriber<? super List<LoadingRecord>> createObserver() {
        return new ItemsLoadObserver(this);
    }

    @Override
    public void onActivityResultHandled(int n, int n2, Intent intent) {
        // Only request code 0 is handled. Result code 0 reads the returned extras through
        // restoreState, which replaces the records when DATA is present and always replaces the
        // remark, without showing them again. Any other result finishes this screen with
        // RESULT_OK.
        switch (n) {
            default: {
                break;
            }
            case 0: {
                if (n2 == 0) {
                    Bundle bundle = intent.getExtras();
                    this.restoreState(bundle);
                    return;
                }
                this.view.finishWithResult(Activity.RESULT_OK);
            }
        }
    }

}
