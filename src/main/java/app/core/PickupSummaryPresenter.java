/*
 * Loads the reservation list for the pickup summary, folds it into one LayoutSpec and hands that
 * to the view through onDeselected. onCreate starts the load: itemFetcher.load() is mapped through
 * PickupSummaryMapper into buildSummary, subscribed on the interactor scheduler and observed on
 * the router scheduler. SignatureSubscriber keeps the last summary and delivers it at completion,
 * then posts a refresh event. onDestroy clears the subscription set that holds the load.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.Observable;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

@SuppressWarnings("WeakerAccess")
public class PickupSummaryPresenter
    extends BasePresenter3<SignatureDeselectionListener>
    implements LoadingEquipmentLifecycle
{
    private final ItemSource5 itemFetcher;
    /**
     * Holds the load subscription added by loadSummary so that onDestroy can clear it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public PickupSummaryPresenter(
        SignatureDeselectionListener view, ItemSource5 itemFetcher,
        SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router)
    {
        super(PickupSummaryPresenter.class.getSimpleName(), view);

        this.itemFetcher = itemFetcher;
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadSummary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.clear();
    }

    /**
     * Each scheduler step first checks for ScalarSynchronousObservable and uses its
     * scalarScheduleOn. Any other observable is wrapped in OperatorSubscribeOn and then lifted
     * with OperatorObserveOn, with a buffer of RxRingBuffer.SIZE.
     */
    private void loadSummary() {
        Observable<LayoutSpec> summaryObservable = createSummaryObservable();

        // Run the source on the subscribe scheduler
        Scheduler workScheduler = interactor.getScheduler();
        Observable subscribed;
        if (summaryObservable instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) summaryObservable).scalarScheduleOn(workScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(summaryObservable, workScheduler));
        }

        // Deliver the results on the observe scheduler
        Scheduler resultScheduler = router.getScheduler();
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(resultScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(resultScheduler, RxRingBuffer.SIZE);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        subscriptions.add(Observable.subscribe(new SignatureSubscriber(), observed));
    }

    private Observable<LayoutSpec> createSummaryObservable() {
        // Each ReservationList emitted by itemFetcher becomes one LayoutSpec through
        // PickupSummaryMapper, which calls buildSummary.
        return Observable.create(new OnSubscribeMap(itemFetcher.load(), new PickupSummaryMapper(this)));
    }

    /**
     * Called through PickupSummaryMapper once per emitted list. An empty list leaves every count
     * at 0, including gravity.
     */
    LayoutSpec buildSummary(ReservationList packages) {
        int numOrders = 0;
        int numPackages = 0;
        int numPickedUp = 0;
        int numTotal = 0;
        int children = 0;
        int adults = 0;
        int nights = 0;
        int rooms = 0;
        int persons = 0;

        for (Reservation item : packages.getReservations()) {
            numOrders++;
            children += item.getChildCount();
            adults += item.getAdultCount();
            // persons adds the child and adult counts, so 2 children and 1 adult add 3.
            persons += (item.getChildCount() + item.getAdultCount());
            nights += item.getNightCount();
            rooms += item.getRoomCount();
            numTotal += (item.getNightCount() + item.getRoomCount());

            // A null street makes the string switch throw NullPointerException. Streets "1" and
            // "2" count into numPackages, "3" into numPickedUp, and other values only into the
            // totals; streets 1, 2 and 9 give 2 and 0.
            switch (item.getStreet()) {
                case "1":
                case "2":
                    numPackages++;
                    break;
                case "3":
                    numPickedUp++;
                    break;
                default:
                    break;
            }
        }

        LayoutSpec summary = new LayoutSpec();

        // Only a single reservation gets a tooltip and hint. The constant 2 is passed to both
        // lookups, and an empty result leaves that field unset.
        if (numOrders == 1) {
            Reservation item = packages.getReservations().get(0);
            String zone = item.getStreet();
            String zipcode = item.getZipCode();

            String tooltip = DetailResources.OrderLoadingResources.getLabel(view.getContext4(), 2, zone);

            if (!TextUtils.isEmpty(tooltip)) {
                summary.setTooltip(tooltip);
            }

            String hint = ContainerTextResources.ContainerTextHints.getHint(view.getContext4(), 2, zone, zipcode);

            if (!TextUtils.isEmpty(hint)) {
                summary.setHint(hint);
            }
        }

        // onDeselected reads bottom (street 1/2 count), left (street 3 count), icon (waiting time)
        // and gravity (order count). The remaining totals are set as well.
        return summary
            .setGravity(numOrders)
            .setLeft(numPickedUp)
            .setBottom(numPackages)
            .setMinWidth(adults)
            .setRight(children)
            .setMaxHeight(rooms)
            .setMaxWidth(nights)
            .setMinHeight(numTotal)
            .setTop(persons)
            .setLabel(packages.getLabel())
            .setIcon(packages.getWaitingTime());
    }

    class SignatureSubscriber extends Subscriber<LayoutSpec> {
        /**
         * Starts as an empty LayoutSpec, so completion without any emission still updates the
         * view.
         */
        private LayoutSpec summary = new LayoutSpec();

        private SignatureSubscriber() {
        }

        @Override
        public void onCompleted() {
            // The view is updated before SignatureRefreshEvent is posted on the default EventBus.
            view.onDeselected(summary);

            EventBus.getDefault().post(new SignatureRefreshEvent());
        }

        @Override
        public void onError(Throwable e) {
            // On error only a log entry is written; the view and the event bus are left untouched.
            log.error("Failed to gather signature content description information!", e);
        }

        @Override
        public void onNext(LayoutSpec summary) {
            // Each emission overwrites the previous one, so the last summary wins.
            this.summary = summary;
        }
    }
}
