/*
 * Untyped Action1 callback that casts each item to MailBatch and deletes it through the
 * CascadeDeleter's positionDao; items of another type throw ClassCastException.
 */
package app.core;

import app.core.Action1;

class MailBatchDispatcher implements Action1 {

    final CascadeDeleter deleter;

    MailBatchDispatcher(CascadeDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public void call(Object item) {
        insert((MailBatch) item);
    }

    public void insert(MailBatch batch) {
        deleter.positionDao.delete(batch);
    }

}
