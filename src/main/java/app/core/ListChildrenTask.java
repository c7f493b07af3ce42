/*
 * Sets back to 0 the values SyncPagesTask sets to 1 for the requested ids. It looks up each id's
 * journey. For each journey whose passengers value is 1, it sets that value to 0, sets the status
 * records of the journey's non-active stops to state 0, and sets their reservations to infant
 * count 0. ListChildPagesTask submits it through the service's db and supplies the ids and the
 * PageListService whose tables are written. It returns every found journey's distance and throws
 * ApiException when no journey is found.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ListChildrenTask implements Callable {

    final ListChildPagesTask owner;

    ListChildrenTask(ListChildPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws ApiException {
        return listPages();
    }

    /**
     * The result follows the order of the requested ids. For example, journeys with distances 40
     * (passengers 1) and 55 (passengers 0) give [40, 55], but only the first journey is reset.
     */
    public List<Long> listPages() throws ApiException {
        List<Long> ids = new ArrayList<>();
        List requested = this.owner.ids;
        // The pipeline is lazy: FindJourneyFunction and the filter run only when the collect below
        // subscribes.
        Observable idSource = Observable.create(new OnSubscribeFromIterable(requested));
        FindJourneyFunction findJourney = new FindJourneyFunction(this);
        Observable journeys = Observable.create(new OnSubscribeMap(idSource, findJourney));
        IsPresentFunction2 isJourneyPresent = new IsPresentFunction2(this);
        // Dropping null journeys means ids with no journey vanish from the result instead of
        // failing the mapping.
        Observable presentJourneys = Observable.create(new OnSubscribeFilter(journeys, isJourneyPresent));
        // Collect the journeys synchronously into a list
        OperatorToObservableList journeyOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable journeyWrapped = Observable.create(new OnSubscribeLift(presentJourneys.onSubscribe, journeyOperator));
        BlockingObservable journeyBlocking = new BlockingObservable<>(journeyWrapped);
        ArrayList journeyBuffer = new ArrayList<>();
        Observable journeyUpstream = journeyBlocking.o;
        UtilityFunctions.Identity journeyMapping = UtilityFunctions.Identity.INSTANCE;
        Observable journeyMapped = Observable.create(new OnSubscribeMap(journeyUpstream, journeyMapping));
        OperatorSingle journeyCollector = new OperatorSingle<>(journeyBuffer);
        // blockForSingle waits on this thread for the one List emitted by the list operator; the
        // empty journeyBuffer is the default handed to OperatorSingle.
        List found = (List) journeyBlocking.blockForSingle(Observable.create(new OnSubscribeLift(journeyMapped.onSubscribe, journeyCollector)));
        // This throw comes before any of the saves below, so an input with no journeys reaches
        // none of them.
        if (found.isEmpty()) {
            throw new ApiException();
        }
        for (Journey entity : (List<Journey>) found) {
            ids.add(entity.getDistance());
            // Only journeys at 1 are touched, so a second run over the same ids finds 0 and skips
            // the nested updates.
            if (entity.getPassengers() == 1) {
                entity.setPassengers(0);
                // The journey is saved before its stops are read.
                this.owner.service.itemTable.saveLocation(entity);
                // pageTable here is the service's ListStore, and its stops are keyed by the
                // journey's distance.
                Observable stops = this.owner.service.pageTable.observeStopsNotActive(entity.getDistance());
                FindStateFunction2 findState = new FindStateFunction2(this);
                Observable records = Observable.create(new OnSubscribeMap(stops, findState));
                IsPresentFunction5 isRecordPresent = new IsPresentFunction5(this);
                Observable presentRecords = Observable.create(new OnSubscribeFilter(records, isRecordPresent));
                OperatorToObservableList recordOperator = OperatorToObservableList.Holder.INSTANCE;
                Observable recordWrapped = Observable.create(new OnSubscribeLift(presentRecords.onSubscribe, recordOperator));
                BlockingObservable recordBlocking = new BlockingObservable<>(recordWrapped);
                ArrayList recordBuffer = new ArrayList<>();
                Observable recordUpstream = recordBlocking.o;
                UtilityFunctions.Identity recordMapping = UtilityFunctions.Identity.INSTANCE;
                Observable recordMapped = Observable.create(new OnSubscribeMap(recordUpstream, recordMapping));
                OperatorSingle recordCollector = new OperatorSingle<>(recordBuffer);
                // Each kept record gets state 0 and is saved, and then its media id leads to its
                // reservations through chainTable.
                for (OptionalRecord details : (List<OptionalRecord>) recordBlocking.blockForSingle(Observable.create(new OnSubscribeLift(recordMapped.onSubscribe, recordCollector)))) {
                    details.setState(0);
                    this.owner.service.pageTable.saveStopStatus(details);
                    Observable mediaItems = this.owner.service.chainTable.findOrdersByPackage(details.getMediaId());
                    FindPageFunction2 findPage = new FindPageFunction2(this);
                    Observable reservations = Observable.create(new OnSubscribeMap(mediaItems, findPage));
                    IsPresentFunction4 isReservationPresent = new IsPresentFunction4(this);
                    Observable presentReservations = Observable.create(new OnSubscribeFilter(reservations, isReservationPresent));
                    OperatorToObservableList reservationOperator = OperatorToObservableList.Holder.INSTANCE;
                    Observable reservationWrapped = Observable.create(new OnSubscribeLift(presentReservations.onSubscribe, reservationOperator));
                    BlockingObservable reservationBlocking = new BlockingObservable<>(reservationWrapped);
                    ArrayList reservationBuffer = new ArrayList<>();
                    Observable reservationUpstream = reservationBlocking.o;
                    UtilityFunctions.Identity reservationMapping = UtilityFunctions.Identity.INSTANCE;
                    Observable reservationMapped = Observable.create(new OnSubscribeMap(reservationUpstream, reservationMapping));
                    OperatorSingle reservationCollector = new OperatorSingle<>(reservationBuffer);
                    // Reservations that getOrderStatus finds, with nulls dropped by
                    // IsPresentFunction4, get infant count 0 and are saved.
                    for (Reservation booking : (List<Reservation>) reservationBlocking.blockForSingle(Observable.create(new OnSubscribeLift(reservationMapped.onSubscribe, reservationCollector)))) {
                        booking.setInfantCount(0);
                        this.owner.service.chainTable.saveOrderStatus(booking);
                    }
                }
            }
        }
        // Unlike SyncPagesTask, this path posts no RetryPolicy event.
        return ids;
    }
}
