/*
 * Rebuilds a stop's summary fields from the orders cached for it. update blocks until the stop's
 * orders arrive as one list and skips favorites. It classifies each remaining order by its mapped
 * position and copies details from the first one. It then merges each order's time bounds and
 * smallest bitrate into the stop and, when flag is true, sets the status from the tallies.
 * updateById and rebuildStop change the loaded stop in place without saving, while update(Long,
 * boolean) also saves it. The repositories are taken from the global store once, when an instance
 * is built.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class OrderStateUpdater {
    private final DataStore2 dataStore = StoreHolder2.Instance.getStore();
    private final DataStore2.ActionRepository actionRepository = dataStore.getActionRepository();
    private final DataStore2.EventRepository2 eventRepository = dataStore.getEventRepository2();

    /**
     * Folds position 2 into 1 and position 4 into 3. Every other position, including 5 and 6,
     * passes through unchanged, so update's switch sees 1, 3, 5, 6 or an unlisted value.
     */
    private static int mapKind(int position) {
        switch (position) {
            case 2:
                return 1;
            case 4:
                return 3;
            default:
                return position;
        }
    }

    /**
     * Gives kind 2 for a retry count of 2 and kind 1 for any other count. update compares these
     * kinds to detect orders of mixed kinds.
     */
    private static int kindOf(MediaItem order) {
        int s = 1;
        switch (order.getRetries()) {
            case 2:
                s = 2;
                break;
        }
        return s;
    }

    public void update(Stop item, boolean flag) {
        // The stop's previous minimum is kept aside and cleared so that applyMinSeq rebuilds it
        // from the orders. It is restored only when every counted order was skipped or failed.
        Integer uid = item.getMinSeq();
        item.setMinSeq(null);
        // Collects every order emitted for the stop into a single list and blocks until that list
        // arrives, so update does not continue before the load completes.
        Observable loaded = actionRepository.getOrdersByStatusCache(item.getId().longValue());
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(loaded.onSubscribe, scheduler));
        BlockingObservable flow = new BlockingObservable<>(scheduled);
        ArrayList collected = new ArrayList<>();
        Observable flowSource = flow.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(flowSource, identity));
        OperatorSingle collector = new OperatorSingle<>(collected);
        List<MediaItem> orders = (List) flow.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
        int ok = 0;
        int errors = 0;
        int partial = 0;
        int done = 0;
        int skipped = 0;
        MediaItem tmp = null;

        for (MediaItem order : orders) {
            // Ignore favorite orders
            if(order.isFavorite())
                continue;

            // done counts only non-favorite orders, and the all-skipped and all-error checks below
            // compare against this number.
            done += 1;
            int kind = mapKind(order.getPosition());

            // Take details from the first order
            if (tmp == null) {
                // The first counted order sets the mode from kindOf. If its kind is not 5 or 6,
                // applyDetails then copies its details, which replaces that mode with the order's
                // own status. Any later order whose kindOf differs from the first sets the mode to
                // 0.
                tmp = order;
                item.setMode(kindOf(order));

                if (kind != 5 && kind != 6)
                    applyDetails(item, order);
            } else if (kindOf(tmp) != kindOf(order)) {
                item.setMode(0);
            }

            // Kinds 5 and 6 are tallied and skip applyRange and applyMinSeq. An unlisted kind such
            // as 0 lands in no tally but still shapes the time range and minimum. Example:
            // positions 2, 4 and 5 give kinds 1, 3 and 5, so ok is 1, partial 1, skipped 1 and
            // done 3.
            switch (kind) {
                case 1:
                case 2:
                    ok += 1;
                    break;
                case 3:
                case 4:
                    partial += 1;
                    break;
                case 5:
                    skipped += 1;
                    continue;
                case 6:
                    errors += 1;
                    continue;
            }

            applyRange(item, order);
            applyMinSeq(item, order);
        }

        // This is also true when done is 0 (no orders, or only favorites), since both counters are
        // then 0. Without a first order, this case throws ErrorCodeException 2000.
        if (skipped == done || errors == done) {
            if (tmp == null)
                throw new ErrorCodeException(2000)
                        .withDetail("First order is null");

            // When no order contributes to the range, the stop takes the first order's details
            // with no start or end time, and its earlier minimum is put back.
            applyDetails(item, tmp);
            item.setEndTime(null);
            item.setStartTime(null);
            item.setMinSeq(uid);

            // Status is 5 when every counted order was skipped, otherwise 6.
            if (flag)
                item.setStatus(skipped == done ? 5 : 6);
        } else if (flag) {
            // Status is 1 when all counted orders are ok. It is 3 for any mix with at least one
            // tallied order (for example ok 1, partial 1, skipped 1 of done 3). It is 0 when no
            // order fell into a tally, as with only unlisted kinds.
            if (ok == done) {
                item.setStatus(1);
            } else if (ok + partial + skipped + errors > 0) {
                item.setStatus(3);
            } else {
                item.setStatus(0);
            }
        }
    }

    /**
     * Combines the stop's current start with the order's start bound through laterOf, and its end
     * with the order's end bound through earliestOf. Across the loop, each counted order's bounds
     * are merged into the stop in turn, and normalize runs after every merge.
     */
    private void applyRange(Stop item, MediaItem order) {
        LocalDateTimeValue startTime = PartialBounds.earlierOf(order.getThumbnail(), order.getPoster());
        LocalDateTimeValue endTime = PartialBounds.clampBetween(order.getBanner(), order.getPoster(), order.getIcon());
        item.setStartTime(PartialBounds.laterOf(item.getStartTime(), startTime));
        item.setEndTime(PartialBounds.earliestOf(item.getEndTime(), endTime));
        item.normalize();
    }

    /**
     * Keeps the smallest non-null bitrate seen, and orders without one leave it unchanged.
     * Example: bitrates 7, null and 3 leave 3.
     */
    private void applyMinSeq(Stop item, MediaItem order) {
        Integer uid = order.getBitrate();
        if (uid == null)
            return;

        if (item.getMinSeq() == null)
            item.setMinSeq(uid);
        else if (uid < item.getMinSeq())
            item.setMinSeq(uid);
    }

    /**
     * Loads the stop and rebuilds it in place. The returned object is the one loaded, and nothing
     * is saved here.
     */
    public Stop updateById(Long stopId, boolean flag) {
        DataStore2.ListStore listStore = StoreHolder2.Instance.getStore().getListStore();
        Stop item = listStore.getStop(stopId);
        update(item, flag);
        return item;
    }

    /**
     * A retry count of 1 takes the banner as end time and 2 takes the clamped bound, while other
     * counts leave the end time alone. Latitude and longitude come from the event with the order's
     * row id and stay unchanged when none is found. The stop's count is set to 1 and its mode to
     * the order's status.
     */
    private void applyDetails(Stop stop, MediaItem order) {
        switch (order.getRetries()) {
            case 1:
                stop.setEndTime(order.getBanner());
                break;
            case 2:
                stop.setEndTime(PartialBounds.clampBetween(order.getBanner(), order.getPoster(), order.getIcon()));
                break;
        }

        MeasurementSpec event = eventRepository.getByKey(order.getRowId());
        stop.setOwner(order.getOwner());
        stop.setGroupKey(order.getGroupKey());
        stop.setSourceUrl(order.getSourceUrl());
        stop.setBackdrop(order.getBackdrop());
        stop.setCoverUrl(order.getCoverUrl());
        stop.setSubtitle(order.getSubtitle());
        stop.setLyrics(order.getLyrics());

        if (event != null) {
            stop.setLatitude(event.getMaxValue());
            stop.setLongitude(event.getMinValue());
        }

        stop.setSortName(order.getSortName());
        stop.setMode(order.getStatus());
        stop.setStartTime(order.getThumbnail());
        stop.setCount(1);
    }

    /** The stop assignment's name: the stop rebuilt from its orders after orders joined it. */
    public Stop rebuildStop(Long stopId, boolean flag) {
        return updateById(stopId, flag);
    }

    /**
     * ScanProcessor's name: the stop with this id, rebuilt from its orders (updateById) and saved,
     * as the other callers of updateById save it.
     */
    public Stop update(Long stopId, boolean flag) {
        // updateById leaves the stop unsaved, so the save that follows is what persists the
        // rebuilt fields.
        Stop stop = updateById(stopId, flag);
        StoreHolder2.Instance.getStore().getListStore().saveStop(stop);
        return stop;
    }
}
