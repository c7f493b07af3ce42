/*
 * Holds one instance of each repository, created on the first getter call and returned on every
 * call after that. The checklist and task repositories receive this provider, so they can reach
 * the task and inspection repositories to attach child rows.
 */
package app.core;

public class RepositoryProvider2 {
    private ChecklistRepository checklistRepository;
    private ChecklistTaskRepository taskRepository;
    private InspectionRepository2 inspectionRepository;

    /**
     * Protected, so it is reached through subclasses such as VehicleCheckDataSource.
     */
    protected ChecklistRepository getChecklistRepository() {
        if (checklistRepository == null) {
            checklistRepository = new ChecklistRepository(this);
        }
        return checklistRepository;
    }

    public ChecklistTaskRepository getTaskRepository() {
        if (taskRepository == null) {
            taskRepository = new ChecklistTaskRepository(this);
        }
        return taskRepository;
    }

    public InspectionRepository2 getInspectionRepository() {
        if (inspectionRepository == null) {
            inspectionRepository = new InspectionRepository2();
        }

        return inspectionRepository;
    }
}
