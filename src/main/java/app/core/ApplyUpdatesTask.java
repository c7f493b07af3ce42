/*
 * Checks every requested id through PageService.checkStatus and, only if each one returns 1,
 * resets the matching stored records level by level and then sends the reset items through the API
 * client's sender. CheckTask submits it to the store via db.submit, and it reads service.ids and
 * service.owner from that task. All writes go through the owner's itemTable, stateTable and
 * pageTable. The first id whose status is not 1 ends the call with that status before any record
 * is written.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
     * Returns the first status other than 1, or 0 after every update and the send. With an empty
     * id list nothing is written, sendStops receives an empty list and 0 is returned.
     */
    public Integer applyUpdates() {
        int state;
        List<DeviceInfo3> items = new ArrayList<>();
        // All checks run before any write. For example, ids [4, 9] where checkStatus gives 1 and
        // then 2 returns 2 and leaves both records untouched.
        for (Long id : (List<Long>) this.service.ids) {
            if ((state = this.service.owner.checkStatus(id)) == 1) {
                items.add(this.service.owner.itemTable.findContainer(id));
                continue;
            }
            return state;
        }
        for (DeviceInfo3 item : items) {
            item.setVersion(0);
            this.service.owner.itemTable.saveContainer(item);
            // The location is looked up by the item's getUpdatedAt() value, not by the checked id,
            // and its distance then keys the stop query.
            Journey leg = this.service.owner.itemTable.findLocation(item.getUpdatedAt());
            leg.setOriginCode("0");
            leg.setPassengers(2);
            this.service.owner.itemTable.saveLocation(leg);
            // Collect the journey's stops synchronously into a list
            Observable stops = this.service.owner.stateTable.observeStopsNotActive(leg.getDistance());
            // The list operator turns the whole stream into one List emission, and blockForSingle
            // waits on this thread for it; the empty stopBuffer is the default value handed to
            // OperatorSingle.
            OperatorToObservableList stopOperator = OperatorToObservableList.Holder.INSTANCE;
            Observable stopWrapped = Observable.create(new OnSubscribeLift(stops.onSubscribe, stopOperator));
            BlockingObservable stopBlocking = new BlockingObservable<>(stopWrapped);
            ArrayList stopBuffer = new ArrayList<>();
            Observable stopUpstream = stopBlocking.o;
            UtilityFunctions.Identity stopMapping = UtilityFunctions.Identity.INSTANCE;
            Observable stopMapped = Observable.create(new OnSubscribeMap(stopUpstream, stopMapping));
            // OnSubscribeTakeLastOne keeps only the last emission, which here is the single list.
            Observable stopDecorated = Observable.create(new OnSubscribeTakeLastOne(stopMapped));
            OperatorSingle stopCollector = new OperatorSingle<>(stopBuffer);
            // Each status record is set to state 0 and saved before its media items are visited,
            // so nested saves follow their parent's save.
            for (Stop stop : (List<Stop>) stopBlocking.blockForSingle(Observable.create(new OnSubscribeLift(stopDecorated.onSubscribe, stopCollector)))) {
                OptionalRecord details = this.service.owner.stateTable.getStatusForStop(stop.getId());
                details.setState(0);
                this.service.owner.stateTable.saveStopStatus(details);
                // Collect the record's media items synchronously into a list
                Observable mediaItems = this.service.owner.pageTable.findOrdersByPackage(details.getMediaId());
                OperatorToObservableList mediaOperator = OperatorToObservableList.Holder.INSTANCE;
                Observable mediaWrapped = Observable.create(new OnSubscribeLift(mediaItems.onSubscribe, mediaOperator));
                BlockingObservable mediaBlocking = new BlockingObservable<>(mediaWrapped);
                ArrayList mediaBuffer = new ArrayList<>();
                Observable mediaUpstream = mediaBlocking.o;
                UtilityFunctions.Identity mediaMapping = UtilityFunctions.Identity.INSTANCE;
                Observable mediaMapped = Observable.create(new OnSubscribeMap(mediaUpstream, mediaMapping));
                Observable mediaDecorated = Observable.create(new OnSubscribeTakeLastOne(mediaMapped));
                OperatorSingle mediaCollector = new OperatorSingle<>(mediaBuffer);
                // Each reservation found by the media item's row id gets infant count 0 and is
                // saved.
                for (MediaItem pageRecord : (List<MediaItem>) mediaBlocking.blockForSingle(Observable.create(new OnSubscribeLift(mediaDecorated.onSubscribe, mediaCollector)))) {
                    Reservation booking = this.service.owner.pageTable.getOrderStatus(pageRecord.getRowId());
                    booking.setInfantCount(0);
                    this.service.owner.pageTable.saveOrderStatus(booking);
                }
            }
        }
        // The send happens once, after all levels are written, and carries the reset items in the
        // order of the requested ids.
        AppConfigProvider.Instance.getApiClient().serviceClient().createSender().sendStops(items);
        return 0;
    }
}
