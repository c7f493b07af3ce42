/*
 * Dashboard tile that shows whether stops are in progress. subscribe starts the StatsRepository
 * count on the primary scheduler and delivers it on the secondary scheduler to CountCallback,
 * which sets the visible flag and the icon and caption visibility. isVisible and hasHint report
 * that flag, so the tile stays disabled and without a hint until a positive count arrives.
 * bindView hides the title view and puts the label in the caption.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.Actions;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.Subscription2;
import app.core.ScalarSynchronousSingle;
import rx.Scheduler;

public class StopsInProgressItem extends DashboardItemBase {

    private final StatsRepository counter;
    private       Subscription2             subscription;
    /**
     * Written by CountCallback, which is why it is package-private; it stays false until a count
     * above zero arrives.
     */
    boolean visible;

    public StopsInProgressItem(Context context, SubscribeSchedulerProvider secondaryDataSource, ObserveSchedulerProvider primaryDataSource) {
        super(context, secondaryDataSource, primaryDataSource);
        this.counter = new StatsRepository();
    }

    @Override
    protected void subscribe() {
        Single<Integer> orderCount = counter.observeOrderCount();
        Scheduler scheduler = primaryDataSource.getScheduler();
        // A scalar Single is moved to the primary scheduler directly; any other Single is wrapped
        // so that its subscription happens on that scheduler. The result is observed on the
        // secondary scheduler.
        this.subscription = (orderCount instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) orderCount).scalarScheduleOn(scheduler) : Single.create(new SingleSubscribeOn(orderCount, scheduler)))

                .observeOn(secondaryDataSource.getScheduler())

                .subscribe(new CountCallback(this), Actions.errorNotImplemented());
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_stops_in_progress;
    }

    @Override
    public void bindView(ViewGroup parent) {
        super.bindView(parent);
        titleView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.ic_dashboard_stops_in_progress);
        iconView.setContentDescription(getString(R.string.dashboard_item_stops_in_progress));
        captionView.setText(getString(R.string.dashboard_item_stops_in_progress));
    }

    @Override
    protected boolean isEventDriven() {
        return false;
    }

    @Override
    protected void unsubscribe() {
        // Still null if unsubscribe runs before subscribe ever has.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_hint_stops_in_process);
    }

    @Override
    public boolean hasHint() {
        return visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_hint_no_stops_in_process);
    }
}
