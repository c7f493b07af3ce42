/*
 * Derives a task's status from its items and tallies task lists. evaluateTask calls
 * evaluateCompletion, which runs each non-StringMatcher item's evaluator on its rule value and ORs
 * the rule flags. If no rule is flagged, the task is NOTPERFORMED or NOTPERFORMEDOPTIONAL;
 * otherwise completion picks GO, FAILEDGO or FAILEDNOGO. countResults walks the tasks once and
 * reads each status as a TaskStatus ordinal.
 */
package app.core;

import java.util.List;

public class StatusEvaluatorImpl implements StatusEvaluator {
    /**
     * Any status other than the two not-performed ordinals counts, so GO, FAILEDGO and FAILEDNOGO
     * all count as performed.
     */
    private boolean isPerformed(int status) {
        return status != TaskStatus.NOTPERFORMED.ordinal() && status != TaskStatus.NOTPERFORMEDOPTIONAL.ordinal();
    }


    @Override
    public TaskCounts countResults(List<InspectionTask> tasks) {
        int failed = 0;
        int failedNoGo = 0;
        int passedNoGo = 0;
        int passedGo = 0;
        int notPerformed = 0;
        int notPerformedOptional = 0;
        int mandatory = 0;
        int mandatoryPerformed = 0;
        int taskCount = 0;


        for (InspectionTask t : tasks) {
            taskCount++;

            if (isPerformed(t.getStatus())) {
                passedGo++;
            }

            if (!t.isOptional()) {
                mandatory++;

                if (isPerformed(t.getStatus())) {
                    mandatoryPerformed++;
                }
            }

            // Indexes TaskStatus.values() with the stored int, so a status outside 0–4 throws
            // ArrayIndexOutOfBoundsException.
            switch (TaskStatus.values()[t.getStatus()]) {
                case GO:
                    failed++;
                    break;
                case FAILEDGO:
                    failedNoGo++;
                    break;
                case FAILEDNOGO:
                    passedNoGo++;
                    break;
                case NOTPERFORMED:
                    notPerformed++;
                    break;
                case NOTPERFORMEDOPTIONAL:
                    notPerformedOptional++;
                    break;
            }
        }

        return new TaskCounts()
                .setPerformed(taskCount)
                .setFailedNoGo(passedGo)
                .setMandatoryPerformed(notPerformed + notPerformedOptional)
                .setGo(failedNoGo + passedNoGo)
                .setFailed(passedNoGo)
                .setTotal(failed)
                .setComplete(notPerformed == 0 && passedNoGo == 0)
                .setNotPerformed(mandatory)
                .setMandatory(mandatoryPerformed);
    }

    @Override
    public boolean isItemPassed(InspectionItem item) {
        // A missing rule counts as not passed without consulting the evaluator. A rule with a null
        // evaluator throws NullPointerException.
        if (item.getRule() == null) {
            return false;
        } else {
            return item.getEvaluator().test(item.getRule().getValue());
        }
    }

    private Boolean evaluateCompletion(InspectionTask task) {
        boolean hasFlag = false;
        boolean allPassed = true;
        boolean anyPassed = false;

        for (InspectionItem item: task.getItems()) {
            // StringMatcher items are left out of the pass tallies, but their rule flag still
            // counts toward hasFlag below.
            if (!(item.getEvaluator() instanceof StringMatcher)) {
                boolean result = isItemPassed(item);

                allPassed &= result;
                anyPassed |= result;
            }

            if (item.getRule() != null) {
                hasFlag |= item.getRule().getFlag();
            }
        }

        // hasFlag stays false when no item's rule is flagged, and evaluateTask reports that as not
        // performed. Otherwise the result is true when every judged item passed and at least one
        // did, or when any passed and the task is not marked passed. For example, one passing and
        // one failing item give true if isPassed() is false and false if it is true. With no
        // judged items the result is false.
        if (!hasFlag) {
            return null;
        } else {
            if (allPassed && anyPassed) {
                return true;
            } else if (anyPassed && !task.isPassed()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public TaskStatus evaluateTask(InspectionTask task) {
        Boolean taskComplete = evaluateCompletion(task);

        if (taskComplete == null) {
            if (task.isOptional()) {
                return TaskStatus.NOTPERFORMEDOPTIONAL;
            } else {
                return TaskStatus.NOTPERFORMED;
            }
        } else if (taskComplete){
            return TaskStatus.GO;
        } else if (task.isOptional() || !task.isRequired()) {
            return TaskStatus.FAILEDGO;
        } else {
            return TaskStatus.FAILEDNOGO;
        }
    }
}
