/*
 * Typed predicate that SyncPagesTask uses to drop the null journeys left by ResetItemFunction.
 */
package app.core;

class NonNullFilter2 implements Func1<Journey, Boolean> {

    final SyncPagesTask owner;

    NonNullFilter2(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(Journey entity) {
        return entity != null;
    }
}
