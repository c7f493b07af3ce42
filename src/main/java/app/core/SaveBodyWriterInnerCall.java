package app.core;

import java.util.concurrent.Callable;

/**
 * Transaction body for the writer's saveBody. Unlike SaveBodyInnerCall, it never calls
 * deleteDamagesFor, so damages already stored for the body stay.
 */
class SaveBodyWriterInnerCall implements Callable<Void> {
    final SaveBodyWriterCall outer;

    SaveBodyWriterInnerCall(SaveBodyWriterCall outer) {
        this.outer = outer;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        SwapBodyStore store = this.outer.store.store;

        // save the body
        long parentId = store.insertBody(this.outer.body.getBody()).getId();

        // save the damages for the body, replacing their stored photos
        for (SwapBodyDamage damage : this.outer.body.getDamages()) {
            damage.setDate(parentId);
            long damageId = store.insertDamage(damage).getId();
            store.deletePhotosFor(damage.getId());

            // save the photos for the damage
            for (SwapBodyPhoto photo : damage.getPhotos()) {
                photo.setDamageId(damageId);
                store.insertPhoto(photo);
            }
        }

        // notify anyone who needs to know
        this.outer.store.notifier.onBodyChanged(this.outer.body);
        // The listener above was called inside the transaction, before runInTransaction returns.
        return null;
    }
}
