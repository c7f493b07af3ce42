/*
 * Used as an Action1 callback, deleting each ValueAddedService it receives; the only state is the
 * CascadeDeleter given at construction.
 */
package app.core;

import app.core.Action1;

/**
 * Hands each ValueAddedService to the deleter's valueAddedServiceDao.
 */
class TokenDispatcher implements Action1<ValueAddedService> {

    final CascadeDeleter deleter;

    TokenDispatcher(CascadeDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public void call(ValueAddedService token) {
        deleter.valueAddedServiceDao.delete(token);
    }

}
