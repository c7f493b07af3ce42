/*
 * Loads and inserts checklist task rows through greenDAO's ChecklistTaskDao. findTasksForChecklist
 * lists every task row for a checklist id and maps each one to a TaskResult2. It then fills each
 * task with the inspection values that the provider's inspection repository keys by the task's end
 * time, so a call from ChecklistRepository yields a checklist, task and inspection tree. Two
 * lazily built queries, one by checklist id and one by checklist id plus task id, are cached per
 * instance and rebound to the calling thread on each use. saveTask inserts the mapped row and
 * records the new row id as the task's end time.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.ChecklistTaskDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class ChecklistTaskRepository {

    private final RepositoryProvider2 provider;
    private final ChecklistTaskDao dao;
    /**
     * Cached query matching both checklist id and task id; built on the first findTask call.
     */
    private Query<ChecklistTaskEntity> taskByChecklistAndKeyQuery;
    /**
     * Cached query listing every task of one checklist; built on the first findTasksForChecklist
     * call.
     */
    private Query<ChecklistTaskEntity> allTasksQuery;


    public ChecklistTaskRepository(RepositoryProvider2 provider) {
        this.provider = provider;
        this.dao = DaoManager.INSTANCE
                .getDaoSession()
                .getChecklistTaskDao();
    }

    public List<TaskResult2> findTasksForChecklist(long checklistId) {
        final List<TaskResult2> taskResults = new ArrayList<>();

        // No matching rows gives an empty list, never null.
        List<ChecklistTaskEntity> entities = buildChecklistTasksQuery(checklistId).list();
        for (ChecklistTaskEntity entity : entities) {
            TaskResult2 task = EntityMapper2.fromItemDto(entity);
            // attachInspections skips a null mapping result, and the null check below then leaves
            // that task out of the returned list.
            attachInspections(task);
            if (task != null) {
                taskResults.add(task);
            }
        }

        return taskResults;
    }

    private void attachInspections(TaskResult2 task) {
        if (task != null) {
            final List<ItemValue> items = provider.getInspectionRepository()
                    .loadInspections(task.getEndTime());
            task.setItems(items);
        }
    }

    public TaskResult2 findTask(long checklistId, String taskId) {
        // unique() gives null when no task row has this checklist id and task id.
        ChecklistTaskEntity entity = buildTaskQuery(checklistId, taskId).unique();
        return EntityMapper2.fromItemDto(entity);
    }

    private Query<ChecklistTaskEntity> buildTaskQuery(long checklistId, String taskId) {
        if (taskByChecklistAndKeyQuery == null) {
            QueryBuilder qb = dao.queryBuilder();
            qb.where(new WhereCondition.PropertyCondition(ChecklistTaskDao.Properties.ChecklistId, "=?", (Serializable) null),
                    new WhereCondition[]{
                            new WhereCondition.PropertyCondition(ChecklistTaskDao.Properties.TaskId, "=?", (Serializable) null)});
            taskByChecklistAndKeyQuery = qb.build();
        }
        taskByChecklistAndKeyQuery = taskByChecklistAndKeyQuery.forCurrentThread();
        // Parameter 0 is the checklist id and parameter 1 the task id, matching the order of the
        // conditions above.
        taskByChecklistAndKeyQuery.setParameter(0, checklistId);
        taskByChecklistAndKeyQuery.setParameter(1, taskId);
        return taskByChecklistAndKeyQuery;
    }

    private Query<ChecklistTaskEntity> buildChecklistTasksQuery(long checklistId) {
        if (allTasksQuery == null) {
            QueryBuilder qb = dao.queryBuilder();
            qb.where(new WhereCondition.PropertyCondition(ChecklistTaskDao.Properties.ChecklistId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            allTasksQuery = qb.build();
        }
        allTasksQuery = allTasksQuery.forCurrentThread();
        allTasksQuery.setParameter(0, checklistId);
        return allTasksQuery;
    }

    public TaskResult2 saveTask(TaskResult2 task)
    {
        long uid = dao.insert(EntityMapper2.toItemDto(task));
        // The inserted row id is stored as the task's end time, and the result of the setter is
        // returned.
        return task.setEndTime(uid);
    }
}
