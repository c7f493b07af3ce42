package app.core;

import app.core.aWC;

/**
 * Maps an Account to a Passenger; c forwards to convert.
 */
final class TripModelMapper implements aWC<Account, Passenger> {
    @Override
    public final Passenger c(Account input) {
        return convert(input);
    }

    public final Passenger convert(Account entity) {
        return EntityMapper.toPassenger(entity);
    }
}
