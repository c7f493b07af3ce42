/*
 * Runs authenticateSync for a subscriber. On success it emits the single result and completes,
 * unless the subscriber has unsubscribed in the meantime. An ErrorCodeException is passed on
 * unchanged, and any other exception arrives wrapped in code 2000.
 */
package app.core;

class AuthenticationTask implements Observable.OnSubscribe {

	final LoginSpec login;
	final AuthenticationClient client;

	AuthenticationTask(AuthenticationClient client, LoginSpec login) {
		this.client = client;
		this.login = login;
	}

	@Override
	public void call(Object subscriber) {
		runAuthentication((Subscriber) subscriber);
	}

    public void runAuthentication(Subscriber<? super Object> subscriber) {
		try {
			Object result = client.authenticateSync(login);
			if (subscriber.isUnsubscribed()) {
				return;
			}
			subscriber.onNext(result);
			subscriber.onCompleted();
		}
		catch (ErrorCodeException e) {
			subscriber.onError(e);
		}
		catch (Exception e) {
			subscriber.onError(new ErrorCodeException(2000, e));
		}
	}
}
