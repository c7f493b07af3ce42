/*
 * fetchStop step that turns the collected status list into string-keyed summaries, using a new
 * LoadingSummaryBuilder on each call.
 */
package app.core;

import java.util.List;
import java.util.Map;

import app.core.Func1;

class StopDetailMapper implements Func1<List<SyncCursor>, Map<String, PickBatch>> {
    final BaseRouteRepository repo;

    StopDetailMapper(BaseRouteRepository repo) {
        this.repo = repo;
    }

    @Override
    public Map<String, PickBatch> call(List<SyncCursor> cursors) {
        return new LoadingSummaryBuilder(repo.session).buildSummaries(cursors);
    }
}
