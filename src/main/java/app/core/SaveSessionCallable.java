/*
 * Runs inside the transaction SessionLoadCallable opens. It inserts the session's body with its
 * count temporarily zeroed, inserts each damage stamped with the body's generated id, restores the
 * count and notifies the indexer, then deletes each damage's photos, each damage and the inserted
 * body. It returns a new Session4 that holds the inserted body and the original damage list.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveSessionCallable implements Callable<Session4>
{
    final SessionLoadCallable parent;

    SaveSessionCallable(final SessionLoadCallable parent)
    {
        this.parent = parent;
    }

    @Override
    public Session4 call()
    {
        return saveSession();
    }

    public Session4 saveSession()
    {
        final Session4 session = new Session4();

        // # body

        // insert body and set current count to 0
        int count = parent.session.getBody().getCount();

        // The body goes to insertBody with count 0, while the caller's object gets its value (say
        // 4) back after the damages are written.
        parent.session.getBody().setCount(0);
        final SwapBody insertedBody = parent
            .store.database.insertBody(parent.session.getBody());

        session.setDamages(parent.session.getDamages());
        session.setBody(insertedBody);

        // # damages

        // set the generated id of the body on the damages
        final long sessionId = insertedBody.getId();
        for (final SwapBodyDamage damage : parent.session.getDamages())
        {
            // setDate receives the body's generated id, not a time value.
            damage.setDate(sessionId);

            parent.store.database.insertDamage(damage);
        }

        // restore the count
        parent.session.getBody().setCount(count);
        // The indexer is told only after the count is restored, so it sees the caller's original
        // count.
        parent.store.indexer
            .onBodyChanged(parent.session);

        // delete all damages by id
        for (final SwapBodyDamage damage : parent.session.getDamages())
        {
            parent.store.database.deletePhotosFor(damage.getId());
            parent.store.database.deleteDamage(damage);
        }

        // delete body
        parent.store.database.deleteBody(insertedBody);
        return session;
    }
}
