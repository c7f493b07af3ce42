/*
 * Service client pairing a new BabsTelegramSender for sending with a new NoOpResultListener.
 */
package app.core;

public class BabsSenderFactory implements ApiClient.ServiceClient
{
	@Override
	public ApiClient.Sender createSender()
	{
		return new BabsTelegramSender();
	}

	@Override
	public ApiClient.ResultListener createResultListener()
	{
		return new NoOpResultListener();
	}
}
