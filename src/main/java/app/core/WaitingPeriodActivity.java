/*
 * Screen for one waiting period covering the stop ids in its intent. onCreate fills the title,
 * icon, button bar and stop header from the stored period and the first stop. onResume runs a
 * repeating ticker, a clock before the period starts or an elapsed-time counter while it runs, and
 * onPause stops it. handleAction starts, completes or deletes the period and reports the outcome
 * as the activity result before finishing.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitingPeriodActivity extends BaseActivity {
    private long[] stopIds;
    boolean paused;
    /**
     * Set once the task screen has returned, so onResume does not restart tickers on an activity
     * that is finishing.
     */
    private boolean resultSet;
    final Handler handler = new Handler();

    @Override
    protected PresenterCallbacks createView() {
        return createWaitingPresenter();
    }

    @Override
    protected Marker3 createModel() {
        return createRepository();
    }

    public WaitingPeriodActivity() {
        super(WaitingPeriodActivity.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultSet = false;
        // Requires a stopIds extra with at least one id, because the first id feeds the header.
        stopIds = getIntent().getExtras().getLongArray("stopIds");
        WaitingPeriod waitingPeriod = WaitingPeriod.load();

        int header = WaitingPeriodResources.getHeaderText(waitingPeriod);
        this.setTitle(header);

        int typeIcon = WaitingPeriodResources.getLargeIcon(waitingPeriod);
        ((WaitingPeriodView) this.view).setIcon(typeIcon);

        ((WaitingPeriodView) this.view).showButtons(WaitingPeriodResources.getButtonBarLayout(WaitingPeriod.load()));
        // The stop's fields are placed into an Address only for display; for example, its subtitle
        // becomes the city and its owner the street.
        StopEntity stop = ((WaitingStopLookup) this.model).findStop(stopIds[0]);

        ((WaitingPeriodView) this.view).showInfo(new Address()
                .setPostalCode(stop.getTitle())
                .setContactName(stop.getDescription())
                .setCode(stop.getCategory())
                .setCity((stop.getSubtitle()))
                .setStreet(stop.getOwner())
                .setNote(stop.getLabel())
                .setPhone(stop.getReference())
                .setLatitude(stop.getLatitude())
                .setLongitude(stop.getLongitude()));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resultSet) {
            return;
        }

        WaitingPeriod waitingPeriod = WaitingPeriod.load();
        // A completed period shows three fixed values, a running one starts the per-second
        // counter, and an unstarted one starts the clock.
        if (waitingPeriod.isStarted()) {
            ((WaitingPeriodView) this.view).showStartTime(waitingPeriod.getStartTime());
            ((WaitingPeriodView) this.view).showWaitingTime(waitingPeriod.getInterval());
            if (waitingPeriod.isCompleted()) {
                ((WaitingPeriodView) this.view).showCompletionTime(waitingPeriod.getEndTime());
            } else {
                startProgressTicker(waitingPeriod);
            }
        } else {
            startClock();
        }
    }

    @Override
    public void onPause() {
        paused = true;
        // Dropping every queued callback stops either ticker, even while it is waiting on a delay.
        handler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request 1 is the task screen launched by showChanges; whatever it returns, this
            // screen reports 2 and closes.
            case 1:
                resultSet = true;
                setResult(2);
                finish();
        }
    }

    private void startClock() {
        paused = false;
        new ClockTicker2(this).run();
    }

    private void startProgressTicker(WaitingPeriod waitingPeriod) {
        paused = false;
        new ProgressTicker(this, waitingPeriod).run();
    }

    protected WaitingPeriodView createWaitingPresenter() {
        return new WaitingPeriodView(this);
    }

    protected WaitingStopLookup createRepository() {
        return new WaitingStopLookup();
    }

    @Override
    protected boolean supportsNavigation() {
        return true;
    }

    public void handleAction(int actionId) {
        // When stops with status 1 already exist, the period starts at once. Otherwise a single
        // stop begins directly, and several stops need the merge confirmation first.
        if (actionId == R.id.waiting_period_button_bar_btnStart) {
            if (((WaitingStopLookup) this.model).hasActiveStops()) {
                this.startWaiting();
                this.setResult(2);
                this.finish();
            } else if (stopIds.length == 1) {
                this.beginStops();
            } else {
                this.showMergeDialog();
            }
        } else if (actionId == R.id.waiting_period_button_bar_btnComplete) {
            this.completeWaiting();
            // Results are 4 after completing, 3 after deleting through WaitingDeleteListener, and
            // 2 after starting.
            this.setResult(4);
            this.finish();
        } else if (actionId == R.id.waiting_period_button_bar_btnDelete) {
            this.showDeleteDialog();
        }
    }

    final void startWaiting() {
        WaitingPeriod.load().startNow();
    }

    /**
     * Boxes the ids and asks StopOrderManager to attach their orders; StartStopCallback then
     * starts the period and shows the changes.
     */
    final void beginStops() {
        List<Long> collection = new ArrayList<Long>();
        long[] ids = this.stopIds;

        for (long l : ids) {
            collection.add(Long.valueOf(l));
        }

        StartStopCallback callback = new StartStopCallback(this, collection);
        (new StopOrderManager()).attachOrders(collection, null, callback);
    }

    private void showMergeDialog() {
        WaitingDialogs.startDialog().build(this, new WaitingStartListener(this)).show();
    }

    private void completeWaiting() {
        WaitingPeriod.load().completeNow();
    }

    private void showDeleteDialog() {
        WaitingDialogs.deleteDialog().build(this, new WaitingDeleteListener(this)).show();
    }


    void showChanges(Map<StopStatus, List<OrderStatus>> map) {
        // When no task screen is launched, the activity reports 2 and closes now; otherwise
        // onActivityResult does this later.
        if (!new ActivityLauncher().launchTaskActivity(this, map, 1)) {
            setResult(2);
            this.finish();
        }
    }

    final void deleteWaiting() {
        WaitingPeriod.load().delete();
    }

    @Override
    public int getThemeResId() {
        // Requires the inProcess extra; when it is true, the process theme is applied before the
        // base id is returned.
        if (this.getIntent().getExtras().getBoolean("inProcess")) {
            this.setTheme(R.style.RioTheme_Process);
        }

        return super.getThemeResId();
    }
}
