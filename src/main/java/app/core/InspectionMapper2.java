/*
 * Mapping step in InspectionRepository2.loadInspections; turns each ChecklistInspection row into
 * an ItemValue through EntityMapper2.
 */
package app.core;

import app.core.Func1;

class InspectionMapper2 implements Func1<ChecklistInspection,ItemValue> {
    final InspectionRepository2 repository;

    InspectionMapper2(InspectionRepository2 repository){
        this.repository = repository;
    }

    @Override
    public ItemValue call(ChecklistInspection inspectionEntity) {
        return EntityMapper2.fromValueDto(inspectionEntity);
    }
}
