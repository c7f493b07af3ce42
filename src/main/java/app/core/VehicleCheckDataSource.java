/*
 * Implements VehicleCheckApi on the lazily created repositories inherited from
 * RepositoryProvider2. The save methods convert domain objects through EntityMapper2 and insert
 * them. The find methods pass the parent's stored id: the checklist timestamp for tasks and the
 * task end time for inspections. Bulk deletes run inside DAO session transactions.
 */
package app.core;

import java.util.concurrent.Callable;

public class VehicleCheckDataSource extends RepositoryProvider2 implements VehicleCheckApi {

    @Override
    public <V> V runInTransaction(Callable<V> callable) {
        // callInTxNoException runs the callable in one transaction and returns its value, without
        // declaring checked exceptions.
        return DaoManager.INSTANCE
                .getDaoSession()
                .callInTxNoException(callable);
    }

    @Override
    public ResultHeader saveChecklist(Inspection inspection) {
        return getChecklistRepository().saveChecklist(
                EntityMapper2.fromInspection(inspection));
    }

    @Override
    public TaskResult2 saveTask(InspectionTask task){
        return getTaskRepository().saveTask(EntityMapper2.fromTask(task));
    }

    @Override
    public void deleteInspections(long checklistId) {
        getInspectionRepository()
                .deleteForChecklist(checklistId);
    }

    @Override
    public ItemValue saveInspection(InspectionItem inspection) {
        return getInspectionRepository()
                .saveInspection(EntityMapper2.fromItem(inspection));
    }

    public ResultHeader findChecklist(String orgUnit, String vehicleType, String checklistName) {
        return getChecklistRepository()
                .findChecklist(orgUnit, vehicleType, checklistName);
    }

    @Override
    public ResultHeader findChecklistForVehicle(CheckParams vehicleInfo) {
        final VehicleCheckFilter filter = new VehicleCheckFilter(vehicleInfo);
        // The three query columns receive the vehicle's token as the org unit, the filter's name
        // as the vehicle type, and the filter's key as the checklist name.
        return findChecklist(
                vehicleInfo.getToken(),
                filter.getName(),
                filter.getKey());
    }

    @Override
    public TaskResult2 findTask(ResultHeader checklist, String taskId) {
        // The checklist's timestamp holds its row id after saveChecklist, which is the value the
        // task rows are filtered by.
        return getTaskRepository().findTask(checklist.getTimestamp(), taskId);
    }

    @Override
    public ItemValue findInspection(TaskResult2 task, String inspectionId) {
        return getInspectionRepository().findInspection(task.getEndTime(), inspectionId);
    }

    @Override
    public void clearAll() {
        // One transaction covers all three table deletes in ClearAllTask, so a failure leaves
        // every table unchanged.
        DaoManager.INSTANCE
                .getDaoSession()
                .runInTx(new ClearAllTask(this));
    }
}
