/*
 * Reads and inserts checklist header rows through greenDAO's ChecklistDao, taken from the session
 * DaoManager holds. A lookup runs a cached three-parameter query and maps the single matching row
 * to a ResultHeader. It then asks the provider's task repository for the tasks whose checklist id
 * equals that header's timestamp, so a header comes back with its task results attached. Saving
 * inserts the mapped header and passes the new row id to setTimestamp, the value later lookups use
 * to link tasks.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

import kam.android.lima.daos.ChecklistDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class ChecklistRepository {

    private final RepositoryProvider2 provider;
    private final ChecklistDao dao;
    /**
     * Built on the first lookup and reused after that; each call rebinds it to the calling thread
     * and resets all three parameters.
     */
    private Query<Checklist> checklistQuery;

    public ChecklistRepository(RepositoryProvider2 provider) {
        this.provider = provider;
        this.dao = DaoManager.INSTANCE
                .getDaoSession()
                .getChecklistDao();
    }

    public ResultHeader findChecklist(String orgUnit, String vehicleType, String checklistName) {
        // unique() gives null when no row matches the three values.
        Checklist entity = buildChecklistQuery(orgUnit, vehicleType, checklistName).unique();
        ResultHeader checklist = EntityMapper2.fromHeaderDto(entity);

        // Tasks are attached only when the mapper produced a header; otherwise null is returned.
        if (checklist != null) {
            attachTasks(checklist);
        }
        return checklist;
    }

    public ResultHeader saveChecklist(ResultHeader checklist)
    {
        long uid = dao.insert(EntityMapper2.toHeaderDto(checklist));
        // The generated row id becomes the header's timestamp, which findTasksForChecklist later
        // filters on.
        return checklist.setTimestamp(uid);
    }

    private void attachTasks(ResultHeader checklist) {
        if (checklist != null) {
            final List<TaskResult2> tasks = provider.getTaskRepository()
                    .findTasksForChecklist(checklist.getTimestamp());
            checklist.setResults(tasks);
        }
    }

    private Query<Checklist> buildChecklistQuery(String orgUnit, String vehicleType, String checklistName) {
        if (checklistQuery == null) {
            QueryBuilder qb = dao.queryBuilder();
            // The null values are placeholders that are bound later by position, in the order the
            // conditions are listed: 0 org unit, 1 vehicle type, 2 name.
            qb.where(new WhereCondition.PropertyCondition(ChecklistDao.Properties.OrgUnit, "=?", (Serializable) null),
                    new WhereCondition[]{
                            new WhereCondition.PropertyCondition(ChecklistDao.Properties.VehicleType, "=?", (Serializable) null),
                            new WhereCondition.PropertyCondition(ChecklistDao.Properties.Name, "=?", (Serializable) null)});
            checklistQuery = qb.build();
        }

        // forCurrentThread returns a query instance for the calling thread, so the cached query
        // can serve more than one thread; the result replaces the field before the parameters are
        // set.
        checklistQuery = checklistQuery.forCurrentThread();
        checklistQuery.setParameter(0, orgUnit);
        checklistQuery.setParameter(1, vehicleType);
        checklistQuery.setParameter(2, checklistName);
        return checklistQuery;
    }
}
