/*
 * Emits the store's count as the single success value of a Single that TaskProvider builds for
 * each approval check.
 */
package app.core;

class CountSource implements Single.OnSubscribe<Integer>
{
    final TaskProvider provider;
    final SwapBodyStore database;

    CountSource(final TaskProvider provider, final SwapBodyStore database)
    {
        this.provider = provider;
        this.database = database;
    }

    @Override
    public void call(final SingleSubscriber<? super Integer> subscriber)
    {
        // The count is read when the Single is subscribed, not when this source is created.
        subscriber.onSuccess(Integer.valueOf(database.count()));
    }
}
