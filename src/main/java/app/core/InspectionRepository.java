/*
 * Controller for vehicle checks, backed by the module's VehicleCheckApi. startInspection returns a
 * Single whose BuildRecordTask opens an inspection, then either saves it fresh through
 * save(Inspection) or binds it to a stored checklist through saveWithHeader. saveTaskAsync wraps a
 * PersistTask in an Observable the same way. The package-private services field is read directly
 * by those task classes.
 */
package app.core;

public class InspectionRepository implements ChecklistController {
    final VehicleCheckApi services;
    private final VehicleCheckModule environment;
    private final ResultListener2 writer;

    public InspectionRepository(VehicleCheckModule environment, ResultListener2 writer) {
        this.environment = environment;
        this.services = environment.getApi();
        this.writer = writer;
    }

    @Override
    public StatusEvaluator getSummary() {
        return new StatusEvaluatorImpl();
    }

    public Single<Inspection> startInspection(CheckParams params) {
        // This changes the caller's params as soon as startInspection is called, before the
        // returned Single does any work.
        params.setToken(this.environment.getConfig().getBaseUrl());

        // wrap the callable in an observable
        return Single.create(
                new SingleFromCallable(
                        new BuildRecordTask(
                                this,
                                params)));
    }

    @Override
    public Observable<Void> saveTaskAsync(InspectionTask task) {
        return Observable.create(
                new OnSubscribeFromCallable(
                        new PersistTask(
                                this,
                                task)));
    }

    @Override
    public void refresh() {
        this.services.clearAll();
    }

    @Override
    public void save() {
        // delete the vehicle check directory
        FileUtils.deleteRecursively(VehicleCheckDir.getDir());
    }

    public SessionStore3 createSessionStore() {
        return new SessionStoreImpl(environment);
    }

    @Override
    public Submitter getState() {
        return new SubmitterImpl(environment, writer);
    }

    /**
     * The checklist is saved first so its header timestamp can go into each task's start time.
     * Each saved task result's end time then becomes the start time of that task's items. The
     * objects storage returns replace the task's result and each item's value.
     */
    final void save(Inspection inspection) {
        ResultHeader header = this.services.saveChecklist(inspection);

        for (InspectionTask task : inspection.getTasks()) {
            task.setStartTime(header.getTimestamp());

            TaskResult2 result = this.services.saveTask(task);

            task.setResult(result);

            for (InspectionItem item : task.getItems()) {
                item.setStartTime(result.getEndTime());

                item.setValue(this.services.saveInspection(item));
            }
        }
    }

    /**
     * Loads rather than saves: each task is looked up by title under the header, and each item by
     * notes under the found task result. The found objects replace the current ones.
     */
    final void saveWithHeader(Inspection inspection, ResultHeader header) {
        inspection.setId(header.getTimestamp());

        for (InspectionTask task : inspection.getTasks()) {
            TaskResult2 result = this.services.findTask(header, task.getTitle());

            task.setResult(result);

            for (InspectionItem item : task.getItems()) {
                ItemValue value = this.services.findInspection(result,
                        item.getNotes());

                item.setValue(value);
            }
        }
    }
}
