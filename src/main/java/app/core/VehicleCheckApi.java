/*
 * Persistence operations for vehicle checks: save and find checklists, tasks and inspections,
 * delete inspections, clear everything, and run work inside a transaction.
 */
package app.core;

import java.util.concurrent.Callable;

public interface VehicleCheckApi {

    <V> V runInTransaction(Callable<V> callable);

    ResultHeader saveChecklist(Inspection checklist);

    TaskResult2 saveTask(InspectionTask task);

    void deleteInspections(long taskId);

    ItemValue saveInspection(InspectionItem inspection);

    ResultHeader findChecklistForVehicle(CheckParams vehicleInfo);

    TaskResult2 findTask(ResultHeader checklist, String taskId);

    ItemValue findInspection(TaskResult2 task, String inspectionId);

    void clearAll();
}
