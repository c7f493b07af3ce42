/*
 * Static converters between domain objects and their storage DTOs: ResultHeader with Checklist,
 * TaskResult2 with ChecklistTaskEntity and ItemValue with ChecklistInspection, plus builders from
 * a live Inspection, InspectionTask or InspectionItem. Field names change across each pair; for
 * example, a header timestamp travels as the Checklist id and vehicleId travels as type. Each
 * from/to pair maps the same fields in opposite directions, so a change to one side has to be
 * mirrored in the other for values to round-trip.
 */
package app.core;

public class EntityMapper2 {

    /**
     * A null Checklist maps to null. By contrast, fromInspection returns an empty header for a
     * null checklist.
     */
    public static ResultHeader fromHeaderDto(Checklist dto) {
        if (dto == null)
            return null;

        ResultHeader inspection = new ResultHeader();
        inspection.setTimestamp(dto.getId());
        inspection.setToken(dto.getName());
        inspection.setStatus(dto.getPath());
        inspection.setVehicleId(dto.getType());
        return inspection;
    }

    /**
     * Inverse of fromHeaderDto. There is no null check, so a null header throws
     * NullPointerException.
     */
    public static Checklist toHeaderDto(ResultHeader inspection) {
        Checklist dto = new Checklist();
        dto.setId(inspection.getTimestamp());
        dto.setName(inspection.getToken());
        dto.setPath(inspection.getStatus());
        dto.setType(inspection.getVehicleId());
        return dto;
    }

    /**
     * The inspection id becomes the timestamp, its vehicleType becomes the token and its name
     * becomes the vehicleId.
     */
    public static ResultHeader fromInspection(Inspection checklist) {
        ResultHeader entity = new ResultHeader();
        if (checklist != null)
            entity
                    .setTimestamp(checklist.getId())
                    .setStatus(checklist.getStatus())
                    .setToken(checklist.getVehicleType())
                    .setVehicleId(checklist.getName());
        return entity;
    }

    /**
     * There is no null check, so a null ChecklistTaskEntity throws NullPointerException. Count becomes
     * kind, a TaskStatus ordinal.
     */
    public static TaskResult2 fromItemDto(ChecklistTaskEntity dto) {
        TaskResult2 entity = new TaskResult2();

        entity.setEndTime(dto.getId());
        entity.setStartTime(dto.getTime());
        entity.setTitle(dto.getName());
        entity.setCode(dto.getMessage());
        entity.setKind(dto.getCount());
        return entity;
    }

    /**
     * Mirror of fromItemDto: the end time is stored as id, the start time as time and the kind as
     * count.
     */
    public static ChecklistTaskEntity toItemDto(TaskResult2 entity) {
        ChecklistTaskEntity dto = new ChecklistTaskEntity();
        dto.setId(entity.getEndTime());
        dto.setTime(entity.getStartTime());
        dto.setName(entity.getTitle());
        dto.setCount(entity.getKind());
        dto.setMessage(entity.getCode());
        return dto;
    }

    /**
     * The task getters read the task's current TaskResult2, so this builds a new TaskResult2 with
     * the same field values and the status as its kind.
     */
    public static TaskResult2 fromTask(InspectionTask task) {
        TaskResult2 entity = new TaskResult2();
        entity.setEndTime(task.getEndTime())
                .setStartTime(task.getStartTime())
                .setTitle(task.getTitle())
                .setKind(task.getStatus())
                .setCode(task.getCode());
        return entity;
    }

    /**
     * The mapping crosses names: the DTO name holds the item's notes and the DTO value holds the
     * item's name.
     */
    public static ItemValue fromValueDto(ChecklistInspection dto) {
        if (dto == null)
            return null;

        ItemValue value = new ItemValue();
        value.setStartTime(dto.getTime());
        value.setNotes(dto.getName());
        value.setName(dto.getValue());
        value.setPassed(dto.getFlag());
        return value;
    }

    public static ChecklistInspection toValueDto(ItemValue value) {
        ChecklistInspection dto = new ChecklistInspection();
        dto.setTime(value.getStartTime());
        dto.setName(value.getNotes());
        dto.setValue(value.getName());
        dto.setFlag(value.getPassed());
        return dto;
    }

    /**
     * Unlike the DTO mapping, this copies endTime too. There is no null check, and the item's
     * getters read its own ItemValue.
     */
    public static ItemValue fromItem(InspectionItem item) {
        ItemValue value = new ItemValue();
        value
            .setEndTime(item.getEndTime())
            .setStartTime(item.getStartTime())
            .setNotes(item.getNotes())
            .setPassed(item.getPassed())
            .setName(item.getName());
        return value;
    }
}
