/*
 * Stop-item store over an injected DataStore2. load streams one ItemInfo per stop of each type-1
 * container through ItemLoadTask2 and ItemMapper3, which call back into buildItem. buildItem
 * summarizes the stop with SummaryBuilder2, then fills an ItemInfo from the stores, the shared
 * flag and label maps and the summary counts. The remaining methods hand out new service objects.
 */
package app.core;

import app.core.DataStore2.AlarmRepository;
import app.core.DataStore2.ListStore;
import app.core.DataStore2.TaskStore;

import java.util.List;
import java.util.Map;

import rx.exceptions.Exceptions;

public class ItemStore2 implements PackageDataSource, AvisRouteRepository {
    private final DataStore2 session;
    private final ServiceApi config;
    /**
     * Package-private because ItemLoadTask2 and ItemMapper3 read it through their owner
     * references.
     */
    final ListStore pageTable;
    private final TaskStore itemTable;
    private final AlarmRepository tagTable;

    public ItemStore2(DataStore2 session, ServiceApi config) {
        this.session = session;
        this.config = config;

        pageTable = session.getListStore();
        itemTable = session.getTaskStore();
        tagTable = session.getAlarmRepository();
    }

    @Override public Observable<ItemInfo> load(Object... args) {
        return loadItems(args);
    }

    private Observable<ItemInfo> loadItems(Object... args) {
        // Unlike ItemRepository4, no state-5 filter is applied here, so every type-1 container is
        // expanded into items.
        return itemTable.observeContainersByType(1).flatMap(new ItemLoadTask2(this, args));
    }

    /**
     * skipSummary goes straight to summarizeStop; ItemMapper3 sets it for any state other than 1
     * and 2.
     */
    public ItemInfo buildItem(Stop stop, OptionalRecord info, boolean skipSummary, DeviceInfo3 record, Map<Long, FeatureFlags> infos, Map<Long, List<LabelEntry>> tagsById) {
        SummaryBuilder2.Summary summary;
        try {
            summary = new SummaryBuilder2().summarizeStop(stop, skipSummary);
        } catch (Exception e) {
            // Exceptions.propagate rethrows a checked failure wrapped as unchecked, so it can
            // leave this mapping path and reach the stream's error handling.
            throw Exceptions.propagate(e);
        }
        return buildItem(stop, info, record, infos, tagsById, summary);
    }
    public ItemInfo buildItem(Stop stop, OptionalRecord info, DeviceInfo3 record, Map<Long, FeatureFlags> infos, Map<Long, List<LabelEntry>> tagsById, SummaryBuilder2.Summary summary) {
        // Summary fields map as follows: doneCount to pageNo, countStops() to total, orderCount to
        // count, distanceTotal to span, rejectedCount to depth and weightTotal to weight. A stop
        // with no labels keeps the empty tag list, because setTags ignores null.
        return new ItemInfo().setRecord(record).setItem(stop).setInfo(info)
                .setMeta(pageTable.getQuota(stop.getStopId().longValue()))
                .setStat(infos.get(stop.getStopId()))
                .setTags(tagsById.get(stop.getStopId()))
                .setExtra(tagTable.getIdHolder(stop.getStopId().longValue()))
                .setPageNo(summary.doneCount)
                .setTotal(summary.countStops())
                .setCount(summary.orderCount)
                .setSpan(summary.distanceTotal)
                .setDepth(summary.rejectedCount)
                .setWeight(summary.weightTotal);
    }

    @Override public StopAssignmentService newAssignmentService() {
        return new StopAssignmentService(session, config);
    }
    @Override public StopCanceller newCanceller() {
        return new StopCanceller();
    }
    @Override public PlanLoader newPlanLoader() {
        return new PlanLoader();
    }
    /**
     * Built from StoreHolder2, not from this instance's session; getPricing does the same.
     */
    @Override public LevelStats newLevelStats() {
        return new LevelStats();
    }
    @Override public PricingInfo getPricing() {
        return StoreHolder2.Instance.getStore().getQueueRepository().createItem();
    }

    /**
     * The driver AVIS screen's routes (RoutePresenter2): the stop items with their "DISPLAY"
     * features, as AvisPoller loads them, in one list.
     */
    @Override public Single<List<ItemInfo>> getRoutes() {
        return load("DISPLAY").toList().toSingle();
    }
}
