/*
 * Shows the integer from SyncStateRepository.observeSyncState() as the yard inventory card's
 * badge. isEventDriven returns false, so start does not register the card on the event bus and
 * subscribes once. The query runs on the primary scheduler, and a YardInventoryCountListener then
 * receives the value on the secondary one. hasHint always returns true, and both hint getters
 * return the card caption.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Represents the yard inventory card that shows a count for the yard inventory.
 */

public class DashboardYardInventoryItem extends DashboardItemBase implements DashboardItem {

    private static final Logger LOG = LoggerFactory.getLogger(DashboardYardInventoryItem.class.getName());

    private final SyncStateRepository yardSource = new SyncStateRepository();

    private Subscription2 subscription;

    public DashboardYardInventoryItem(final Context context, final SubscribeSchedulerProvider primary, final ObserveSchedulerProvider secondary) {
        super(context, primary, secondary);
    }

    @Override
    public void bindView(final ViewGroup container) {
        super.bindView(container);

        iconView.setImageResource(R.drawable.ic_yardinventory_dashboard_white);
        iconView.setContentDescription(getString(R.string.dashboard_item_yardinventory));
        captionView.setText(getString(R.string.dashboard_item_yardinventory));
    }

    @Override
    protected boolean isEventDriven() {
        return false;
    }

    @Override
    protected void subscribe() {
        final Single<Integer> observable2 = yardSource.observeSyncState();

        Scheduler scheduler = secondaryDataSource.getScheduler();
        Single<Integer> publicationScheduler = null;

        // Scalar singles use their own observeOn, and others get a SingleObserveOn wrapper; both
        // deliver on the secondary scheduler.
        if (observable2 instanceof ScalarSynchronousSingle) {

            publicationScheduler = ((ScalarSynchronousSingle)observable2).observeOn(scheduler);
        }
        else {

            publicationScheduler = Single.create(new SingleObserveOn<Integer>(observable2, scheduler));
        }

        // The kept Subscription2 lets stop cancel the query; it stays null if stop comes first,
        // which unsubscribe checks for.
        subscription = publicationScheduler.subscribeOn(primaryDataSource.getScheduler()).subscribe(new YardInventoryCountListener(this), Actions.errorNotImplemented());
    }

    @Override
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * This handler only logs the event. start does not register this card on the bus, so the
     * handler runs only if other code registers it.
     */
    public void onEvent(final IndexedId id) {
        LOG.debug("Event {} received.", id);
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_yardinventory;
    }

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_item_yardinventory);
    }

    @Override
    public boolean hasHint() {
        return true;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_item_yardinventory);
    }

}
