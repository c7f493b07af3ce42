package app.core;

import app.core.Func1;

/**
 * Maps a Profile to a Reservation through EntityMapper.toReservation only.
 */
final class AlertModelMapper implements Func1<Profile, Reservation> {
    @Override
    public final Reservation call(Profile entity) {
        return EntityMapper.toReservation(entity);
    }
}
