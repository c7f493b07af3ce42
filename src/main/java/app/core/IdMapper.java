/*
 * Maps a reservation to its booking id, so a stream of reservations becomes a stream of ids.
 */
package app.core;

class IdMapper implements Func1<Reservation, Long> {
    final ItemRepositoryImpl repository;

    IdMapper(ItemRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Long call(Reservation item) {
        return id(item);
    }

    public Long id(Reservation item) {
        return item.getBookingId();
    }
}
