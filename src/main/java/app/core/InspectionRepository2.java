/*
 * Reads, inserts and deletes inspection value rows through greenDAO's ChecklistInspectionDao. Two
 * cached queries, one by task id and one by task id plus inspection id, are built lazily and
 * rebound to the calling thread before each use. loadInspections lists the rows for a parent id
 * and pushes them through an Observable chain. That chain maps each row to an ItemValue and blocks
 * until a single list comes back. deleteForChecklist runs DeleteInspectionsTask in a session
 * transaction; the task reads the by-parent query field directly, which is why that field and its
 * builder are package-visible.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.ChecklistInspectionDao;
import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OperatorTake;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class InspectionRepository2 {

    /**
     * Package-visible so that DeleteInspectionCallback can delete rows through it.
     */
    final ChecklistInspectionDao inspectionDao = DaoManager.INSTANCE
            .getDaoSession()
            .getChecklistInspectionDao();

    /**
     * Cached query on TaskId and InspectionId; built on the first findInspection call.
     */
    private Query<ChecklistInspection> inspectionByKeyQuery;

    /** Read by {@link DeleteInspectionsTask} after {@link #buildChecklistQuery(long)}. */
    Query<ChecklistInspection> inspectionsByChecklistQuery;

    public void deleteForChecklist(long checklistId) {
        // runInTx commits all the per-row deletes together, or rolls them all back if one throws.
        DaoManager.INSTANCE.getDaoSession()
                .runInTx(new DeleteInspectionsTask(this, checklistId));
    }

    public List<ItemValue> loadInspections(long checklistId) {
        // The checklistId argument is matched against the TaskId column; ChecklistTaskRepository
        // passes a task's end time here.
        List<ChecklistInspection> list = buildChecklistQuery(checklistId).list();

        // Maps each entity and blocks for the collected result, an empty list being the default.
        Observable source = Observable.create(new OnSubscribeFromIterable(list));
        InspectionMapper2 mapper = new InspectionMapper2(this);
        Observable mapped = Observable.create(new OnSubscribeMap(source, mapper));
        // Lifting with the to-list operator gathers the mapped values into one emitted list.
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        Observable collected = Observable.create(new OnSubscribeLift(mapped.onSubscribe, toList));
        BlockingObservable blocking = new BlockingObservable<>(collected);
        // A new list is made on each call, so callers never share the default instance.
        ArrayList defaultValue = new ArrayList<>();
        // The identity map, take and single stages below build on the collected stream held by the
        // BlockingObservable.
        Observable blockingSource = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable identityMapped = Observable.create(new OnSubscribeMap(blockingSource, identity));
        OperatorTake takeFirst = new OperatorTake<>(1);
        Observable firstOnly = Observable.create(new OnSubscribeLift(identityMapped.onSubscribe, takeFirst));
        OperatorSingle singleOrDefault = new OperatorSingle<>(defaultValue);
        // blockForSingle runs the assembled chain on the calling thread and returns its one value,
        // cast to the list type.
        return (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(firstOnly.onSubscribe, singleOrDefault)));
    }

    public ItemValue findInspection(long checklistId, String key) {
        // unique() gives null when no row has this task id and inspection id.
        ChecklistInspection entity = buildInspectionQuery(checklistId, key).unique();
        return EntityMapper2.fromValueDto(entity);
    }

    public ItemValue saveInspection(ItemValue inspection)
    {
        long uid = inspectionDao.insert(EntityMapper2.toValueDto(inspection));
        // The inserted row id is stored as the end time, just as saveTask does for tasks.
        return inspection.setEndTime(uid);
    }

    private Query<ChecklistInspection> buildInspectionQuery(long checklistId, String inspectionId) {
        if (inspectionByKeyQuery == null) {
            QueryBuilder queryBuilder = inspectionDao.queryBuilder();
            // Parameter 0 is the TaskId value and parameter 1 the InspectionId value.
            queryBuilder.where(new WhereCondition.PropertyCondition(ChecklistInspectionDao.Properties.TaskId, "=?", (Serializable) null),
                    new WhereCondition[]{
                            new WhereCondition.PropertyCondition(ChecklistInspectionDao.Properties.InspectionId, "=?", (Serializable) null)});
            inspectionByKeyQuery = queryBuilder.build();
        }
        inspectionByKeyQuery = inspectionByKeyQuery.forCurrentThread();
        inspectionByKeyQuery.setParameter(0, checklistId);
        inspectionByKeyQuery.setParameter(1, inspectionId);
        return inspectionByKeyQuery;
    }

    /**
     * Both returns and stores the rebound query; DeleteInspectionsTask calls it and then reads the
     * stored field.
     */
    final Query<ChecklistInspection> buildChecklistQuery(long checklistId) {
        if (inspectionsByChecklistQuery == null) {
            QueryBuilder queryBuilder = inspectionDao.queryBuilder();
            queryBuilder.where(new WhereCondition.PropertyCondition(ChecklistInspectionDao.Properties.TaskId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            inspectionsByChecklistQuery = queryBuilder.build();
        }

        // The field is replaced with the calling thread's instance before the parameter is set, so
        // the task reads a query bound to its own thread.
        inspectionsByChecklistQuery = inspectionsByChecklistQuery.forCurrentThread();
        inspectionsByChecklistQuery.setParameter(0, checklistId);
        return inspectionsByChecklistQuery;
    }
}
