package app.core;

import java.util.concurrent.Callable;

/**
 * Transaction body for saveBody. Order matters: the body id must exist before damages are written,
 * and each damage id before its photos.
 */
class SaveBodyInnerCall implements Callable<Void> {
    final SaveBodyCall outer;

    SaveBodyInnerCall(SaveBodyCall outer) {
        this.outer = outer;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        SwapBodyStore store = this.outer.parent.store;

        // save the body and drop its previously stored damages
        long parentId = store.insertBody(this.outer.body.getBody()).getId();
        store.deleteDamagesFor(parentId);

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
        this.outer.parent.notifier.onBodyChanged(this.outer.body);
        // The listener above was called inside the transaction, before runInTransaction returns.
        return null;
    }
}
