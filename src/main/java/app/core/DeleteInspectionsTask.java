/*
 * Deletes the inspection rows for one id. It first binds the repository's by-parent query, then
 * lists the matching rows from the field that call updated, and emits each row into
 * DeleteInspectionCallback, which deletes it by key. InspectionRepository2.deleteForChecklist runs
 * the whole task inside one session transaction.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFromIterable;

class DeleteInspectionsTask implements Runnable {
    final InspectionRepository2 repository;
    final long checklistId;

    DeleteInspectionsTask(
            InspectionRepository2 repository, long checklistId){
        this.repository = repository;
        this.checklistId = checklistId;
    }

    @Override
    public void run() {
        repository.buildChecklistQuery(checklistId);
        final List<ChecklistInspection> list = repository.inspectionsByChecklistQuery.list();

        Observable.create(new OnSubscribeFromIterable(list))
                .subscribe(new DeleteInspectionCallback(this));
    }
}
