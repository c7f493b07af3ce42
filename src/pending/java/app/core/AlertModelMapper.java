package app.core;

import app.core.aWC;

/**
 * Maps a Profile to a Reservation through EntityMapper.toReservation only.
 */
final class AlertModelMapper implements aWC<Profile, Reservation> {
    @Override
    public final Reservation c(Profile entity) {
        return EntityMapper.toReservation(entity);
    }
}
