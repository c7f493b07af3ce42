/*
 * Rx mapping step that pairs each emitted hint list with the assignment result captured at
 * construction, producing a StopBeginResult.
 */
package app.core;

import java.util.List;

class RouteListMapper implements Func1<List<HintTask>, StopBeginResult> {

    final RouteLoader loader;

    final AssignmentResult request;

    RouteListMapper(RouteLoader routeLoader, AssignmentResult assignmentResult) {
        loader = routeLoader;
        request = assignmentResult;
    }

    @Override
    public StopBeginResult call(List<HintTask> hintTasks) {
        return buildRoute(hintTasks);
    }

    public StopBeginResult buildRoute(List<HintTask> hintTasks) {
        return new StopBeginResult(request, hintTasks);
    }
}
