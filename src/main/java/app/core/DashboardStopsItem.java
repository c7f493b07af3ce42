/*
 * Shows how many stops from StatsRepository.observeSummary() remain open, using a badge and a
 * progress bar. start registers the card on the event bus and subscribes. Each
 * ContainerDescription, OrderStopGroup or StopGroup event of type 1 subscribes again. subscribe
 * runs the query on the primary scheduler and delivers the OrderCounts on the secondary one to a
 * StopsListener, which sets hasStops and calls showStats.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Updates its view with the number of stops which are still open. A progress bar shows how many of all stops
 * are completed, and the badge shows that part still open.
 * Listens to related events and subsequently refreshes the items content.
 */

public class DashboardStopsItem extends DashboardItemBase {

    private static final Logger LOG = LoggerFactory.getLogger(DashboardStopsItem.class.getName());

    private final StatsRepository stopsSource = new StatsRepository();

    private Subscription2 subscription;

    /**
     * True once a result has a total above zero; hasHint reads it, and it is false before any
     * result arrives.
     */
    boolean hasStops;

    public DashboardStopsItem(final Context context, final SubscribeSchedulerProvider primary, final ObserveSchedulerProvider secondary) {
        super(context, primary, secondary);
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_stops;
    }

    @Override
    public void bindView(final ViewGroup container) {

        super.bindView(container);

        iconView.setImageResource(R.drawable.ic_dashboard_stops);
        iconView.setContentDescription(getString(R.string.dashboard_item_stops));
        captionView.setText(getString(R.string.dashboard_item_stops));
        // The shared layout's progress bar is made visible here because this card draws completion
        // on it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isEventDriven() {
        return true;
    }

    @Override
    protected void subscribe() {
        final Single<OrderCounts> observable2 = stopsSource.observeSummary();

        Scheduler scheduler = secondaryDataSource.getScheduler();
        Single<OrderCounts> publicationScheduler = null;

        if (observable2 instanceof ScalarSynchronousSingle) {

            publicationScheduler = ((ScalarSynchronousSingle)observable2).observeOn(scheduler);
        }
        else {

            publicationScheduler = Single.create(new SingleObserveOn<OrderCounts>(observable2, scheduler));
        }

        // The earlier subscription is dropped first, so that back-to-back events leave only the
        // newest query delivering to the views.
        unsubscribe();
        subscription = publicationScheduler.subscribeOn(primaryDataSource.getScheduler()).subscribe(new StopsListener(this), Actions.errorNotImplemented());
    }

    /**
     * The badge is total minus completed, and the bar runs from 0 to total; for example, total 10
     * and completed 4 give badge 6, bar 4 of 10, and the description 4/10.
     */
    final void showStats(final OrderCounts pg) {

        titleView.setText(String.valueOf(pg.getTotal() - pg.getCompleted()));

        progressBar.setMax(pg.getTotal());
        progressBar.setProgress(pg.getCompleted());
        progressBar.setContentDescription(pg.getCompleted() + "/" + pg.getTotal());
    }

    @Override
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void onEvent(final ContainerDescription container) {
        LOG.debug("Event {} received.", container);

        // Only type 1 reloads; the same test guards the other two handlers, so events of other
        // types are only logged.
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

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_hint_stops);
    }

    @Override
    public boolean hasHint() {
        return hasStops;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_hint_no_stops_loaded);
    }

}
