package app.core;

final class ZeroStateTask implements Task3
{
	@Override
	public final Object call() {
		return createObservable();
	}

	public final Observable<Void> createObservable()
	{
		// Each call makes a new observable with a fresh emitter.
		return Observable.create(new ZeroStateEmitter( this ));
	}
}
