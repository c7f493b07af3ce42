/*
 * Turns an assignment result into an observable of one StopBeginResult. It loads hints for the
 * assignment's stop orders, gathers them into a list, and hands that list with the assignment to
 * ContentMapper2. Each step is wired by lifting an operator onto the previous observable's
 * onSubscribe.
 */
package app.core;

import java.util.ArrayList;

import app.core.Observable;
import app.core.Func1;
import app.core.OperatorSwitchIfEmpty;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.ScalarSynchronousObservable;

class ContentPipelineMapper implements Func1 {
    final StopDetailsPresenter3 presenter;

    ContentPipelineMapper(StopDetailsPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return buildPipeline((AssignmentResult) o);
    }

    public Observable<? extends StopBeginResult> buildPipeline(AssignmentResult result) {
        Observable hintsObservable = new HintLoader().loadHints(result.getStopOrders());
        OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
        // Lifting the to-list operator makes the stream emit all hints as one list.
        Observable operatedObservable = Observable.create(new OnSubscribeLift(hintsObservable.onSubscribe, operator));

        // Collect the hints into a list and pair them with the request
        ScalarSynchronousObservable listFactory = ScalarSynchronousObservable.create(new ArrayList());
        // If the list stage emits nothing, the empty ArrayList is emitted instead, so the mapping
        // step below still runs and builds a result.
        OperatorSwitchIfEmpty toListOperator = new OperatorSwitchIfEmpty<>(listFactory);
        Observable listObservable = Observable.create(new OnSubscribeLift(operatedObservable.onSubscribe, toListOperator));
        ContentMapper2 contentMapper = new ContentMapper2(this, result);
        return Observable.create(new OnSubscribeMap(listObservable, contentMapper));
    }
}
