/*
 * Presents the customer address screen. It keeps the Address being edited, saves it into the
 * instance state and restores it from there, and in onPause fills the view and shows the
 * validator's current findings. save reads the fields back, runs validation on the subscribe
 * scheduler and passes the result to the observe scheduler. ValidationSubscriber then either
 * finishes with the address or shows the errors. Subscriptions are collected in disposables and
 * cleared in onDestroy.
 */
package app.core;

import android.app.Activity;
import app.core.swapbody.Address;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;

import app.core.Observable;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

class SwapBodyCustomerPresenter<V extends  ICustomerView & ActivityView>
    extends BasePresenter4<V>
    implements ICustomerPresenter {

    private Address address;
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;
    private final CheckRecordStore validator;
    protected final CompositeSubscription disposables = new CompositeSubscription();

    SwapBodyCustomerPresenter(V view, Address address, CheckRecordStore validator, SubscribeSchedulerProvider subscribeProvider, ObserveSchedulerProvider observeProvider) {
        super(SwapBodyCustomerPresenter.class.getName(), view);

        this.address = address;
        this.subscribeProvider = subscribeProvider;
        this.observeProvider = observeProvider;
        this.validator = validator;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // A null bundle means a fresh start, so the Address from the constructor is kept.
        if (savedInstanceState != null) {
            this.address = (Address)savedInstanceState.getSerializable("address");
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);

        // The current field text replaces the stored Address before it is saved, so edits survive
        // recreation.
        address = view.getAddress();
        savedInstanceState.putSerializable("address", address);
    }

    @Override
    public void onPause() {
        super.onPause();

        showAddress();
        // Unlike save, this validation runs directly on the calling thread, so errors appear
        // together with the shown address.
        view.showErrors(validator.findByItem(address));
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void showAddress() {
        view.showAddress(address);
    }

    // The below methods are for ICustomerPresenter

    @Override
    public void save()
    {
        // Read once; this same Address is validated and, if it passes, returned in the result
        // Intent.
        address = view.getAddress();

        // Scalar sources switch schedulers directly, all others go through the scheduler operators
        Observable<ValidationResult> validation = validateAddress(address, validator);
        Scheduler subscribeOn = subscribeProvider.getScheduler();
        Observable subscribed;
        if (validation instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) validation).scalarScheduleOn(subscribeOn);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(validation, subscribeOn));
        }

        Scheduler observeOn = observeProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeOn);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeOn, bufferSize);
            // lift chains the observe-on operator onto the subscribed source's onSubscribe, so
            // results arrive on the observe scheduler.
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        // Kept in disposables so that onDestroy can cancel a validation that is still running.
        disposables.add(Observable.subscribe(new ValidationSubscriber(view, logger, this.address), observed));
    }

    private Observable<ValidationResult> validateAddress(Address address, CheckRecordStore validator) {
        // Wraps the address in a single-item source and maps it through ValidateAddressFunction,
        // so validation runs only once subscribed.
        return Observable.create(new OnSubscribeMap(
                ScalarSynchronousObservable.create(address),
                new ValidateAddressFunction(this, validator)
        ));
    }

    /**
     * Holds the view and logger through weak references, so a pending validation does not keep a
     * finished screen reachable; each callback stops once the view is gone.
     */
    final static class ValidationSubscriber extends Subscriber<ValidationResult> {

        private final WeakReference<ICustomerView> viewRef;
        private final WeakReference<Logger> loggerRef;
        private final Address address;

        ValidationSubscriber(ICustomerView view, Logger logger, Address address) {
            this.viewRef = new WeakReference<>(view);
            this.loggerRef = new WeakReference<>(logger);
            this.address = address;
        }

        @Override
        public final void onStart() {
            super.onStart();
            ICustomerView view = viewRef.get();
            if (view != null) {
                // Busy is set when the subscription starts, before validation runs, and cleared in
                // onNext or onError.
                view.setBusy(true);
            }
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onError(Throwable throwable) {
            ICustomerView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Busy is cleared before the logger is checked, so the view leaves its busy state even
            // if the logger has been collected.
            view.setBusy(false);
            Logger logger = loggerRef.get();
            if (logger == null) {
                return;
            }
            logger.error(throwable.getMessage());
        }

        @Override
        public final void onNext(ValidationResult validationResult) {
            ICustomerView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.setBusy(false);

            // Code 0 finishes with RESULT_OK and the address. Any other code shows
            // field errors and keeps the screen open.
            if (validationResult.getCode() == 0) {
                Intent intent = new Intent();
                // The address returned to the caller is the one read when save ran, not a new read
                // of the fields.
                intent.putExtra("address", address);

                view.setResultAndFinish(Activity.RESULT_OK, intent);
            } else {
                view.showErrors(validationResult);
            }
        }
    }
}
