/*
 * Second input of the loadStatus zip. For one status row, it loads the deviations stored under the
 * row's lastSeen id and emits them as one list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.Func1;
import app.core.OperatorSwitchIfEmpty;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.ScalarSynchronousObservable;

class StopEventLoader implements Func1<SyncCursor, Observable<List<Deviation>>> {

    final BaseRouteRepo repo;

    StopEventLoader(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Observable<List<Deviation>> call(SyncCursor stop) {
        Observable activities = repo.stopStore.observeDeviations(stop.getLastSeen().longValue());
        Observable merged = Observable.create(new OnSubscribeLift(activities.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
        ScalarSynchronousObservable empty = ScalarSynchronousObservable.create(new ArrayList<Deviation>());
        // If the collected stream completes without emitting, a fresh empty list is emitted
        // instead, so the zip still receives a value for this row.
        OperatorSwitchIfEmpty operator = new OperatorSwitchIfEmpty<>(empty);
        return Observable.create(new OnSubscribeLift(merged.onSubscribe, operator));
    }
}
