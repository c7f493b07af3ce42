package app.core;

import java.util.Collection;
import java.util.Map;

import app.core.aVV;
import app.core.aWC;
import app.core.aXe;

class ValuesToStops implements aWC<Map<String, PickBatch>, aVV<PickBatch>> {
    final BaseRouteRepo repo;

    ValuesToStops(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public aVV<PickBatch> c(Map<String, PickBatch> map) {
        Collection<PickBatch> summaries = map.values();
        return aVV.a(new aXe(summaries));
    }
}
