package app.core;

/**
 * The stop list's data source (ItemStore2): the route's items and the services the list opens
 * from them.
 */
public interface PackageDataSource {

    Observable<ItemInfo> load(Object... args);

    StopAssignmentService newAssignmentService();

    StopCanceller newCanceller();

    PlanLoader newPlanLoader();

    LevelStats newLevelStats();

    PricingInfo getPricing();
}
