package app.core;

public class SignatureDataSource implements LogoutPlugin
{
	@Override
	public LogoutApprovalChecker getApprovalChecker ()
	{
		return null;
	}
	
	@Override
	public aWa<Void> prepare ()
	{
		return null;
	}
	
	@Override
	public aWa<Void> cancel ()
	{
		return null;
	}
	
	/**
	 * Only grant does work, returning a deferred sync task. The other hooks return null.
	 */
	@Override
	public aWa<Void> grant ()
	{
		return createSignatureTask();
	}
	
	private aWa<Void> createSignatureTask ()
	{
		SignatureSyncTask task = new SignatureSyncTask(this);
		final aWa<Void> result = aWa.a(new aYj(task));
		return result;
	}
}
