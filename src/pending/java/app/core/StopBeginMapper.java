package app.core;

import java.util.ArrayList;

import app.core.aVV;
import app.core.aYd;

/**
 * Turns an AssignmentResult into a stop-begin result: it loads hints for the stop orders, then
 * maps with StopContentMapper, which keeps the assignment.
 */
class StopBeginMapper implements Mapper {
    final DashboardPresenter presenter;

    StopBeginMapper(DashboardPresenter presenter2) {
        super();
        presenter = presenter2;
    }

    public aVV<StopBeginResult> createStopBegin(AssignmentResult assignmentResult) {
        aVV observable = new HintLoader().loadHints(assignmentResult.getStopOrders());
        aYd scheduler = aYd.a.b;
        aVV flatMap = aVV.a(new FlatMapOperator(observable.d, scheduler));
        FlowableWithScheduler c = FlowableWithScheduler.of(new ArrayList());
        flatMap = aVV.a(new FlatMapOperator(flatMap.d, new ReplayOperator(c)));
        return aVV.a(new MapOp(flatMap, new StopContentMapper(this, assignmentResult)));
    }

    /**
     * Any argument that is not an AssignmentResult throws ClassCastException.
     */
    @Override
    public Object map(Object obj) {
        return createStopBegin((AssignmentResult) obj);
    }
}
