package app.core;

public class SignatureDataSource implements LogoutPlugin
{
	@Override
	public LogoutApprovalChecker getApprovalChecker ()
	{
		return null;
	}
	
	@Override
	public Single<Void> prepare ()
	{
		return null;
	}
	
	@Override
	public Single<Void> cancel ()
	{
		return null;
	}
	
	/**
	 * Only grant does work, returning a deferred sync task. The other hooks return null.
	 */
	@Override
	public Single<Void> grant ()
	{
		return createSignatureTask();
	}
	
	private Single<Void> createSignatureTask ()
	{
		SignatureSyncTask task = new SignatureSyncTask(this);
		return Single.a(new SingleFromCallable(task));
	}
}
