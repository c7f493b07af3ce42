/*
 * Built by RouteService for one route id; calling it submits a RouteStatsLoader to the service's
 * store and returns its result.
 */
package app.core;

import java.util.concurrent.Callable;

class RouteStatsTask implements Callable<RouteStats>
{
	final RouteService service;
	final long routeId;

	RouteStatsTask(RouteService service, long routeId)
	{
		this.service = service;
		this.routeId = routeId;
	}

	@Override
	public RouteStats call()
	{
		return this.loadStats();
	}

	public RouteStats loadStats()
	{
		return this.service.store.submit(new RouteStatsLoader(this));
	}
}
