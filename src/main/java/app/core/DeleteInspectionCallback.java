/*
 * For each entity that DeleteInspectionsTask emits, deletes that inspection row by its primary key
 * through the owning repository's inspection DAO.
 */
package app.core;

import app.core.Action1;

class DeleteInspectionCallback implements Action1 {
    final DeleteInspectionsTask task;

    DeleteInspectionCallback(DeleteInspectionsTask task){
        this.task = task;
    }

    @Override
    public void call(Object inspectionEntity) {
        deleteInspection((ChecklistInspection) inspectionEntity);
    }

    public void deleteInspection(ChecklistInspection entity) {
        task.repository.inspectionDao.deleteByKey(entity.getId());
    }
}
