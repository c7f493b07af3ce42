/*
 * Implements RouteApi by wrapping a RouteTask or RouteStatsTask in a Single. The tasks reach the
 * store and DAO fields here through their service reference.
 */
package app.core;

import app.core.DataStore2.ListStore;
import app.core.DataStore2.TaskStore;

public class RouteService implements RouteApi
{
	final DataStore2 store = StoreHolder2.Instance.getStore();
	/**
	 * Protected fields read by the tasks as service.routeDao and service.orderDao.
	 */
	protected final TaskStore routeDao = this.store.getTaskStore();
	protected final ListStore orderDao = this.store.getListStore();

	@Override
	public Single<RouteDetail> getRouteDetail(long routeId, Object... args)
	{
		RouteTask task;

		task = new RouteTask(this, routeId, args);
		return Single.create(new SingleFromCallable<RouteDetail>(task));
	}

	@Override
	public Single<RouteStats> getRouteStats(long routeId)
	{
		RouteStatsTask task;

		task = new RouteStatsTask(this, routeId);
		return Single.create(new SingleFromCallable<RouteStats>(task));
	}
}
