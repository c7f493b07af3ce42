/*
 * Shows the swap-body count from SwapBodyRepository.observeCount() as the card's badge.
 * isEventDriven returns false, so start does not register the card on the event bus, and subscribe
 * runs only when start is called. subscribe runs the query on the primary scheduler and hands the
 * count, on the secondary one, to a SwapBodiesCountListener that writes the badge text.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Updates its view with the number of swap bodies.
 */

public class DashboardSwapBodiesItem extends DashboardItemBase {

    private static final Logger LOG = LoggerFactory.getLogger(DashboardSwapBodiesItem.class.getName());

    private final SwapBodyRepository swapBodiesSource = new SwapBodyRepository();

    private Subscription2 subscription;

    public DashboardSwapBodiesItem(final Context context, final SubscribeSchedulerProvider primary, final ObserveSchedulerProvider secondary) {
        super(context, primary, secondary);
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_swapbodies;
    }

    @Override
    public void bindView(final ViewGroup container) {
        super.bindView(container);

        iconView.setImageResource(R.drawable.ic_dashboard_swapbody);
        iconView.setContentDescription(getString(R.string.dashboard_item_swapbody));
        captionView.setText(getString(R.string.dashboard_item_swapbody));
    }

    @Override
    protected boolean isEventDriven() {
        return false;
    }

    @Override
    protected void subscribe() {
        Single<Integer> observable2 = swapBodiesSource.observeCount();

        Scheduler scheduler = secondaryDataSource.getScheduler();
        Single<Integer> publicationScheduler = null;

        // Same delivery setup as the other cards: async wrappers move delivery to the secondary
        // scheduler, and other sources are wrapped in an AsyncResultOperator.
        if (observable2 instanceof ScalarSynchronousSingle) {

            publicationScheduler = ((ScalarSynchronousSingle)observable2).observeOn(scheduler);
        }
        else {

            publicationScheduler = Single.create(new SingleObserveOn<Integer>(observable2, scheduler));
        }

         // The kept Subscription2 lets stop cancel a query that is still in flight.
         subscription = publicationScheduler.subscribeOn(primaryDataSource.getScheduler()).subscribe(new SwapBodiesCountListener(this), Actions.errorNotImplemented());
    }

    /**
     * subscription stays null if stop runs before start, hence the null check.
     */
    @Override
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_item_swapbody);
    }

    /**
     * Always true, so the card always offers a hint; both hint getters return the card caption
     * string rather than a separate hint text.
     */
    @Override
    public boolean hasHint() {
        return true;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_item_swapbody);
    }

}
