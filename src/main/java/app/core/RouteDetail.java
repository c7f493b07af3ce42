/*
 * Holds the result of a route-detail request: id, name, order count, capacity, stop count,
 * duration, label entries and a journey summary. Each setter returns this, so RouteDetailTask
 * fills the whole result in one chain.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RouteDetail
{
	private long routeId;
	private int orderCount;
	private String routeName;
	private int capacity, stopCount, duration;
	/**
	 * Starts as an empty list, so getOrderIds returns null only after setOrderIds(null).
	 */
	private List<LabelEntry> orderIds = new ArrayList<LabelEntry>();
	private Journey summary;

	public RouteDetail setRouteId(long routeId)
	{
		this.routeId = routeId;
		return this;
	}

	public int getOrderCount()
	{
		return orderCount;
	}

	public RouteDetail setOrderCount(int orderCount)
	{
		this.orderCount = orderCount;
		return this;
	}

	public String getRouteName()
	{
		return routeName;
	}

	public RouteDetail setRouteName(String routeName)
	{
		this.routeName = routeName;
		return this;
	}

	public int getCapacity()
	{
		return capacity;
	}

	public RouteDetail setCapacity(int capacity)
	{
		this.capacity = capacity;
		return this;
	}

	public int getStopCount()
	{
		return stopCount;
	}

	public RouteDetail setStopCount(int stopCount)
	{
		this.stopCount = stopCount;
		return this;
	}

	public int getDuration()
	{
		return duration;
	}

	public RouteDetail setDuration(int duration)
	{
		this.duration = duration;
		return this;
	}

	public List<LabelEntry> getOrderIds()
	{
		return orderIds;
	}

	public RouteDetail setOrderIds(List<LabelEntry> orderIds)
	{
		this.orderIds = orderIds;
		return this;
	}

	public Journey getSummary()
	{
		return summary;
	}

	public RouteDetail setSummary(Journey summary)
	{
		this.summary = summary;
		return this;
	}
}
