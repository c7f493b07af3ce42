/*
 * Contract for judging an item, deriving a task's TaskStatus and summarising a task list.
 */
package app.core;

import java.util.List;

public interface StatusEvaluator {
    TaskStatus evaluateTask(InspectionTask task);

    boolean isItemPassed(InspectionItem item);

    TaskCounts countResults(List<InspectionTask> tasks);
}
