/*
 * Builds a StopBundle for a stop id from the owner's page table. It reads the stop, the stop's
 * status record, its entry in the stop-features map and its order status quota, and sets all four
 * on a new bundle.
 */
package app.core;

import app.core.Func1;

class StopBundleMapper implements Func1 {
    final PageStore owner;

    StopBundleMapper(PageStore remotestore) {
        owner = remotestore;
    }

    public StopBundle buildStop(Long id)
    {
        Stop stop = owner.pageTable.getStop(id.longValue());
        OptionalRecord stopInfo = owner.pageTable.getStatusForStop(id.longValue());
        FeatureFlags address = owner.pageTable.getStopFeatures().get(id);
        Quota route = owner.pageTable.getOrderStatus(id.longValue());
        return new StopBundle()
            .setStop(stop)
            .setStopInfo(stopInfo)
            .setAddress(address)
            .setRoute(route);
    }
    @Override
    public Object call(Object id)
    {
        return buildStop((Long) id);
    }
}
