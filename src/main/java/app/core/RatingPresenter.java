/*
 * Drives the rating screen. submitRating takes the view's Rating, marks the view busy and
 * subscribes SaveRatingCallback to a cached save request. The request is kept in RequestRegistry
 * under SAVE_RATING, so a save already in progress is attached to again rather than started twice.
 * The callback unregisters it on completion, and onStop drops the subscriptions.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

import app.core.Observable;
import app.core.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class RatingPresenter extends BasePresenter3<RatingView> {

    private final BulkOperation requestBuilder;
    private final CompositeSubscription disposables = new CompositeSubscription();

    RatingPresenter(RatingView view, BulkOperation requestBuilder, SubscribeSchedulerProvider subscribeProvider,
                    ObserveSchedulerProvider observeProvider) {
        super(RatingPresenter.class.getSimpleName(), view, subscribeProvider, observeProvider);
        this.requestBuilder = requestBuilder;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // Posts TaskReady on the default EventBus after each state restore.
        EventBus.getDefault().post(new TaskReady());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribes pending saves, while a registered request stays in RequestRegistry for the
        // next saveRating.
        disposables.clear();
    }

    public void skipRating() {
        // Skipping only hides the task status view; nothing is saved.
        EventBus.getDefault().post(new ShowTaskStatus().setVisible(false));
    }

    public void submitRating() {
        saveRating();
    }

    private void saveRating() {
        Rating rating = view.getFeedback();
        view.setBusy(true);
        // A request found here is reused until SaveRatingCallback unregisters it.
        RequestRegistry.PendingRequest pendingRequest = RequestRegistry.Instance.find("SAVE_RATING");
        if (pendingRequest == null) {
            // Cache the request so that it survives a re-subscription
            Observable cached = requestBuilder.execute(rating).toObservable().cache();
            pendingRequest = new RequestRegistry.PendingRequest<>("SAVE_RATING", cached);
            RequestRegistry.Instance.register(pendingRequest);
        }
        Observable observable = pendingRequest.getObservable();
        // Work runs on the interactor's scheduler and results are observed on the router's; the
        // subscription is kept for onStop.
        disposables.add(observable
                .subscribeOn(interactor.getScheduler())
                .observeOn(router.getScheduler())
                .subscribe(createSaveCallback()));
    }

    private Subscriber<Void> createSaveCallback() {
        return new SaveRatingCallback(this);
    }
}
