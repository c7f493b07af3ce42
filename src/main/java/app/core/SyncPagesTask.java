/*
 * Sets to 1 the values that ListChildrenTask clears, for the requested ids. Each id's item is
 * loaded, items at version 5 are skipped, and the rest are saved at version 0 and their journey is
 * fetched by the item's getUpdatedAt() value. Journeys with passengers 0 are set to 1, the status
 * records of their non-active stops to state 1, and those records' reservations to infant count 1.
 * ListPagesTask submits it through the PageListService's db, and the Func1 classes it builds read
 * that service as owner.owner.service.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SyncPagesTask implements Callable {

    final ListPagesTask owner;

    SyncPagesTask(ListPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws ApiException {
        return syncPages();
    }

    /**
     * Returns the distances of the found journeys and posts a sticky RetryPolicy. For example, ids
     * [7, 8] where item 7 is at version 5 and item 8's journey has distance 40 and passengers 0
     * return [40], with that journey and its records moved to 1.
     */
    public List<Long> syncPages() throws ApiException {
        List<Long> ids = new ArrayList<>();
        List requested = this.owner.ids;
        Observable idSource = Observable.create(new OnSubscribeFromIterable(requested));
        FindItemFunction findItem = new FindItemFunction(this);
        // Nothing runs until the collect below subscribes; then each id is mapped, filtered and
        // reset in order.
        Observable items = Observable.create(new OnSubscribeMap(idSource, findItem));
        IsActiveFunction isActive = new IsActiveFunction(this);
        Observable activeItems = Observable.create(new OnSubscribeFilter(items, isActive));
        ResetItemFunction resetItem = new ResetItemFunction(this);
        // ResetItemFunction saves version 0 as a side effect while the stream is consumed, so
        // items are reset even when their journey is null and even when the ApiException below is
        // thrown.
        Observable journeys = Observable.create(new OnSubscribeMap(activeItems, resetItem));
        NonNullFilter2 nonNull = new NonNullFilter2(this);
        Observable presentJourneys = Observable.create(new OnSubscribeFilter(journeys, nonNull));
        // Collect the journeys synchronously into a list
        OperatorToObservableList journeyOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable journeyWrapped = Observable.create(new OnSubscribeLift(presentJourneys.onSubscribe, journeyOperator));
        BlockingObservable journeyBlocking = new BlockingObservable<>(journeyWrapped);
        ArrayList journeyBuffer = new ArrayList<>();
        Observable journeyUpstream = journeyBlocking.o;
        UtilityFunctions.Identity journeyMapping = UtilityFunctions.Identity.INSTANCE;
        Observable journeyMapped = Observable.create(new OnSubscribeMap(journeyUpstream, journeyMapping));
        OperatorSingle journeyCollector = new OperatorSingle<>(journeyBuffer);
        // blockForSingle waits on this thread for the one List produced by the list operator; the
        // empty journeyBuffer is the default given to OperatorSingle.
        List found = (List) journeyBlocking.blockForSingle(Observable.create(new OnSubscribeLift(journeyMapped.onSubscribe, journeyCollector)));
        // Throwing here keeps the item resets the stream already saved, and the sticky event below
        // is not posted.
        if (found.isEmpty()) {
            throw new ApiException();
        }
        for (Journey entity : (List<Journey>) found) {
            ids.add(entity.getDistance());
            // Only journeys at 0 change, so a rerun on the same ids returns their distances again
            // but repeats no nested update.
            if (entity.getPassengers() == 0) {
                entity.setPassengers(1);
                this.owner.service.itemTable.saveLocation(entity);
                // pageTable is the PageListService's ListStore and chainTable is its ChainTable.
                Observable stops = this.owner.service.pageTable.observeStopsNotActive(entity.getDistance());
                FindStateFunction findState = new FindStateFunction(this);
                Observable records = Observable.create(new OnSubscribeMap(stops, findState));
                IsPresentFunction isRecordPresent = new IsPresentFunction(this);
                Observable presentRecords = Observable.create(new OnSubscribeFilter(records, isRecordPresent));
                OperatorToObservableList recordOperator = OperatorToObservableList.Holder.INSTANCE;
                Observable recordWrapped = Observable.create(new OnSubscribeLift(presentRecords.onSubscribe, recordOperator));
                BlockingObservable recordBlocking = new BlockingObservable<>(recordWrapped);
                ArrayList recordBuffer = new ArrayList<>();
                Observable recordUpstream = recordBlocking.o;
                UtilityFunctions.Identity recordMapping = UtilityFunctions.Identity.INSTANCE;
                Observable recordMapped = Observable.create(new OnSubscribeMap(recordUpstream, recordMapping));
                OperatorSingle recordCollector = new OperatorSingle<>(recordBuffer);
                // Each record is set to state 1 and saved before its media items are read.
                // FindPageFunction then maps each media item's row id to a reservation, and
                // IsPresentFunction3 drops nulls.
                for (OptionalRecord details : (List<OptionalRecord>) recordBlocking.blockForSingle(Observable.create(new OnSubscribeLift(recordMapped.onSubscribe, recordCollector)))) {
                    details.setState(1);
                    this.owner.service.pageTable.saveStopStatus(details);
                    Observable mediaItems = this.owner.service.chainTable.findOrdersByPackage(details.getMediaId());
                    FindPageFunction findPage = new FindPageFunction(this);
                    Observable reservations = Observable.create(new OnSubscribeMap(mediaItems, findPage));
                    IsPresentFunction3 isReservationPresent = new IsPresentFunction3(this);
                    Observable presentReservations = Observable.create(new OnSubscribeFilter(reservations, isReservationPresent));
                    OperatorToObservableList reservationOperator = OperatorToObservableList.Holder.INSTANCE;
                    Observable reservationWrapped = Observable.create(new OnSubscribeLift(presentReservations.onSubscribe, reservationOperator));
                    BlockingObservable reservationBlocking = new BlockingObservable<>(reservationWrapped);
                    ArrayList reservationBuffer = new ArrayList<>();
                    Observable reservationUpstream = reservationBlocking.o;
                    UtilityFunctions.Identity reservationMapping = UtilityFunctions.Identity.INSTANCE;
                    Observable reservationMapped = Observable.create(new OnSubscribeMap(reservationUpstream, reservationMapping));
                    OperatorSingle reservationCollector = new OperatorSingle<>(reservationBuffer);
                    // Each found reservation gets infant count 1 and is saved.
                    for (Reservation booking : (List<Reservation>) reservationBlocking.blockForSingle(Observable.create(new OnSubscribeLift(reservationMapped.onSubscribe, reservationCollector)))) {
                        booking.setInfantCount(1);
                        this.owner.service.chainTable.saveOrderStatus(booking);
                    }
                }
            }
        }
        // postSticky keeps this event for EventBus subscribers that register later. It is reached
        // only when at least one journey was found.
        EventBus.getDefault().postSticky(new RetryPolicy());
        return ids;
    }
}
