/*
 * Action1 callback that deletes each Gefahrgut it receives through the shared CascadeDeleter's
 * gefahrgutDao.
 */
package app.core;

import app.core.Action1;

class GefahrgutDispatcher implements Action1<Gefahrgut> {

    final CascadeDeleter deleter;

    GefahrgutDispatcher(CascadeDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public void call(Gefahrgut gefahrgut) {
        deleter.gefahrgutDao.delete(gefahrgut);
    }

}
