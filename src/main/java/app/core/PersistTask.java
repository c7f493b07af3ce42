/*
 * Callable behind InspectionRepository.saveTaskAsync. persist hands the API's runInTransaction a
 * StoreResultTask that reads this object's repository and task, then casts the outcome to Void.
 */
package app.core;

import java.util.concurrent.Callable;

class PersistTask implements Callable {
    final InspectionRepository repository;

    final InspectionTask task;

    PersistTask(InspectionRepository owner, InspectionTask task) {
        this.repository = owner;
        this.task = task;
    }

    @Override
    public Object call() {
        return persist();
    }

    public Void persist() {
        return (Void) repository.services.runInTransaction(new StoreResultTask(this));
    }
}
