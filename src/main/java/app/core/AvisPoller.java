/*
 * Runs the periodic AVIS check, driven by event bus messages. start registers for AvisEvent; stop
 * unregisters, clears every pending callback and removes the notification. Between those calls, a
 * type 0 event posts a PollRunnable after the given delay and a type 1 event halts polling. Each
 * PollRunnable runs poll on the main looper and reposts itself every minute while stopped is
 * false, so every type 0 event starts its own repeating chain. Each run of poll rebuilds the
 * notification state from the stored routes.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import java.util.List;

/**
 * Polls the routes every minute and shows the driver AVIS notification when needed.
 */
public class AvisPoller implements AvisController {

    private final long pollIntervalMs;
    /**
     * Bound to the main looper, so poll and its blocking store reads run on the main thread.
     */
    final Handler handler;
    private final long retryDelayMs;
    /**
     * Read by PollRunnable before each run. It is set by stop and by type 1 events, and cleared by
     * start and by type 0 events.
     */
    boolean stopped;
    private Context context;
    private AvisNotifier notifier;

    public AvisPoller() {
        pollIntervalMs = getPollInterval();
        handler = new Handler(Looper.getMainLooper());
        retryDelayMs = getPollInterval();
    }

    @Override
    public void start(Context ctx) {
        context = ctx;
        notifier = new AvisNotifier();
        stopped = false;
        // Registration comes after context and notifier are set, because an event arriving right
        // away can schedule a poll that uses both.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        stopped = true;
        EventBus.getDefault().unregister(this);
        // Depends on start having run first, since the notifier is created there.
        cancelNotification();
    }

    /**
     * Called by the event bus on a background thread: type 0 schedules a poll after the event's delay, type 1 stops polling.
     * @param event
     */
    public void onEventBackgroundThread(AvisEvent event) {
        if(event.getType() == 0) {
            stopped = false;
            Long value = event.getValue();
            // A missing delay means an immediate poll. For example, RoutePresenter2.postReset
            // sends no value, so the next poll runs after 0 ms.
            if(value == null) value = 0L;
            scheduleNext(value);
        }
        else if(event.getType() == 1) {
            stopped = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    final long getPollInterval() {
        // 60000 ms; PollRunnable also waits this long between polls.
        return DateUtils.MINUTE_IN_MILLIS;
    }

    private void cancelNotification() {
        notifier.cancel(context);
    }

    private void scheduleNext(long millis) {
        handler.postDelayed(new PollRunnable(this), millis);
    }

    /**
     * Takes the first three open routes in sorted order; the notification is shown when the first
     * is not running and any of them carries an AVIS feature.
     */
    final void poll() {
        // Cleared first so that the notification reflects only the result of this run.
        cancelNotification();
        DataStore2 store = StoreHolder2.Instance.getStore();
        RouteComparator comparator = new RouteComparatorFactory().create();
        Observable<ItemInfo> routes = new ItemStore2(store, ConfigHolder2.Instance.getApi()).load("DISPLAY");
        ActiveRouteFilter filter = new ActiveRouteFilter(this);
        Observable active = Observable.create(new OnSubscribeFilter(routes, filter));
        RouteItemMapper2 mapper = new RouteItemMapper2(this);
        Observable stops = Observable.create(new OnSubscribeMap(active, mapper));
        RouteComparator2 sortFunction = new RouteComparator2(this,comparator);
        OperatorToObservableSortedList sorter = new OperatorToObservableSortedList<>(sortFunction);
        // The sorted list arrives as one item and is flattened back into single stops, so the take
        // that follows counts stops rather than lists.
        Observable sorted = Observable.create(new OnSubscribeLift(stops.onSubscribe, sorter)).flatMap(new RouteToObservableMapper(this));
        OperatorTake takeThree = new OperatorTake<>(3);
        Observable firstThree = Observable.create(new OnSubscribeLift(sorted.onSubscribe, takeThree));
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        Observable asList = Observable.create(new OnSubscribeLift(firstThree.onSubscribe, toList));
        BlockingObservable blocking = new BlockingObservable<>(asList);
        Observable source = blocking.o;
        OperatorTake takeOne = new OperatorTake<>(1);
        Observable head = Observable.create(new OnSubscribeLift(source.onSubscribe, takeOne));
        OperatorSingle single = OperatorSingle.Holder.INSTANCE;
        // toList emits exactly one list, even an empty one, so the single operator always receives
        // one value; for example, two open routes give a list of two.
        List list = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(head.onSubscribe, single)));
        Boolean pending = false;
        // An empty list, or a running first stop, leaves pending false, and show then removes the
        // notification.
        if(list.size() > 0 && !DownloadStatus.Checks.isRunning(((RouteStop) list.get(0)).getStatus())) {
            Observable all = Observable.create(new OnSubscribeFromIterable(list));
            RouteActiveCheck check = new RouteActiveCheck(this);
            // Yields true at the first route that carries an AVIS feature, and false when none
            // does.
            OperatorAny any = new OperatorAny<>(check, false);
            Observable exists = Observable.create(new OnSubscribeLift(all.onSubscribe, any));
            BlockingObservable blockingExists = new BlockingObservable<>(exists);
            Observable existsSource = blockingExists.o;
            OperatorTake takeFirst = new OperatorTake<>(1);
            Observable existsHead = Observable.create(new OnSubscribeLift(existsSource.onSubscribe, takeFirst));
            OperatorSingle existsSingle = OperatorSingle.Holder.INSTANCE;
            pending = (Boolean) blockingExists.blockForSingle(Observable.create(new OnSubscribeLift(existsHead.onSubscribe, existsSingle)));
        }
        notifier.show(context,pending);
    }

}
