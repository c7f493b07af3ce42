package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Updates its view with the messages count and refreshes it on every event it receives.
 */

public class DashboardMessagesItem extends DashboardItemBase {

    /**
     * Reloads the message count on start() and again on every IndexedId event it receives.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DashboardMessagesItem.class.getName());

    private final SyncCounter messagesSource = new SyncCounter();

    private Subscription2 subscription;

    public DashboardMessagesItem(final Context context, final SubscribeSchedulerProvider primaryDataSource, final ObserveSchedulerProvider secondaryDataSource) {
        super(context, primaryDataSource, secondaryDataSource);
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_new_messages;
    }

    @Override
    public void bindView(final ViewGroup container) {
        super.bindView(container);

        iconView.setImageResource(R.drawable.ic_dashboard_messages);
        iconView.setContentDescription(getString(R.string.dashboard_item_new_messages));
        captionView.setText(getString(R.string.dashboard_item_new_messages));
    }

    @Override
    protected boolean isEventDriven() {
        return true;
    }

    @Override
    protected void subscribe() {
        // The count is fetched again on every call: start() calls this once, and each received
        // IndexedId event calls it again.
        Single<Integer> observable2 = messagesSource.observeCount();

        Scheduler scheduler = secondaryDataSource.getScheduler();
        Single<Integer> publicationScheduler = null;

        // A source that already wraps async results only needs its delivery moved to the secondary
        // scheduler. Any other source is first wrapped in an AsyncResultOperator on that
        // scheduler.
        if (observable2 instanceof ScalarSynchronousSingle) {

            publicationScheduler = ((ScalarSynchronousSingle)observable2).observeOn(scheduler);
        }
        else {

            publicationScheduler = Single.create(new SingleObserveOn<Integer>(observable2, scheduler));
        }

        // Work starts on the primary provider's scheduler. The new subscription replaces the
        // stored one, and unsubscribe() cancels whichever is stored.
        subscription = publicationScheduler.subscribeOn(primaryDataSource.getScheduler()).subscribe(new MessagesCountListener(this), Actions.errorNotImplemented());
    }

    @Override
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Reacts to every IndexedId event without filtering. isEventDriven() returning true is what
     * makes start() register this item.
     */
    public void onEvent(final IndexedId id) {
        LOG.debug("Event {} received.", id);

        subscribe();
    }

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_hint_new_messages);
    }

    @Override
    public boolean hasHint() {
        return true;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_hint_no_new_messages);
    }

}
