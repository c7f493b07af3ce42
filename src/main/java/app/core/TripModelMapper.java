/*
 * Adapts EntityMapper.toPassenger as a Func1 from Account to Passenger; call forwards to convert.
 */
package app.core;

import app.core.Func1;

final class TripModelMapper implements Func1<Account, Passenger> {
    @Override
    public final Passenger call(Account input) {
        return convert(input);
    }

    public final Passenger convert(Account entity) {
        return EntityMapper.toPassenger(entity);
    }
}
