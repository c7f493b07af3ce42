/*
 * Source of a route summary for a list of stop ids, with a forced-refresh flag.
 */
package app.core;

import java.util.List;

public interface RouteSource {
    Single<SummaryBuilder2.Summary> query(List<Long> stopIds, boolean forceRefresh);
}
