/*
 * Maps a session to the subscription record it was built from, for use as a stream mapping step.
 */
package app.core;

class RecordExtractor implements Func1<Session3, Subscription3> {
    final ItemRepositoryImpl repository;

    RecordExtractor(ItemRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Subscription3 call(Session3 session) {
        return record(session);
    }

    public Subscription3 record(Session3 session) {
        return session.getRecord();
    }
}
