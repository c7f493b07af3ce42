/*
 * Deferred factory for RecordLoader.queryAll that runs a StopListLoader2 through the session and
 * emits the resulting rows one by one.
 */
package app.core;

import rx.functions.Func0;

class RowQueryTask implements Func0<Observable<ReportRow2>>{
    final RecordLoader owner;
    final Object[] args;
    RowQueryTask(RecordLoader owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override public Observable<ReportRow2> call() {
        return queryRows();
    }

    public Observable<ReportRow2> queryRows() {
        try {
            return Observable.create(new OnSubscribeFromIterable<ReportRow2>(owner.session.submit(new StopListLoader2(this))));
        } catch (Exception e) {
            return Observable.create(new OnSubscribeThrow<ReportRow2>(e));
        }
    }
}
