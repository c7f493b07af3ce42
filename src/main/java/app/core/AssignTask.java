/*
 * Callable that performs an assignment by submitting a StopBatchTask to the shared store; the
 * batch task is built from this task, which carries the service, stop ids and code.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class AssignTask implements Callable<AssignmentResult> {
    final StopAssignmentService service;
    final List<Long> stopIds;
    final String code;

    AssignTask(StopAssignmentService service, List stopIds, String code) {
        this.service = service;
        this.stopIds = stopIds;
        this.code = code;
    }

    @Override
    public AssignmentResult call() {
        return runAssign();
    }

    public AssignmentResult runAssign() {
        // The store's submit runs the batch task and returns its AssignmentResult to the caller.
        return StoreHolder2.Instance.getStore().submit(new StopBatchTask(this));
    }
}
