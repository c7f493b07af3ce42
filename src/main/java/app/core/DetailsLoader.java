/*
 * Picks the stop that place details are built from. It uses the stop of the first active status if
 * there is one, otherwise the stop of the latest status, and throws ValidationException when
 * neither exists. Both lookups block the calling thread, and AppDataProvider's Single runs them on
 * subscription.
 */
package app.core;

import java.util.concurrent.Callable;

class DetailsLoader implements Callable {
    final AppDataProvider provider;

    DetailsLoader(AppDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object call() throws ValidationException {
        return loadDetails();
    }

    public Stop loadDetails() throws ValidationException {
        // First element of the current addresses, or null
        BlockingObservable currentBlocking =
                new BlockingObservable<>(provider.listStore.observeActiveStatuses(1));
        Observable currentSource = currentBlocking.o;
        Observable currentMapped = Observable.create(new OnSubscribeMap(currentSource, UtilityFunctions.Identity.INSTANCE));
        // Only the first active status is kept, so several active statuses still give one result
        // instead of an error from the single step.
        OperatorTake takeFirst = new OperatorTake<>(1);
        Observable currentFirst = Observable.create(new OnSubscribeLift(currentMapped.onSubscribe, takeFirst));
        // Default null turns an empty stream into null rather than an error, and that null selects
        // the fallback path below.
        OperatorSingle currentSingle = new OperatorSingle<>(null);
        OptionalRecord current = (OptionalRecord) currentBlocking.blockForSingle(
                Observable.create(new OnSubscribeLift(currentFirst.onSubscribe, currentSingle)));
        if (current != null) {
            return provider.listStore.getStop(current.getStopId());
        }
        BlockingObservable recentBlocking =
                new BlockingObservable<>(provider.listStore.observeLatestStatus(1));
        Observable recentSource = recentBlocking.o;
        Observable recentMapped = Observable.create(new OnSubscribeMap(recentSource, UtilityFunctions.Identity.INSTANCE));
        OperatorSingle recentSingle = new OperatorSingle<>(null);
        OptionalRecord recent = (OptionalRecord) recentBlocking.blockForSingle(
                Observable.create(new OnSubscribeLift(recentMapped.onSubscribe, recentSingle)));
        // With no active status and no latest status, both lookups give null and the method throws
        // here; a latest status with stop id 7 returns stop 7.
        if (recent == null) {
            throw new ValidationException();
        }
        return provider.listStore.getStop(recent.getStopId());
    }
}
