/*
 * Stored result of one task: start and end times, an int kind holding the status, a title and a
 * code, with fluent setters. InspectionTask delegates its title, time, status and code accessors
 * to an instance. EntityMapper2 maps it to and from ChecklistTaskEntity, where kind travels as
 * count and the items list is not carried.
 */
package app.core;

import java.util.List;

public class TaskResult2 {
    private Long startTime;
    private Long endTime;
    private int kind;
    private String title;
    private String code;
    private List<ItemValue> items;

    public Long getEndTime() {
        return endTime;
    }

    public TaskResult2 setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }

    public Long getStartTime() {
        return startTime;
    }

    public TaskResult2 setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TaskResult2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getKind() {
        return kind;
    }

    public TaskResult2 setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public String getCode() {
        return code;
    }

    public TaskResult2 setCode(String code) {
        this.code = code;
        return this;
    }

    public TaskResult2 setItems(List<ItemValue> items) {
        this.items = items;
        return this;
    }
}
