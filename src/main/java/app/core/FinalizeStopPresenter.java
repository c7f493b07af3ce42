/*
 * Runs the stop-finalizing sequence and closes the screen with RESULT_OK once it completes. On
 * restore it marks the view busy and looks up the pending request registered under
 * "FINALIZE_STOP"; if there is none, it creates and registers one that wraps the time source's
 * refresh sequence. It then starts every registered LifecycleListener2 plugin and subscribes a
 * FinalizeStopObserver on the provided schedulers. When the sequence completes, the observer calls
 * finalizeStop, which drops the registry entry before finishing. onCancel only drops the
 * subscription.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter für das Abschließen eines Stopps.
 */
public class FinalizeStopPresenter extends BasePresenter4<FinalizeStopView> implements StopSubPresenter {
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;

    /**
     * temporäre Subscription für die laufenden Operationen
     */
    private Subscription2 stopSubscription;

    private final RefreshSource timeSource;
    
    /**
     * Konstruktor
     *
     * @param view Interface für die View-Aktivität
     * @param subscribeSchedulerProvider der Scheduler für das Abonnieren
     * @param observeSchedulerProvider der Scheduler für das Beobachten
     * @param timeSource liefert den Ablauf für den Abschluss
     */
    public FinalizeStopPresenter(FinalizeStopView view,
        final SubscribeSchedulerProvider subscribeSchedulerProvider,
        final ObserveSchedulerProvider observeSchedulerProvider,
        final RefreshSource timeSource) {
        super(FinalizeStopPresenter.class.getName(), view);
        subscribeProvider = subscribeSchedulerProvider;
        observeProvider = observeSchedulerProvider;
      
        this.timeSource = timeSource;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        view.setBusy(true);

        // reuse a pending request if there is one
        RequestRegistry.PendingRequest finalizeStop = RequestRegistry.Instance.find("FINALIZE_STOP");
        @SuppressWarnings(value = "unchecked")
        final Observable<Boolean> observable;
        // With no pending request, the refresh sequence is wrapped and registered, so a later
        // restore finds this same observable under the same key instead of starting another
        // refresh.
        if (finalizeStop == null) {
            observable = CachedObservable.from(timeSource.refresh(), 16);
            
            finalizeStop = new RequestRegistry.PendingRequest<>("FINALIZE_STOP", observable);
            RequestRegistry.Instance.register(finalizeStop);
        } else {
            observable = finalizeStop.getObservable();
        }
        
        for (LifecycleListener2 listener2 : PluginRegistry.INSTANCE.getInstances(LifecycleListener2.class)) {
            listener2.start();
        }

        stopSubscription = Observable.subscribe(new FinalizeStopObserver(this),
            observable
                .subscribeOn(subscribeProvider.getScheduler())
                .observeOn(observeProvider.getScheduler()));
    }

    @Override
    public void onCancel() {
        if (stopSubscription != null) {
            // Unsubscribing stops delivery to this presenter, but the registry entry stays, so a
            // later restore can attach to the same request.
            stopSubscription.unsubscribe();
            stopSubscription = null;
        }
        super.onCancel();
    }

    final void finalizeStop() {
        // The entry is removed before finishing, so the next restore starts a new sequence instead
        // of reusing the completed one.
        RequestRegistry.Instance.unregister("FINALIZE_STOP");
        
        view.finishWithResult(Activity.RESULT_OK);
    }

    @Override
    public List<ListItem> getEvents() {
        return new ArrayList<>();
    }
}
