package app.core;

import app.core.aVV;

/**
 * saveTaskAsync is typed aVV<Void>, so no result value is produced.
 */
public interface ChecklistController {
    Submitter getState();

    StatusEvaluator getSummary();

    void refresh();

    void save();

    aVV<Void> saveTaskAsync(InspectionTask task);
}
