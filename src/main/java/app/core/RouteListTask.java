/*
 * Defers the route-list load. Each call submits a RouteListLoader to the service's session and
 * emits the returned rows one by one. If the submit throws, the returned Observable emits that
 * exception instead.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class RouteListTask implements Func0<Observable<ReportRow2>>
{
	final RecordLoader service;
	final Object[] args;

	RouteListTask(RecordLoader service, Object[] args)
	{
		this.service = service;
		this.args = args;
	}

	@Override
	public Observable<ReportRow2> call()
	{
		return this.execute();
	}

	public Observable<ReportRow2> execute()
	{
		try
		{
			List<ReportRow2> result = this.service.session.submit(new RouteListLoader(this));
			return Observable.create(new OnSubscribeFromIterable<ReportRow2>(result));
		}
		catch (Exception ex)
		{
			return Observable.create(new OnSubscribeThrow<ReportRow2>(ex));
		}
	}
}
