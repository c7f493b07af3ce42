/*
 * Shows a count from StatsRepository.observeDeliveredCount() as the critical-stops card's badge,
 * and reports through hasHint whether that count is above zero. Because isEventDriven returns
 * true, start registers the card on the event bus and then runs subscribe. Each
 * TimeCriticalStopEvent runs subscribe again. subscribe runs the query on the primary scheduler
 * and hands the result, on the secondary scheduler, to a CriticalStopsListener. That listener
 * writes the badge and the hasCritical flag that hasHint reads.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Updates its view with the number of time-critical stops. The badge on the
 * dashboard card shows the current number.
 * Listens to time-critical stop events and subsequently updates its UI.
 */

public class DashboardCriticalStopsItem extends DashboardItemBase {

    private static final Logger LOG = LoggerFactory.getLogger(DashboardCriticalStopsItem.class.getName());

    private final StatsRepository criticalSource = new StatsRepository();

    private Subscription2 subscription;

    /**
     * False until the first count arrives, so hasHint reports no hint before then;
     * CriticalStopsListener sets it to count > 0.
     */
    boolean hasCritical;

    public DashboardCriticalStopsItem(final Context context, final SubscribeSchedulerProvider primary, final ObserveSchedulerProvider secondary) {
        super(context, primary, secondary);

    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_critical_stops;
    }

    @Override
    public void bindView(final ViewGroup container) {
        super.bindView(container);

        iconView.setImageResource(R.drawable.ic_dashboard_stops_critical);
        iconView.setContentDescription(getString(R.string.dashboard_item_critical_stops));
        captionView.setText(getString(R.string.dashboard_item_critical_stops));
    }

    @Override
    protected boolean isEventDriven() {
        return true;
    }

    @Override
    protected void subscribe() {
        final Single<Integer> observable2 = criticalSource.observeDeliveredCount();

        Scheduler scheduler = secondaryDataSource.getScheduler();
        Single<Integer> publicationScheduler = null;

        // A scalar single uses its own observeOn, and any other single is wrapped in
        // SingleObserveOn, so in both cases delivery moves to the secondary scheduler.
        if (observable2 instanceof ScalarSynchronousSingle) {

            publicationScheduler = ((ScalarSynchronousSingle)observable2).observeOn(scheduler);
        }
        else {

            publicationScheduler = Single.create(new SingleObserveOn<Integer>(observable2, scheduler));
        }

        subscription = publicationScheduler.subscribeOn(primaryDataSource.getScheduler()).subscribe(new CriticalStopsListener(this), Actions.errorNotImplemented());
    }

    @Override
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Every TimeCriticalStopEvent reruns the query, with no filter on the event's content.
     */
    public void onEvent(final TimeCriticalStopEvent stopGroup) {
        LOG.debug("Event {} received.", stopGroup);

        subscribe();
    }

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_hint_critical_stops);
    }

    @Override
    public boolean hasHint() {
        return hasCritical;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_hint_no_time_critical_stops);
    }

}
