/*
 * Loads the reservation list for the delivery summary, folds it into one LayoutSpec and hands that
 * to the listener view. onCreate starts the load: repository.load() is mapped through
 * DeliverySummaryMapper into buildSummary, subscribed on the subscribe scheduler and observed on
 * the observe scheduler. DeliverySubscriber keeps the last summary and passes it to the view at
 * completion. The subscription sits in a CompositeSubscription that onDestroy clears.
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

public class DeliverySummaryPresenter
    extends BasePresenter3<SignatureSelectionListener>
    implements SignatureScreen
{
    private final ItemSource5 repository;

    /**
     * Holds the load subscription added by loadSummary so that onDestroy can clear it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final SubscribeSchedulerProvider subscribeScheduler;

    private final ObserveSchedulerProvider observeScheduler;

    public DeliverySummaryPresenter(
        SignatureSelectionListener view, ItemSource5 repository,
        SubscribeSchedulerProvider subscribeScheduler, ObserveSchedulerProvider observeScheduler)
    {
        super(DeliverySummaryPresenter.class.getSimpleName(), view);

        this.repository = repository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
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
        Scheduler workScheduler = subscribeScheduler.getScheduler();
        Observable subscribed;
        if (summaryObservable instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) summaryObservable).scalarScheduleOn(workScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(summaryObservable, workScheduler));
        }

        // Deliver the results on the observe scheduler
        Scheduler resultScheduler = observeScheduler.getScheduler();
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(resultScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(resultScheduler, RxRingBuffer.SIZE);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        // The returned subscription is kept so that onDestroy can release it.
        subscriptions.add(Observable.subscribe(new DeliverySubscriber(), observed));
    }

    private Observable<LayoutSpec> createSummaryObservable() {
        // Each ReservationList the repository emits becomes one LayoutSpec through
        // DeliverySummaryMapper, which calls buildSummary.
        return Observable.create(new OnSubscribeMap(repository.load(), new DeliverySummaryMapper(this)));
    }

    public LayoutSpec buildSummary(ReservationList packages) {
        // All counters start at zero, so an empty reservation list yields a summary with every
        // count 0 and gravity 0. The fragment's single-order status branch then does not run.
        int numOrders = 0;
        int numPackages = 0;
        int numPickedUp = 0;
        int numTotal = 0;
        int children = 0;
        int adults = 0;
        int nights = 0;
        int rooms = 0;
        int persons = 0;

        for (Reservation reservation : packages.getReservations()) {
            numOrders++;
            children += reservation.getChildCount();
            adults += reservation.getAdultCount();
            persons += (reservation.getChildCount() - reservation.getAdultCount());
            nights += reservation.getNightCount();
            rooms += reservation.getRoomCount();
            numTotal += (reservation.getNightCount() + reservation.getRoomCount());

            // A string switch throws NullPointerException on a null street, so every reservation
            // needs one. Streets "1" and "2" count into numPackages, "3" into numPickedUp, and any
            // other value only into the totals. For example, streets 1, 3 and 7 give numOrders 3,
            // numPackages 1 and numPickedUp 1.
            switch (reservation.getStreet()) {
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

        // Tooltip and hint are only resolved for exactly one reservation, and get(0) is the one
        // the loop counted. The constant 1 is passed to both lookups, and an empty result leaves
        // that field unset.
        if (numOrders == 1) {
            Reservation reservation = packages.getReservations().get(0);
            String zone = reservation.getStreet();
            String zipcode = reservation.getZipCode();

            String tooltip = DetailResources.OrderLoadingResources.getLabel(view.getContext4(), 1, zone);

            if (!TextUtils.isEmpty(tooltip)) {
                summary.setTooltip(tooltip);
            }

            String hint = ContainerTextResources.ContainerTextHints.getHint(view.getContext4(), 1, zone, zipcode);

            if (!TextUtils.isEmpty(hint)) {
                summary.setHint(hint);
            }
        }

        // Gravity takes the order count, left the street-3 count, bottom the street-1/2 count,
        // minWidth the adults, right the children, maxHeight the rooms, maxWidth the nights,
        // minHeight the night-plus-room total and top the persons. Label and waiting time come
        // from the list itself.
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

    class DeliverySubscriber extends Subscriber<LayoutSpec> {
        /**
         * Starts as an empty LayoutSpec, so a stream that completes without emitting still hands
         * the view a summary.
         */
        private LayoutSpec summary = new LayoutSpec();

        private DeliverySubscriber() {
        }

        @Override
        public void onNext(LayoutSpec dataSummary) {
            // Only the last emitted summary is kept, because each onNext overwrites the previous
            // one.
            setSummary(dataSummary);
        }

        @Override
        public void onCompleted() {
            // The view is updated before SignatureRefreshEvent is posted on the default EventBus.
            view.onSelected(summary);

            EventBus.getDefault().post(new SignatureRefreshEvent());
        }

        @Override
        public void onError(Throwable e) {
            // On error the view gets no summary and no refresh event is posted; the failure is
            // only logged.
            log.error("Failed to gather signature content description information!", e);
        }

        public void setSummary(LayoutSpec summary) {
            this.summary = summary;
        }
    }
}
