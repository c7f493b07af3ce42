package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.ChecklistInspectionDao;
import app.core.aVV;
import app.core.aXI;
import app.core.aXK;
import app.core.aXd;
import app.core.aXe;
import app.core.aXf;
import app.core.aYd;
import app.core.aZN;
import app.core.aZt;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

/**
 * Stores and loads ItemValue rows through the checklist-inspection DAO. Both queries are built
 * once and rebound on every call.
 */
public class InspectionRepository2 {

    final ChecklistInspectionDao inspectionDao = DaoManager.INSTANCE
            .getDaoSession()
            .getChecklistInspectionDao();

    private Query<ReportRecord> inspectionByKeyQuery;

    /** Read by {@link DeleteInspectionsTask} after {@link #buildChecklistQuery(long)}. */
    Query<ReportRecord> inspectionsByChecklistQuery;

    public void deleteForChecklist(long checklistId) {
        // The deletion runs as DeleteInspectionsTask, which reads inspectionsByChecklistQuery;
        // that is why the field is package-visible.
        DaoManager.INSTANCE.getDaoSession()
                .runInTx(new DeleteInspectionsTask(this, checklistId));
    }

    public List<ItemValue> loadInspections(long checklistId) {
        // The id is matched against the TaskId column.
        List<ReportRecord> list = buildChecklistQuery(checklistId).list();

        // Maps each entity and blocks for the collected result, an empty list being the default.
        aVV source = aVV.a(new aXe(list));
        InspectionMapper2 mapper = new InspectionMapper2(this);
        aVV mapped = aVV.a(new aXd(source, mapper));
        aYd toList = aYd.a.b;
        aVV collected = aVV.a(new aXf(mapped.d, toList));
        aZN blocking = new aZN<>(collected);
        ArrayList defaultValue = new ArrayList<>();
        aVV blockingSource = blocking.d;
        aZt.c identity = aZt.c.INSTANCE;
        aVV identityMapped = aVV.a(new aXd(blockingSource, identity));
        aXK takeFirst = new aXK<>(1);
        aVV firstOnly = aVV.a(new aXf(identityMapped.d, takeFirst));
        aXI singleOrDefault = new aXI<>(defaultValue);
        return (List) blocking.c(aVV.a(new aXf(firstOnly.d, singleOrDefault)));
    }

    public ItemValue findInspection(long checklistId, String key) {
        ReportRecord entity = (ReportRecord) buildInspectionQuery(checklistId, key).unique();
        return EntityMapper2.fromValueDto(entity);
    }

    public ItemValue saveInspection(ItemValue inspection)
    {
        long uid = inspectionDao.insert(EntityMapper2.toValueDto(inspection));
        // The row id returned by the DAO is stored through setEndTime, and the same object is
        // returned.
        return inspection.setEndTime(uid);
    }

    private Query<ReportRecord> buildInspectionQuery(long checklistId, String inspectionId) {
        // Built on first use; later calls reuse the compiled conditions.
        if (inspectionByKeyQuery == null) {
            QueryBuilder queryBuilder = inspectionDao.queryBuilder();
            queryBuilder.where(new WhereCondition.PropertyCondition(ChecklistInspectionDao.Properties.TaskId, "=?", (Serializable) null),
                    new WhereCondition[]{
                            new WhereCondition.PropertyCondition(ChecklistInspectionDao.Properties.InspectionId, "=?", (Serializable) null)});
            inspectionByKeyQuery = queryBuilder.build();
        }
        inspectionByKeyQuery = inspectionByKeyQuery.forCurrentThread();
        // Positions 0 and 1 follow the TaskId and InspectionId conditions declared above. Keep
        // them in step if the conditions change.
        inspectionByKeyQuery.setParameter(0, checklistId);
        inspectionByKeyQuery.setParameter(1, inspectionId);
        return inspectionByKeyQuery;
    }

    final Query<ReportRecord> buildChecklistQuery(long checklistId) {
        if (inspectionsByChecklistQuery == null) {
            QueryBuilder queryBuilder = inspectionDao.queryBuilder();
            queryBuilder.where(new WhereCondition.PropertyCondition(ChecklistInspectionDao.Properties.TaskId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            inspectionsByChecklistQuery = queryBuilder.build();
        }

        // Rebound on every call, so the field always holds the latest id. DeleteInspectionsTask
        // relies on this.
        inspectionsByChecklistQuery = inspectionsByChecklistQuery.forCurrentThread();
        inspectionsByChecklistQuery.setParameter(0, checklistId);
        return inspectionsByChecklistQuery;
    }
}
