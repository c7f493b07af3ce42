/*
 * Controller contract: read state and summary, refresh, save everything, and save one task
 * asynchronously.
 */
package app.core;

import app.core.Observable;

public interface ChecklistController {
    Submitter getState();

    StatusEvaluator getSummary();

    void refresh();

    void save();

    Observable<Void> saveTaskAsync(InspectionTask task);
}
