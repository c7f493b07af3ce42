/*
 * Factory contract implemented by AppDataProvider for its services, cache, items and place
 * details.
 */
package app.core;

public interface DataProvider2 {
    StopAssignmentService createTaskSource();
    CountLoader2 createCache();
    Single<PlaceDetails> observeDetails();
    PricingInfo createItem();

}
