/*
 * Load-screen presenter that resolves a scanned barcode asynchronously. onBarcode looks up the
 * code and maps the result, runs the work on the subscribe scheduler, delivers on the observe
 * scheduler and adds the subscription to the inherited subscriptions. ResultCallback then drives
 * the view: busy while running, label and name written into the session for category 0, code
 * display or loading mode for other categories, and a validation refresh on completion.
 */
package app.core;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;

import app.core.Observable;
import app.core.Subscriber;

class SwapBodyPresenter4 extends SwapBodyPresenter2 implements SwapBodyPresenterContract2<Session4>
{
    SwapBodyPresenter4(SwapBodyView4 view,
                              Session4 data,
                              SwapBodyAsyncWriter writer,
                              TaskLookup codeLookup,
                              CheckRecordStore validator,
                              SubscribeSchedulerProvider subscribeProvider,
                              ObserveSchedulerProvider observeProvider)
    {
        super(view, data, writer, codeLookup, validator, subscribeProvider, observeProvider);
        // A separate SwapBodyView4 reference keeps the wider view type needed for isEditing and
        // the callback.
        this.view = view;
    }

    @Override
    public void onBarcode(ScanEvent key)
    {
        super.onBarcode(key);
        logger.info("Action 'BARCODE_SCANNED' performed ({}).", key);
        // The lookup receives the barcode, false and the view's editing state, and each result
        // passes through createOutcomeMapper before it reaches the callback.
        Observable mapped = Observable.create(
                new OnSubscribeMap<LookupResult, LookupResult>
                        (codeLookup.lookup(key.getBarcode(),
                        false,
                        view.isEditing()),
                        createOutcomeMapper()));

        // Scalar sources are rescheduled directly, all others are wrapped for the target scheduler.
        Observable subscribed;
        if (mapped instanceof ScalarSynchronousObservable)
        {
            subscribed = ((ScalarSynchronousObservable) mapped).scalarScheduleOn(subscribeSchedulerProvider.getScheduler());
        }
        else
        {
            subscribed = Observable.create(new OperatorSubscribeOn(mapped, subscribeSchedulerProvider.getScheduler()));
        }

        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable)
        {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeSchedulerProvider.getScheduler());
        }
        else
        {
            // Non-scalar sources get an observe-on operator with a buffer of RxRingBuffer.SIZE,
            // lifted onto the subscribe-on source.
            OperatorObserveOn operator = new OperatorObserveOn<>(observeSchedulerProvider.getScheduler(), RxRingBuffer.SIZE);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }
        // ResultCallback gets the view, logger and session it needs, and the subscription joins
        // the presenter's subscriptions.
        subscriptions.add(Observable.subscribe(new ResultCallback(this.view, logger, data), observed));
    }

    private SwapBodyView4 view;

    /**
     * Subscriber that holds the view, logger and session only through weak references, so a
     * pending lookup doesn't keep them reachable; each callback skips its work for any reference
     * that has been cleared.
     */
    static final class ResultCallback extends Subscriber
    {
        ResultCallback(SwapBodyView4 view, org.slf4j.Logger logger, Session4 data)
        {
            this.viewRef = new WeakReference<>(view);
            this.loggerRef = new WeakReference<>(logger);
            this.dataRef = new WeakReference<>(data);
        }

        @Override
        public final void onNext(Object value)
        {
            onResult((LookupResult) value);
        }

        @Override
        public final void onStart()
        {
            // Marks the view busy when the subscription starts; onCompleted and onError clear the
            // flag again.
            super.onStart();
            SwapBodyView4 view = this.viewRef.get();
            if (view != null)
            {
                view.setBusy(true);
            }

        }

        @Override
        public final void onCompleted()
        {
            SwapBodyView4 view = this.viewRef.get();
            if (view != null)
            {
                Session4 data = this.dataRef.get();
                if (data != null)
                {
                    // Validation refreshes only when name and label are both non-null and differ,
                    // the same rule the edit and unload screens apply when displaying.
                    if ((null != data.getBody().getName()) && (null != data.getBody().getLabel()) && !data.getBody().getName().equals(data.getBody().getLabel()))
                    {
                        view.updateValidation();
                    }
                }
                // Busy is cleared even when the session has been collected, as long as the view is
                // still reachable.
                view.setBusy(false);
            }
        }

        @Override
        public final void onError(Throwable error)
        {
            // Errors are logged and clear the busy state but skip the validation refresh.
            Logger logger = this.loggerRef.get();
            if (logger != null)
            {
                logger.error("Barcode lookup failed.", error);
            }
            SwapBodyView4 view = this.viewRef.get();
            if (view != null)
            {
                view.setBusy(false);
            }
        }

        public final void onResult(LookupResult encodingResult)
        {
            SwapBodyView4 view = this.viewRef.get();
            if (view != null)
            {
                // Category 0 copies the value into the body's label and the name into its name,
                // shows the name and makes the screen editable; other categories leave the session
                // untouched and make it non-editable.
                if (encodingResult.getCategory() == 0)
                {
                    Session4 data = this.dataRef.get();
                    if (data != null)
                    {
                        data.getBody().setLabel(encodingResult.getValue());
                        data.getBody().setName(encodingResult.getName());
                        view.showMessage(encodingResult.getName());
                        view.setEditable2(true);
                    }
                }
                else
                {
                    // append is true only for category 2; e.g. category 2 with isEnabled false
                    // calls setDisplayCode(value, true), while category 1 with isEnabled true
                    // calls setLoading(false).
                    boolean append = encodingResult.getCategory() == 2;
                    if (encodingResult.isEnabled())
                    {
                        view.setLoading(append);
                    }
                    else
                    {
                        view.setDisplayCode(encodingResult.getValue(), append);
                    }

                    view.setEditable2(false);
                }
            }
        }

        private final WeakReference<SwapBodyView4> viewRef;
        private final WeakReference<Logger> loggerRef;
        private final WeakReference<Session4> dataRef;
    }
}
