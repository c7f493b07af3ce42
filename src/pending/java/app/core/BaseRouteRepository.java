package app.core;

import app.core.aVV;
import app.core.aXd;
import app.core.aXf;
import app.core.aYd;
import app.core.aZk;

public abstract class BaseRouteRepository extends BaseRouteRepo implements RouteRepository2 {

    public BaseRouteRepository(DataStore2 session, ServiceApi api) {
        super(session, api);
    }

    @Override
    public aVV<PickBatch> fetchStop(long id) {
        aVV results = aZk.c(Long.valueOf(id))
                .a(new OrderStopSource(this));
        aVV values = aVV.a(
                new aXf(
                        results.d,
                        aYd.a.b));
        aVV stops = aVV.a(
                new aXd(values, new StopDetailMapper(this)));
        return stops.a(new StopValuesMapper(this));
    }
}
