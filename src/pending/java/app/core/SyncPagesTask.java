package app.core;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sets passengers to 1 on each found journey at 0, and sets state 1 and infantCount 1 on its
 * records and reservations, inside ListPagesTask's transaction.
 */
class SyncPagesTask implements Callable {

    final ListPagesTask owner;

    SyncPagesTask(ListPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws ApiException {
        return syncPages();
    }

    public List<Long> syncPages() throws ApiException {
        List<Long> ids = new ArrayList<>();
        List requested = this.owner.ids;
        aVV idSource = aVV.a(new aXe(requested));
        FindItemFunction findItem = new FindItemFunction(this);
        aVV items = aVV.a(new aXd(idSource, findItem));
        IsActiveFunction isActive = new IsActiveFunction(this);
        aVV activeItems = aVV.a(new aWW(items, isActive));
        ResetItemFunction resetItem = new ResetItemFunction(this);
        // ResetItemFunction writes version 0 to each active record while this chain is consumed.
        // Those writes happen even when no journey is found and the exception below is thrown.
        aVV journeys = aVV.a(new aXd(activeItems, resetItem));
        NonNullFilter2 nonNull = new NonNullFilter2(this);
        aVV presentJourneys = aVV.a(new aWW(journeys, nonNull));
        // Collect the journeys synchronously into a list
        aYd journeyOperator = aYd.a.b;
        aVV journeyWrapped = aVV.a(new aXf(presentJourneys.d, journeyOperator));
        aZN journeyBlocking = new aZN<>(journeyWrapped);
        ArrayList journeyBuffer = new ArrayList<>();
        aVV journeyUpstream = journeyBlocking.d;
        aZt.c journeyMapping = aZt.c.INSTANCE;
        aVV journeyMapped = aVV.a(new aXd(journeyUpstream, journeyMapping));
        aXI journeyCollector = new aXI<>(journeyBuffer);
        List found = (List) journeyBlocking.c(aVV.a(new aXf(journeyMapped.d, journeyCollector)));
        // Thrown when no requested id has an active record with a journey.
        if (found.isEmpty()) {
            throw new ApiException();
        }
        for (Journey entity : (List<Journey>) found) {
            // Every found journey's value is returned, including journeys already marked.
            ids.add(entity.getDistance());
            // Only journeys at 0 go further, so a repeated call leaves marked journeys and their
            // records untouched.
            if (entity.getPassengers() == 0) {
                entity.setPassengers(1);
                this.owner.service.itemTable.saveLocation(entity);
                aVV stops = this.owner.service.pageTable.observeStopsNotActive(entity.getDistance());
                FindStateFunction findState = new FindStateFunction(this);
                aVV records = aVV.a(new aXd(stops, findState));
                IsPresentFunction isRecordPresent = new IsPresentFunction(this);
                aVV presentRecords = aVV.a(new aWW(records, isRecordPresent));
                aYd recordOperator = aYd.a.b;
                aVV recordWrapped = aVV.a(new aXf(presentRecords.d, recordOperator));
                aZN recordBlocking = new aZN<>(recordWrapped);
                ArrayList recordBuffer = new ArrayList<>();
                aVV recordUpstream = recordBlocking.d;
                aZt.c recordMapping = aZt.c.INSTANCE;
                aVV recordMapped = aVV.a(new aXd(recordUpstream, recordMapping));
                aXI recordCollector = new aXI<>(recordBuffer);
                for (OptionalRecord details : (List<OptionalRecord>) recordBlocking.c(aVV.a(new aXf(recordMapped.d, recordCollector)))) {
                    details.setState(1);
                    this.owner.service.pageTable.saveStopStatus(details);
                    aVV mediaItems = this.owner.service.chainTable.findOrdersByPackage(details.getMediaId());
                    FindPageFunction findPage = new FindPageFunction(this);
                    aVV reservations = aVV.a(new aXd(mediaItems, findPage));
                    IsPresentFunction3 isReservationPresent = new IsPresentFunction3(this);
                    aVV presentReservations = aVV.a(new aWW(reservations, isReservationPresent));
                    aYd reservationOperator = aYd.a.b;
                    aVV reservationWrapped = aVV.a(new aXf(presentReservations.d, reservationOperator));
                    aZN reservationBlocking = new aZN<>(reservationWrapped);
                    ArrayList reservationBuffer = new ArrayList<>();
                    aVV reservationUpstream = reservationBlocking.d;
                    aZt.c reservationMapping = aZt.c.INSTANCE;
                    aVV reservationMapped = aVV.a(new aXd(reservationUpstream, reservationMapping));
                    aXI reservationCollector = new aXI<>(reservationBuffer);
                    for (Reservation booking : (List<Reservation>) reservationBlocking.c(aVV.a(new aXf(reservationMapped.d, reservationCollector)))) {
                        booking.setInfantCount(1);
                        this.owner.service.chainTable.saveOrderStatus(booking);
                    }
                }
            }
        }
        // Reached only on success; an ApiException above skips it.
        EventBus.getDefault().postSticky(new RetryPolicy());
        return ids;
    }
}
