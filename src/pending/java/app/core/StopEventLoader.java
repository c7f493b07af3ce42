package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.aVV;
import app.core.aWC;
import app.core.aXN;
import app.core.aXf;
import app.core.aYd;
import app.core.aZk;

class StopEventLoader implements aWC<SyncCursor, aVV<List<ActivityRecord>>> {

    final BaseRouteRepo repo;

    StopEventLoader(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public aVV<List<ActivityRecord>> c(SyncCursor stop) {
        aVV activities = repo.stopStore.observeDeviations(stop.getLastSeen().longValue());
        aVV merged = aVV.a(new aXf(activities.d, aYd.a.b));
        aZk empty = aZk.c(new ArrayList<ActivityRecord>());
        aXN operator = new aXN<>(empty);
        return aVV.a(new aXf(merged.d, operator));
    }
}
