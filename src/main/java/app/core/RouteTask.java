/*
 * Holds the service, route id and extra query arguments for a detail request. Calling it submits a
 * RouteDetailTask, which reads these fields, to the store.
 */
package app.core;

import java.util.concurrent.Callable;

class RouteTask implements Callable<RouteDetail>
{
	final RouteService service;
	final long routeId;
	final Object[] args;

	RouteTask(RouteService service, long routeId, Object[] args)
	{
		this.service = service;
		this.routeId = routeId;
		this.args = args;
	}

	@Override
	public RouteDetail call()
	{
		return this.loadDetail();
	}

	public RouteDetail loadDetail()
	{
		return this.service.store.submit(new RouteDetailTask(this));
	}
}
