/*
 * On subscription, notifies each StatusListener registered in PluginRegistry of state 1, then
 * completes the subscriber with a null value.
 */
package app.core;

class OneStateEmitter implements Single.OnSubscribe
{
	final OneStateTask owner;

	OneStateEmitter(final OneStateTask owner)
	{
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void call(Object evt) {
		
		emit((SingleSubscriber<? super Void>) evt);		
	}

	public void emit(SingleSubscriber<? super Void> emitter) {
		
		// Takes a session copy, so the session guard is never locked here.
		SessionWatcherNotifier.notifyWatchers( 1, !SessionManager.Instance.getSessionSnapshot().isVerified() );
		
		emitter.onSuccess( null );
	}
}
