package app.core;

import java.util.List;

/**
 * The stop list's data source (ItemStore2): the route's items and the services the list opens
 * from them.
 */
public interface PackageDataSource extends AvisRouteRepository {

    Observable<ItemInfo> load(Object... args);

    StopAssignmentService newAssignmentService();

    StopCanceller newCanceller();

    PlanLoader newPlanLoader();

    LevelStats newLevelStats();

    PricingInfo getPricing();

    /** The driver AVIS screen's routes: the displayed stops, as AvisPoller loads them, in one list. */
    @Override
    default Single<List<ItemInfo>> getRoutes() {
        return load("DISPLAY").toList().toSingle();
    }
}
