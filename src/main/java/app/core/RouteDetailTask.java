/*
 * Builds a RouteDetail from the route's container record, its location, its label entries and
 * StatsService totals. RouteTask submits it to the store and supplies the route id and extra
 * arguments.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class RouteDetailTask implements Callable<RouteDetail>
{
	final RouteTask owner;

	RouteDetailTask(RouteTask owner)
	{
		this.owner = owner;
	}

	@Override
	public RouteDetail call() throws ApiException
	{
		return this.fetchDetail();
	}

	public RouteDetail fetchDetail() throws ApiException
	{
		DeviceInfo3 tm;
		Journey summary;
		List<LabelEntry> items;
		StatsService.Totals stats;
		RouteDetail result;

		tm = this.owner.service.routeDao.findContainer(this.owner.routeId);
		// A missing container, or one whose version is 5, fails with ApiException before any other
		// lookup is made.
		if (tm == null || tm.getVersion() == 5)
		{
			throw new ApiException();
		}
		summary = this.owner.service.routeDao.findLocation(this.owner.routeId);
		items = this.owner.service.routeDao.loadFeaturesForContainer(this.owner.routeId, this.owner.args);
		// Stats are keyed by the container's updatedAt value, which also becomes the route id in
		// the result.
		stats = new StatsService().statsFor(tm.getUpdatedAt());

		result = new RouteDetail()
				.setRouteId(tm.getUpdatedAt())
				.setRouteName(tm.getSortOrder())
				.setOrderIds(items)
				.setOrderCount(tm.getPageSize().intValue())
				.setStopCount(stats.pages)
				.setDuration(stats.links)
				.setCapacity(stats.total)
				.setSummary(summary)
				;

		return result ;
	}
}
