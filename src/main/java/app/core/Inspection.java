/*
 * Mutable in-memory inspection with a fixed name, a task list and a string map created empty in
 * the constructor, plus id, vehicleType and status set fluently. getTasks returns the live list,
 * so the repository and the submission writer work on the same InspectionTask objects that addTask
 * appended.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inspection {
    private final HashMap<String, String> values;
    private final String name;
    private final List<InspectionTask> tasks;
    private Long id;
    private String vehicleType;
    private String status;

    public Inspection(String name) {
        this.values = new HashMap<>();
        this.name = name;
        this.tasks = new ArrayList<>();
    }

    public Long getId() {
        return id;
    }

    public Inspection setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public List<InspectionTask> getTasks() {
        return tasks;
    }

    public void addTask(InspectionTask task) {
        this.tasks.add(task);
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public Inspection setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;

        return this;
    }

    public String getStatus() {
        return status;
    }

    public Inspection setStatus(String status) {
        this.status = status;
        return this;
    }
}
