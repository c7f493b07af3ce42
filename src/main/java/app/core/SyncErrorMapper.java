/*
 * Error mapper for the sync stream. It first removes the owner's telegram handler, then rethrows
 * an ErrorCodeException unchanged. Any other throwable is replaced by a new ErrorCodeException
 * with code 2000.
 */
package app.core;

class SyncErrorMapper implements Func1 {

    final OrderSyncSession owner;

    SyncErrorMapper(OrderSyncSession owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        return rethrowAsSyncError(((Throwable) o));
    }

    public Void rethrowAsSyncError(Throwable throwable) {
        TelegramReceiver.INSTANCE.removeHandler(owner.connection);
        if (throwable instanceof ErrorCodeException) {
            throw (ErrorCodeException) throwable;
        }
        throw new ErrorCodeException(2000);
    }
}
