/*
 * Presents the stop detail screen for a list of stop ids. It loads their summaries, turns each
 * summary into tabs carrying a loading icon, and hands the collected tabs to the view. Loading
 * starts in onStart, which also registers for event bus events; onStop unregisters and clears
 * pending loads, so the two calls come in pairs. A StopGroup or StopCollection event that mentions
 * any shown id triggers a reload. Work is subscribed on the interactor's scheduler and observed on
 * the router's, and StopListCollector reports either the tabs or the cancelled state back through
 * the view.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.graphics.Typeface;
import android.os.Bundle;

import java.util.List;
import rx.Scheduler;

public class StopDetailController extends BasePresenter2<ItemsDialogView> {
    /**
     * Passed to the repository, and into both tabs' extras under "inProcess".
     */
    private final boolean inProcess;
    private final StopSummaryApi stopRepository;
    /**
     * Stop ids shown here; incoming events are matched against them, and each tab receives them as
     * a long array.
     */
    private final List<Long> ids;
    /**
     * Holds each load's subscription so onStop can cancel them all at once; a reload adds another
     * subscription without clearing the earlier ones.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public StopDetailController(ItemsDialogView view, boolean isProcessing, List<Long> ids, StopSummaryApi stopRepository, GlobalTaskProvider interactor, DefaultTaskProvider router) {
        super(StopDetailController.class.getName(), view);
        this.inProcess = isProcessing;
        this.ids = ids;
        this.stopRepository = stopRepository;
        // The interactor supplies the work scheduler and the router the result scheduler in
        // reloadStops.
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this object's onEvent handlers; onStop unregisters them.
        EventBus.getDefault().register(this);

        reloadStops();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Clearing unsubscribes any running load, so no result reaches the view after the screen
        // stops.
        subscriptions.clear();
        super.onStop();
    }

    /**
     * Reloads once if the event's stop map contains any shown id; the return keeps several
     * matching ids from causing several reloads, e.g. ids [4, 9] and an event holding stops 4 and
     * 9 reload only once.
     */
    public void onEvent(StopGroup event) {
        logger.debug("Event {} received.", event);

        for (final long stopId: ids) {
            if (event.getStops().containsKey(stopId)) {
                reloadStops();
                return;
            }
        }
    }

    /**
     * Same matching as the StopGroup handler, applied to StopCollection events.
     */
    public void onEvent(StopCollection event) {
        logger.debug("Event {} received.", event);

        for (final long stopId: ids) {
            if (event.getStops().containsKey(stopId)) {
                reloadStops();
                return;
            }
        }
    }

    private void reloadStops() {
        // The Single's onSubscribe is wrapped so the summaries can be flat-mapped like an
        // Observable, each summary becoming a stream of tabs through StopDetailLoader.
        final Single summaries = stopRepository.loadSummaries(ids, inProcess);
        final Observable<NavigationItem> stops = Observable.create(new SingleToObservable(summaries.onSubscribe)).flatMap(new StopDetailLoader(this));

        // Work runs on the interactor's scheduler, results arrive on the router's scheduler.
        final Scheduler workScheduler = interactor.getScheduler();
        final Observable<NavigationItem> subscribedStops;
        // A scalar source is scheduled directly rather than through the general subscribe-on
        // operator; both paths run the subscription on workScheduler.
        if (stops instanceof ScalarSynchronousObservable) {
            subscribedStops = ((ScalarSynchronousObservable) stops).scalarScheduleOn(workScheduler);
        } else {
            subscribedStops = Observable.create(new OperatorSubscribeOn(stops, workScheduler));
        }

        final Scheduler resultScheduler = router.getScheduler();
        // The standard ring buffer size, used as the observe-on buffer.
        final int bufferSize = RxRingBuffer.SIZE;
        final Observable<NavigationItem> observedStops;
        // Same scalar shortcut for moving emissions onto the result scheduler; otherwise
        // observe-on is lifted onto the source with that buffer.
        if (subscribedStops instanceof ScalarSynchronousObservable) {
            observedStops = ((ScalarSynchronousObservable) subscribedStops).scalarScheduleOn(resultScheduler);
        } else {
            final OperatorObserveOn operator = new OperatorObserveOn(resultScheduler, bufferSize);
            observedStops = Observable.create(new OnSubscribeLift(subscribedStops.onSubscribe, operator));
        }

        // The collector gathers every tab and shows them all once the stream completes.
        subscriptions.add(Observable.subscribe(new StopListCollector(this), observedStops));
    }

    /**
     * The summary tab comes first and the instructions tab second; the tabs are emitted in this
     * array order.
     */
    final NavigationItem[] createTabs() {
        return new NavigationItem[]{createSummaryTab(), createInstructionsTab()};
    }

    /**
     * Builds an initials-style drawable with a condensed font, text size 18, white colour and a
     * stop-icon placeholder carrying the loading label, then wraps it in an item with the same
     * label.
     */
    final IconLabelItem createLoadingView(StopSummary stop) {
        String title = view.getContext().getResources().getString(R.string.container_content_shortcut_loading);
        InitialsDrawable loadingIcon = InitialsDrawable.builder(view.getContext()).
                setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL)).
                setTextSize(18).setVerticalCenter(false).toPixels(ContextCompat.getColor(view.getContext(), R.color.list_white)).
                setPlaceholder(new IconLabelItem().setIcon(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_stop_large)).setPriority(R.drawable.ic_stop_large).setLabel(title)).build();

        return new IconLabelItem().setIcon(loadingIcon).setLabel(title);
    }

    /**
     * The title field carries the class name of the view to open, and the subtitle carries the
     * visible text; the extras pass the ids and inProcess along.
     */
    private NavigationItem createSummaryTab() {
        final Bundle arguments = new Bundle();
        arguments.putLongArray("ids", PrimitiveListUtils.toLongArray(ids));
        arguments.putBoolean("inProcess", inProcess);

        return new NavigationItem().setTitle(StopDetailInfoView.class.getName()).setExtras(arguments)
                .setSubtitle(this.title(R.string.stop_detail_title)).setIdentifier("stop_detail_summary");
    }

    /**
     * Same extras as the summary tab, but it targets StopDetailFragment under its own identifier.
     */
    private NavigationItem createInstructionsTab() {
        final Bundle arguments = new Bundle();
        arguments.putLongArray("ids", PrimitiveListUtils.toLongArray(ids));
        arguments.putBoolean("inProcess", inProcess);

        return new NavigationItem().setTitle(StopDetailFragment.class.getName()).setExtras(arguments)
                .setSubtitle(this.title(R.string.stop_detail_instructions))
                .setIdentifier("stop_detail_instructions");
    }

    /**
     * Called through StopDetailCloseListener; finishing the view ends the screen.
     */
    public void close() {
        view.finish();
    }
}
