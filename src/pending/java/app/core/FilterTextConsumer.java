package app.core;

import app.core.aWx;

class FilterTextConsumer implements aWx
{
	final ClickTarget host;

	FilterTextConsumer(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void c(Object obj)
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
