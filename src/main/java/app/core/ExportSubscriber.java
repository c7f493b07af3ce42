package app.core;

class ExportSubscriber extends Subscriber
{
	final SignaturePresenterImpl presenter;
	
	ExportSubscriber (SignaturePresenterImpl presenter)
	{
		this.presenter = presenter;
	}
	
	
	@Override
	public void d (final Object value)
	{
		onResult((Void)value);
	}
	
	@Override
	public void g_ ()
	{
		super.g_();
		presenter.view.setBusy(true);
	}
	
	@Override
	public void aT_ ()
	{
		// This key must match the one used by startExport and findExistingExport in
		// SignaturePresenterImpl.
		RequestRegistry.Instance.unregister("VEHICLECHECK_EXPORT");
		presenter.provider.refresh();
		presenter.provider.save();
		presenter.view3.showError();
	}
	
	@Override
	public void b (final Throwable throwable)
	{
		throwable.printStackTrace();
		presenter.view.setBusy(false);
	}
	
	public void onResult (final Void result)
	{
	}
}
