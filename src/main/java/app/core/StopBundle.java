/*
 * Mutable holder for one stop as the detail screens read it: the stop, its status record, its
 * feature flags and its order status quota. Each setter returns the bundle, so StopBundleMapper
 * can fill it in one chain. The constructor sets nothing, so every part stays null until its
 * setter is called.
 */
package app.core;

public class StopBundle 
{
    private Quota route;
    private Stop stop;
    private FeatureFlags address;
    private OptionalRecord stopInfo;

    public Stop getStop() 
    {
        return stop;
    }

    public StopBundle setStop(Stop s) 
    {
        stop = s;
        return this;
    }

    public OptionalRecord getStopInfo() 
    {
        return stopInfo;
    }

    public StopBundle setStopInfo(OptionalRecord inf) 
    {
        stopInfo = inf;
        return this;
    }

    public StopBundle setAddress(FeatureFlags address) 
    {
        this.address = address;
        return this;
    }

    public FeatureFlags getAddress() 
    {
        return address;
    }

    public StopBundle setRoute(Quota route) 
    {
        this.route = route;
        return this;
    }
    
    public Quota getRoute() 
    {
        return route;
    }

    public StopBundle() 
    {
    }


    // StopDetailsPresenter2's names: the stop's optional (status) record is the stop info, its
    // change record (with the pending change count) the route quota.
    public OptionalRecord getOptionalRecord() {
        return getStopInfo();
    }

    public Quota getChangeRecord() {
        return getRoute();
    }
}
