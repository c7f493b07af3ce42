/*
 * Declares the two asynchronous route queries, per-route statistics and route detail.
 */
package app.core;

public interface RouteApi
{
	Single<RouteStats> getRouteStats(long routeId);

	Single<RouteDetail> getRouteDetail(long routeId, Object... args);
}
