/*
 * Service client giving a new BendTelegramSender as sender and a new BstscTelegramSender as result
 * listener.
 */
package app.core;

public class BendSenderFactory implements ApiClient.ServiceClient
{
	@Override
	public ApiClient.Sender createSender()
	{
		return new BendTelegramSender();
	}

	@Override
	public ApiClient.ResultListener createResultListener()
	{
		return new BstscTelegramSender();
	}
}
