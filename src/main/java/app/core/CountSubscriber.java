/*
 * Single source that, on each subscription, emits the swap body store's current count
 * synchronously as its one value.
 */
package app.core;

class CountSubscriber implements Single.OnSubscribe<Integer> {
    final SwapBodyRepository repository;

    CountSubscriber(SwapBodyRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(SingleSubscriber<? super Integer> emitter) {
        emitter.onSuccess(Integer.valueOf(repository.swapBodyStore.count()));
    }
}
