/*
 * Observes the signature export stream for SignaturePresenterImpl. It marks the view busy on start
 * and clears busy on error. On completion it removes the registered export request, refreshes and
 * saves the controller state, and calls showError on the signature view.
 */
package app.core;

class ExportSubscriber extends Subscriber
{
	final SignaturePresenterImpl presenter;
	
	ExportSubscriber (SignaturePresenterImpl presenter)
	{
		this.presenter = presenter;
	}
	
	
	@Override
	public void onNext (final Object value)
	{
		onResult((Void)value);
	}
	
	@Override
	public void onStart ()
	{
		super.onStart();
		presenter.view.setBusy(true);
	}
	
	@Override
	public void onCompleted ()
	{
		// With the request gone, a later loadSignature finds no pending export and refreshes the
		// buttons instead of resubscribing.
		RequestRegistry.Instance.unregister("VEHICLECHECK_EXPORT");
		presenter.provider.refresh();
		presenter.provider.save();
		presenter.view3.showError();
	}
	
	@Override
	public void onError (final Throwable throwable)
	{
		throwable.printStackTrace();
		presenter.view.setBusy(false);
	}
	
	public void onResult (final Void result)
	{
	}
}
