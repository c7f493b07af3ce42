/*
 * Holds one order's id, code, label, integer measures such as weight, volume, stops, distance,
 * priority, cost and zone, late and delay counts, a nullable deadline and free-text notes. Every
 * setter assigns one field and returns this, so a whole record can be filled in one chained
 * expression, for example new OrderInfo2().setId(7).setCode(code).setWeight(12).
 */
package app.core;

public class OrderInfo2
{
	private long id;
	private String code, label;
	private int weight, volume, stops, distance;
	private int priority, cost, zone;
	/**
	 * Boxed, so it starts as null and can be set back to null, while the int fields start at 0.
	 */
	private Integer deadline;
	private String notes;
	/**
	 * Plain ints: a count that was never set reads as 0, so callers cannot tell an unset value
	 * from a real zero.
	 */
	private int delayMinutes, lateCount, count;

	public long getId()
	{
		return id;
	}

	public OrderInfo2 setId(long id)
	{
		this.id = id;
		return this;
	}

	public String getCode()
	{
		return code;
	}

	public OrderInfo2 setCode(String code)
	{
		this.code = code;
		return this;
	}

	public int getWeight()
	{
		return weight;
	}

	public OrderInfo2 setWeight(int weight)
	{
		this.weight = weight;
		return this;
	}

	public String getLabel()
	{
		return label;
	}

	public OrderInfo2 setLabel(String label)
	{
		this.label = label;
		return this;
	}

	public int getVolume()
	{
		return volume;
	}

	public OrderInfo2 setVolume(int volume)
	{
		this.volume = volume;
		return this;
	}

	public int getPriority()
	{
		return priority;
	}

	public OrderInfo2 setPriority(int priority)
	{
		this.priority = priority;
		return this;
	}

	public int getStops()
	{
		return stops;
	}

	public OrderInfo2 setStops(int stops)
	{
		this.stops = stops;
		return this;
	}

	public int getDistance()
	{
		return distance;
	}

	public OrderInfo2 setDistance(int distance)
	{
		this.distance = distance;
		return this;
	}

	public int getCount()
	{
		return count;
	}

	public OrderInfo2 setCount(int count)
	{
		this.count = count;
		return this;
	}

	public int getZone()
	{
		return zone;
	}

	public OrderInfo2 setZone(int zone)
	{
		this.zone = zone;
		return this;
	}

	public int getCost()
	{
		return cost;
	}

	public OrderInfo2 setCost(int cost)
	{
		this.cost = cost;
		return this;
	}

	public int getLateCount()
	{
		return lateCount;
	}

	public OrderInfo2 setLateCount(int lateCount)
	{
		this.lateCount = lateCount;
		return this;
	}

	public int getDelayMinutes()
	{
		return delayMinutes;
	}

	public OrderInfo2 setDelayMinutes(int delayMinutes)
	{
		this.delayMinutes = delayMinutes;
		return this;
	}

	public OrderInfo2 setDeadline(Integer deadline)
	{
		this.deadline = deadline;
		return this;
	}

	public String getNotes()
	{
		return notes;
	}

	public OrderInfo2 setNotes(String notes)
	{
		this.notes = notes;
		return this;
	}
}
