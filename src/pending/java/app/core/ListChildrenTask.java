package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The reverse of SyncPagesTask: journeys at passengers 1 go back to 0, and their records' state
 * and reservations' infantCount are reset to 0. Record versions stay as they are, and no
 * RetryPolicy is posted.
 */
class ListChildrenTask implements Callable {

    final ListChildPagesTask owner;

    ListChildrenTask(ListChildPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws ApiException {
        return listPages();
    }

    public List<Long> listPages() throws ApiException {
        List<Long> ids = new ArrayList<>();
        List requested = this.owner.ids;
        aVV idSource = aVV.a(new aXe(requested));
        FindJourneyFunction findJourney = new FindJourneyFunction(this);
        // Ids map to journeys through FindJourneyFunction, without the record-version filter that
        // SyncPagesTask applies.
        aVV journeys = aVV.a(new aXd(idSource, findJourney));
        IsPresentFunction2 isJourneyPresent = new IsPresentFunction2(this);
        aVV presentJourneys = aVV.a(new aWW(journeys, isJourneyPresent));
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
        // Thrown when none of the requested ids has a journey.
        if (found.isEmpty()) {
            throw new ApiException();
        }
        for (Journey entity : (List<Journey>) found) {
            // Every found journey's value is returned, whether or not it was reset.
            ids.add(entity.getDistance());
            // Journeys not at 1 are left alone along with their records, so repeated calls write
            // nothing more.
            if (entity.getPassengers() == 1) {
                entity.setPassengers(0);
                this.owner.service.itemTable.saveLocation(entity);
                aVV stops = this.owner.service.pageTable.observeStopsNotActive(entity.getDistance());
                FindStateFunction2 findState = new FindStateFunction2(this);
                aVV records = aVV.a(new aXd(stops, findState));
                IsPresentFunction5 isRecordPresent = new IsPresentFunction5(this);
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
                    details.setState(0);
                    this.owner.service.pageTable.saveStopStatus(details);
                    aVV mediaItems = this.owner.service.chainTable.findOrdersByPackage(details.getMediaId());
                    FindPageFunction2 findPage = new FindPageFunction2(this);
                    aVV reservations = aVV.a(new aXd(mediaItems, findPage));
                    IsPresentFunction4 isReservationPresent = new IsPresentFunction4(this);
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
                        booking.setInfantCount(0);
                        this.owner.service.chainTable.saveOrderStatus(booking);
                    }
                }
            }
        }
        return ids;
    }
}
