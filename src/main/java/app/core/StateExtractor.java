/*
 * Maps a session to the reservation it loaded at construction.
 */
package app.core;

class StateExtractor implements Func1<Session3, Reservation> {
    final ItemRepositoryImpl repository;

    StateExtractor(ItemRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Reservation call(Session3 session) {
        return extract(session);
    }

    public Reservation extract(Session3 session) {
        return session.getItem();
    }
}
