package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This is the write half of PageService.checkPages, and CheckTask runs it inside a transaction.
 */
class ApplyUpdatesTask implements Callable {

    final CheckTask service;

    ApplyUpdatesTask(CheckTask service) {
        this.service = service;
    }

    @Override
    public Object call() {
        return applyUpdates();
    }

    /**
     * Returns 0 when every id was updated, otherwise the first status from checkStatus that is not
     * 1. Every id is checked before the first write, so a failed check writes nothing. An empty id
     * list writes nothing and still passes an empty list to handleRecords.
     */
    public Integer applyUpdates() {
        int state;
        List<ContainerRecord> items = new ArrayList<>();
        for (Long id : (List<Long>) this.service.ids) {
            if ((state = this.service.owner.checkStatus(id)) == 1) {
                items.add(this.service.owner.itemTable.findContainer(id));
                continue;
            }
            return state;
        }
        for (ContainerRecord item : items) {
            item.setVersion(0);
            this.service.owner.itemTable.saveContainer(item);
            // The journey is found through the item's getUpdatedAt value, not its id.
            Journey leg = this.service.owner.itemTable.findLocation(item.getUpdatedAt());
            leg.setOriginCode("0");
            leg.setPassengers(2);
            this.service.owner.itemTable.saveLocation(leg);
            // Collect the journey's stops synchronously into a list
            aVV stops = this.service.owner.stateTable.observeStopsNotActive(leg.getDistance());
            aYd stopOperator = aYd.a.b;
            aVV stopWrapped = aVV.a(new aXf(stops.d, stopOperator));
            aZN stopBlocking = new aZN<>(stopWrapped);
            ArrayList stopBuffer = new ArrayList<>();
            aVV stopUpstream = stopBlocking.d;
            aZt.c stopMapping = aZt.c.INSTANCE;
            aVV stopMapped = aVV.a(new aXd(stopUpstream, stopMapping));
            aVV stopDecorated = aVV.a(new aXg(stopMapped));
            aXI stopCollector = new aXI<>(stopBuffer);
            for (Stop stop : (List<Stop>) stopBlocking.c(aVV.a(new aXf(stopDecorated.d, stopCollector)))) {
                OptionalRecord details = this.service.owner.stateTable.getStatusForStop(stop.getId());
                details.setState(0);
                this.service.owner.stateTable.saveStopStatus(details);
                // Collect the record's media items synchronously into a list
                aVV mediaItems = this.service.owner.pageTable.findOrdersByPackage(details.getMediaId());
                aYd mediaOperator = aYd.a.b;
                aVV mediaWrapped = aVV.a(new aXf(mediaItems.d, mediaOperator));
                aZN mediaBlocking = new aZN<>(mediaWrapped);
                ArrayList mediaBuffer = new ArrayList<>();
                aVV mediaUpstream = mediaBlocking.d;
                aZt.c mediaMapping = aZt.c.INSTANCE;
                aVV mediaMapped = aVV.a(new aXd(mediaUpstream, mediaMapping));
                aVV mediaDecorated = aVV.a(new aXg(mediaMapped));
                aXI mediaCollector = new aXI<>(mediaBuffer);
                for (MediaItem pageRecord : (List<MediaItem>) mediaBlocking.c(aVV.a(new aXf(mediaDecorated.d, mediaCollector)))) {
                    Reservation booking = this.service.owner.pageTable.getOrderStatus(pageRecord.getRowId());
                    booking.setInfantCount(0);
                    this.service.owner.pageTable.saveOrderStatus(booking);
                }
            }
        }
        // Runs after all table writes and receives the records with their version already set to
        // 0.
        AppConfigProvider.Instance.getApiClient().serviceClient().createSender().sendStops(items);
        return 0;
    }
}
