/*
 * Builds report rows. queryAll and queryPage defer RowQueryTask and RouteListTask until
 * subscription. toRecord assembles one ReportRow2 from a container, its totals and a journey
 * summary, and applyChange settles one container's pending state in the task store.
 */
package app.core;

import app.core.DataStore2.TaskStore;
import java.util.List;
import java.util.Map;

import app.core.DataStore2.TaskStore;

/**
 * Loads report rows through the process-wide store from StoreHolder2.
 */
public class RecordLoader implements Source {
    final DataStore2 session;
    final TaskStore itemTable;

    public RecordLoader() {
        this.session = StoreHolder2.Instance.getStore();
        itemTable = session.getTaskStore();
    }

    /**
     * Deferring runs the task per subscription, so each subscriber triggers a fresh query.
     */
    public Observable<ReportRow2> queryAll(Object... items) {
        return Observable.create(new OnSubscribeDefer<ReportRow2>(new RowQueryTask(this, items)));
    }
    public Observable<ReportRow2> queryPage(Object... filters) {
        return Observable.create(new OnSubscribeDefer<ReportRow2>(new RouteListTask(this, filters)));
    }

    /**
     * The container id goes to updatedAt, its name to title and its count to version. The totals
     * fill count, errors, rank, score, hits, flags, depth, marks and pending. Tags come from the
     * map by container id and stay null when absent.
     */
    final ReportRow2 toRecord(Map<Long, List<LabelEntry>> pageContentsMap, DeviceInfo3 routeX, StatsService.Totals totals, Journey routeSummary) {
        return new ReportRow2().setUpdatedAt(routeX.getId().longValue())
                .setTitle(routeX.getName())
                .setVersion(routeX.getCount().intValue())
                .setCount(totals.total)
                .setErrors(totals.complete)
                .setRank(totals.nonEmpty)
                .setScore(totals.pages)
                .setHits(totals.entries)
                .setFlags(totals.bytes)
                .setDepth(totals.links)
                .setMarks(totals.tags)
                .setPending(totals.extra)
                .setLimit(routeSummary.getLimit().intValue())
                .setAuthor(routeSummary.getAuthor())
                .setTags(pageContentsMap.get(routeX.getId()))
                .setSummary(routeSummary.getSummary());
    }

    /**
     * State 1 is reset to 0 and saved, and state 5 deletes the container; the method returns true
     * only when one of these two changes was made.
     */
    boolean applyChange(DeviceInfo3 x) {
        if (x.getState()== 1) {
            x.setState(0);
            itemTable.saveContainer(x);
            return true;
        } else if (x.getState()== 5) {
            itemTable.delete(x.getId().longValue());
            return true;
        }
        return false;
    }
}
