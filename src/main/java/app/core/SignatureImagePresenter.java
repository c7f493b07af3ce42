/*
 * Presenter for the signature drawing view. It passes only its name and view to the base
 * constructor and sets the two scheduler fields itself.
 */
package app.core;

public class SignatureImagePresenter extends BasePresenter3<SignatureBitmapProvider> implements ScanPresenter2
{
	SignatureImagePresenter (final SignatureBitmapProvider view, final SubscribeSchedulerProvider scheduler, final ObserveSchedulerProvider rxSchedulerProvider)
	{
		super(SignatureImagePresenter.class.getName(), view);
		this.interactor = scheduler;
		this.router = rxSchedulerProvider;
	}
}
