/*
 * Holds the counts returned for a route: orders, done, pending, late and missed. All counts start
 * at 0, and each setter returns this for chaining.
 */
package app.core;

public class RouteStats
{
	private int orders, done, pending, late, missed;

	public int getMissed()
	{
		return missed;
	}

	public RouteStats setMissed(int missing)
	{
		this.missed = missing;
		return this;
	}

	public int getDone()
	{
		return done;
	}

	public RouteStats setDone(int done)
	{
		this.done = done;
		return this;
	}

	public int getLate()
	{
		return late;
	}

	public RouteStats setLate(int late)
	{
		this.late = late;
		return this;
	}

	public int getPending()
	{
		return pending;
	}

	public RouteStats setPending(int pending)
	{
		this.pending = pending;
		return this;
	}

	public int getOrders()
	{
		return orders;
	}

	public RouteStats setOrders(int orders)
	{
		this.orders = orders;
		return this;
	}
}
