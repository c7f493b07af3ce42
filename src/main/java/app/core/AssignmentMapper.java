/*
 * Maps the route lock check's emission into the immediate assignment of the held stop ids with the
 * held code.
 */
package app.core;

import java.util.List;

class AssignmentMapper implements Func1<Void, Observable<AssignmentResult>> {
    final StopAssignmentService service;
    final List stopIds;
    final String code;

    AssignmentMapper(StopAssignmentService service, List stopIds, String code) {
        this.service = service;
        this.stopIds = stopIds;
        this.code = code;
    }

    @Override
    public Observable<AssignmentResult> call(Void value) {
        return assignAfterLock(value);
    }

    public Observable<AssignmentResult> assignAfterLock(Void value) {
        // The emitted Void is ignored; only its arrival starts the assignment.
        return service.assignNow(stopIds, code);
    }
}
