/*
 * Shows a count of orders from StatsRepository.observeStatusCounts() as a card badge, and swaps
 * the card's icon depending on which statuses are present. start registers the card on the event
 * bus and subscribes. Each ContainerDescription, OrderStopGroup, StopGroup or StopCollection event
 * of type 1 subscribes again. subscribe runs the query on the primary scheduler and delivers the
 * TreeNode on the secondary one to an OrdersListener. That listener calls countOrders and sets
 * hasUpdates for hasHint.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Updates its view with the number of updates and changes. Listens to related events and subsequently refreshes the items view if necessary.
 */

public class DashboardOrdersItem extends DashboardItemBase {

    private static final Logger LOG = LoggerFactory.getLogger(DashboardOrdersItem.class.getName());

    private final StatsRepository ordersSource = new StatsRepository();
    private Subscription2 subscription;

    /**
     * Set by OrdersListener when the counts for statuses 1 and 2 sum to more than zero; false
     * before the first result.
     */
    boolean hasUpdates;

    public DashboardOrdersItem(final Context context, final SubscribeSchedulerProvider primary, final ObserveSchedulerProvider secondary) {
        super(context, primary, secondary);
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_orders_not_acknowledged;
    }

    @Override
    public void bindView(final ViewGroup container) {
        super.bindView(container);


        iconView.setImageResource(R.drawable.ic_dashboard_update);
        iconView.setContentDescription(getString(R.string.dashboard_item_orders_not_acknowledged));
        captionView.setText(getString(R.string.dashboard_item_orders_not_acknowledged));
    }

    @Override
    protected boolean isEventDriven() {
        return true;
    }

    @Override
    protected void subscribe() {
        final Single<TreeNode> observable2 = ordersSource.observeStatusCounts();

        Scheduler scheduler = secondaryDataSource.getScheduler();
        Single<TreeNode> publicationScheduler = null;

        if (observable2 instanceof ScalarSynchronousSingle) {

            publicationScheduler = ((ScalarSynchronousSingle)observable2).observeOn(scheduler);
        }
        else {

            publicationScheduler = Single.create(new SingleObserveOn<TreeNode>(observable2, scheduler));
        }

        // Dropping the previous subscription before replacing it keeps repeated events from
        // leaving earlier queries running and writing to the views.
        unsubscribe();
        subscription = publicationScheduler.subscribeOn(primaryDataSource.getScheduler()).subscribe(new OrdersListener(this), Actions.errorNotImplemented());
    }

    /**
     * Adds the entry for status from the sibling, child and parent nodes of summary; for example,
     * lookups of 2, 0 and 1 give 3.
     */
    final int countOrders(final TreeNode summary, final int status) {

        int count = 0;

        count += summary.getSibling().lookup(status);
        count += summary.getChild().lookup(status);
        count += summary.getParent().lookup(status);

        return count;
    }

    /**
     * subscription is null until the first subscribe, hence the check.
     */
    @Override
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void onEvent(final ContainerDescription container) {
        LOG.debug("Event {} received.", container);

        // Only a container of type 1 triggers a new query; other types are logged and ignored. The
        // three handlers below apply the same rule.
        if (container.getContainer().getType() == 1)  {

            subscribe();
        }
    }

    public void onEvent(final OrderStopGroup stopGroup) {
        LOG.debug("Event {} received.", stopGroup);

        if (stopGroup.getType() == 1)  {

            subscribe();
        }
    }

    public void onEvent(final StopGroup stopGroup) {
        LOG.debug("Event {} received.", stopGroup);

        if (stopGroup.getType() == 1)  {

            subscribe();
        }
    }

    public void onEvent(final StopCollection stopGroup) {
        LOG.debug("Event {} received.", stopGroup);

        if (stopGroup.getType() == 1)  {

            subscribe();
        }
    }

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_hint_orders_not_acknowledged);
    }

    @Override
    public boolean hasHint() {
        return hasUpdates;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_hint_no_order_updates);
    }

}
