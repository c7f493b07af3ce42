/*
 * Builds a DetailBuilder for a DetailTask's ids. It looks up each id's device info, drops missing
 * or version-5 records, and collects the rest into a list on the calling thread. The first
 * remaining record supplies the timestamp, title and parent id, and its updatedAt keys the journey
 * lookup. StatsService totals over all the ids fill the counters. If no records remain, it throws
 * an ApiException.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class DetailLoader2 implements Callable<DetailBuilder> {

    final DetailTask task;

    DetailLoader2(DetailTask detailTask) {
        this.task = detailTask;
    }

    @Override
    public DetailBuilder call() throws ApiException {
        return buildDetail();
    }

    public DetailBuilder buildDetail() throws ApiException {

        // Look up every id, keep the active records and collect them into a list, blocking
        List ids = task.ids;
        Observable idSource = Observable.create(new OnSubscribeFromIterable(ids));
        LinkLookupMapper lookup = new LinkLookupMapper(this);
        Observable lookedUp = Observable.create(new OnSubscribeMap(idSource, lookup));
        ActiveRecordFilter2 filter = new ActiveRecordFilter2(this);
        Observable activeRecords = Observable.create(new OnSubscribeFilter(lookedUp, filter));
        OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
        // The list operator turns the filtered stream into one emission holding every record, and
        // blockForSingle waits for that list and returns it.
        Observable lifted = Observable.create(new OnSubscribeLift(activeRecords.onSubscribe, operator));
        BlockingObservable blocking = new BlockingObservable<>(lifted);
        ArrayList collected = new ArrayList<>();
        Observable source = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle collector = new OperatorSingle<>(collected);
        List records = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));

        if (!records.isEmpty()) {

            // Totals use task.ids rather than only the active records, so ids dropped by the
            // filter still count toward them.
            StatsService.Totals totals = new StatsService().statsForAll(task.ids);
            // Only the first active record, in id order, is read; any later records affect nothing
            // but the emptiness check.
            DeviceInfo3 record = (DeviceInfo3) records.get(0);
            Journey hwInfo = task.service.itemDao.findLocation(((DeviceInfo3) records.get(0)).getUpdatedAt().longValue());
            DetailBuilder detail = new DetailBuilder()
                    .setCreatedAt(record.getUpdatedAt().longValue())
                    .setTitle(record.getSortOrder())
                    .setParentId(record.getPageSize())
                    .setCount(totals.total)
                    .setPriority(totals.complete)
                    .setRank(totals.nonEmpty)
                    .setTotalCount(totals.pages)
                    .setSortIndex(totals.entries)
                    .setStatus(totals.bytes)
                    .setVersion(totals.links)
                    .setPageSize(totals.tags)
                    .setMode(totals.extra)
                    .setKind(hwInfo.getPassengers().intValue())
                    .setSubtitle(hwInfo.getOriginCode());
            return detail;
        } else {
            throw new ApiException();
        }

    }
}
