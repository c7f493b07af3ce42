/*
 * Loads the stops for a fixed set of ids and keeps them current while the presenter is started.
 * onStart registers with EventBus and loads the stops, and any StopGroup or StopCollection event
 * that touches one of the ids triggers a reload. Each load queries the route source, maps the
 * result through StopsLoaderMapper, runs on the interactor's scheduler and delivers to
 * StopsCollector on the router's scheduler. The subscription is held so onStop can drop it.
 */
package app.core;

import android.support.v4.content.ContextCompat;
import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;

import java.util.List;
import rx.Scheduler;

public class StopDetailPresenter extends BasePresenter2<StopDetailView2> {

    /**
     * Holds the running load subscriptions; onStop clears it so that no result reaches a stopped
     * view.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    private final boolean inProcess;
    private final List<Long> ids;
    private final RouteSource stopProvider;

    public StopDetailPresenter(StopDetailView2 view, boolean inProcess, List<Long> ids, RouteSource stopProvider, GlobalTaskProvider interactor, DefaultTaskProvider router) {
        super(StopDetailPresenter.class.getName(),view);
        this.inProcess = inProcess;
        this.ids = ids;
        this.stopProvider = stopProvider;
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration is undone in onStop; the two must stay paired so the presenter is not
        // left registered after it stops.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        disposables.clear();
        super.onStop();
    }

    public void onEvent(StopGroup evt) {
        logger.debug("Event {} received.", evt);
        // Reloads at most once per event, because the first matching id returns. For example, ids
        // [4, 7] with an event holding 7 give one refresh; no match gives no reload.
        for (long id : ids) {
            if (evt.getStops().containsKey(id)) {
                refresh();
                return;
            }
        }
    }

    public void onEvent(StopCollection evt) {
        logger.debug("Event {} received.", evt);
        // Applies the same check as for StopGroup.
        for (long id : ids) {
            if (evt.getStops().containsKey(id)) {
                refresh();
                return;
            }
        }
    }

    private void refresh() {
        Single stops = stopProvider.query(ids, inProcess);
        Observable loaded = Observable.create(new SingleToObservable(stops.onSubscribe))
                .flatMap(new StopsLoaderMapper(this));

        // load on the interactor's scheduler
        Scheduler workScheduler = interactor.getScheduler();
        Observable subscribed;
        // A scalar stream takes its own scheduling shortcut; any other stream is wrapped in a
        // subscribe-on operator.
        if (loaded instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) loaded).scalarScheduleOn(workScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(loaded, workScheduler));
        }

        // deliver results on the router's scheduler
        Scheduler resultScheduler = router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        // Delivery uses the same split; the observe-on operator buffers up to RxRingBuffer.SIZE
        // items between the two schedulers.
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(resultScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn(resultScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOn));
        }

        // Each refresh adds one subscription, and earlier ones stay in disposables until onStop
        // clears them.
        disposables.add(Observable.subscribe(new StopsCollector(this), observed));
    }

    final NavigationItem[] createPages() {
        // Two pages in a fixed order: the summary first and the instructions second.
        NavigationItem[] pages = new NavigationItem[2];
        pages[0] = createStopDetailPage();
        pages[1] = createInstructionsPage();
        return pages;
    }

    IconLabelItem createStopSource(SummaryBuilder2.Summary summary) {
        String title;
        Resources res = view.getContext().getResources();

        // The label depends on whether every order shares one status. With orderCount 3 and
        // statusCount(1) equal to 3, it is the delivery label; a split of two orders in one status
        // and one in another gives the mixed label.
        if (summary.orderCount == summary.statusCount(0)) {
            title = res.getString(R.string.container_content_shortcut_loading);
        } else if (summary.orderCount == summary.statusCount(1)) {
            title = res.getString(R.string.route_preview_shortcut_delivery);
        } else if (summary.orderCount == summary.statusCount(2)) {
            title = res.getString(R.string.route_preview_shortcut_pickup);
        } else {
            title = res.getString(R.string.route_preview_shortcut_mixed);
        }

        // The title is used both as the text drawn into the icon and as the item's label.
        InitialsDrawable drawable = InitialsDrawable.builder(view.getContext())
                .setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
                .setTextSize(18)
                .setVerticalCenter(false)
                .setTextColor(ContextCompat.getColor(view.getContext(), R.color.list_white))
                .setIconLabel(new IconLabelItem().setIcon(
                        ContextCompat.getDrawable(view.getContext(), R.drawable.ic_stop_large))
                        .setPriority(R.drawable.ic_order_large)
                        .setLabel(title)).build();
        return new IconLabelItem()
                .setIcon(drawable)
                .setLabel(title);
    }

    private NavigationItem createStopDetailPage() {
        Bundle extras = new Bundle();
        // Both pages carry the same ids as a long array and the inProcess flag, under the keys the
        // activity read them from.
        extras.putLongArray("ids", PrimitiveListUtils.toLongArray(ids));
        extras.putBoolean("inProcess", inProcess);
        return new NavigationItem()
                .setTitle(StopDetailSummaryFragment.class.getName())
                .setExtras(extras)
                .setSubtitle(getString(R.string.stop_detail_title))
                .setIdentifier("stop_detail_summary");
    }

    public NavigationItem createInstructionsPage() {
        Bundle extras = new Bundle();
        extras.putLongArray("ids", PrimitiveListUtils.toLongArray(ids));
        extras.putBoolean("inProcess", inProcess);
        return new NavigationItem()
                .setTitle(StopDetailFragment.class.getName())
                .setExtras(extras)
                .setSubtitle(getString(R.string.stop_detail_instructions))
                .setIdentifier("stop_detail_instructions");
    }

    /**
     * Finishes the view; CancelCallback calls this once the cancelled-stop message closes.
     */
    public void close() {
        view.finish();
    }
}
