/*
 * Builds a fresh Single that, once subscribed, notifies watchers of state 1.
 */
package app.core;

import rx.functions.Func0;

final class OneStateTask implements Func0
{
	@Override
	public final Object call() {
		return createObservable();
	}

	public final Single<Void> createObservable()
	{
		return Single.create(new OneStateEmitter(this));
	}
}
