package app.core;

import app.core.Action1;

class FilterTextConsumer implements Action1
{
	final ClickTarget host;

	FilterTextConsumer(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void call(Object obj)
	{
		// The object must be a String; any other type throws ClassCastException.
		this.applyFilter((String) obj);
	}

	/**
	 * applies the inventory filter
	 *
	 * @param query the filter
	 */
	public void applyFilter(String query)
	{
		// The host also serves as the filter listener and is notified when filtering completes.
		host.adapter.getFilter().filter(query, host);
	}
}
