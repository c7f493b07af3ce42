/*
 * Turns an AssignmentResult into an Observable of StopBeginResult. Hints for the assignment's stop
 * orders are loaded and gathered into one list, and StopContentMapper then maps that list together
 * with the assignment.
 */
package app.core;

import java.util.ArrayList;

import app.core.Observable;
import app.core.OperatorToObservableList;

class StopBeginMapper implements Func1 {
    final DashboardPresenter presenter;

    StopBeginMapper(DashboardPresenter presenter2) {
        super();
        presenter = presenter2;
    }

    public Observable<StopBeginResult> createStopBegin(AssignmentResult assignmentResult) {
        Observable observable = new HintLoader().loadHints(assignmentResult.getStopOrders());
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable flatMap = Observable.create(new OnSubscribeLift(observable.onSubscribe, scheduler));
        ScalarSynchronousObservable c = ScalarSynchronousObservable.create(new ArrayList());
        // If the list stage emits nothing, one empty ArrayList is emitted instead, so the map step
        // still runs once.
        flatMap = Observable.create(new OnSubscribeLift(flatMap.onSubscribe, new OperatorSwitchIfEmpty(c)));
        return Observable.create(new OnSubscribeMap(flatMap, new StopContentMapper(this, assignmentResult)));
    }

    @Override
    public Object call(Object obj) {
        return createStopBegin((AssignmentResult) obj);
    }
}
