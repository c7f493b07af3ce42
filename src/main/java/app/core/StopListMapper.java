/*
 * fetchStops step that turns the collected status list into summaries keyed by string. It builds a
 * new LoadingSummaryBuilder over the repository's session on each call.
 */
package app.core;

import java.util.List;
import java.util.Map;

import app.core.Func1;

class StopListMapper implements Func1 {
    final BaseRouteRepo repo;

    StopListMapper(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object call(Object value) {
        return mapStops((List<SyncCursor>) value);
    }

    public Map<String, PickBatch> mapStops(List<SyncCursor> cursors) {
        return new LoadingSummaryBuilder(repo.session).buildSummaries(cursors);
    }
}
