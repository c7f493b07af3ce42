package app.core;

import java.util.List;
import java.util.Map;

import app.core.aWC;

class StopListMapper implements aWC {
    final BaseRouteRepo repo;

    StopListMapper(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object c(Object value) {
        return mapStops((List<SyncCursor>) value);
    }

    /**
     * Same mapping as StopDetailMapper, used by the list-based fetchStops.
     */
    public Map<String, PickBatch> mapStops(List<SyncCursor> cursors) {
        return new LoadingSummaryBuilder(repo.session).buildSummaries(cursors);
    }
}
