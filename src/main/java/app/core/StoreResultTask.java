/*
 * Transactional body run by PersistTask. It saves the task's result, deletes the inspections
 * stored under that result's end time and attaches the saved result to the task. It then saves
 * every item again and attaches the returned values.
 */
package app.core;

import java.util.concurrent.Callable;

class StoreResultTask implements Callable {
    final PersistTask owner;

    StoreResultTask(PersistTask persistTask) {
        this.owner = persistTask;
    }

    @Override
    public Object call() {
        return saveResult();
    }

    public Void saveResult() {
        TaskResult2 result = owner.repository.services.saveTask(owner.task);

        owner.repository.services.deleteInspections(result.getEndTime());

        owner.task.setResult(result);

        for (InspectionItem item : owner.task.getItems()) {
            ItemValue value = owner.repository.services.saveInspection(item);

            item.setValue(value);
        }

        return null;
    }
}
