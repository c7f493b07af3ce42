package app.core;

import app.core.Action1;

/**
 * Hands each Token2 to the deleter's valueAddedServiceDao.
 */
class TokenDispatcher implements Action1<Token2> {

    final CascadeDeleter deleter;

    TokenDispatcher(CascadeDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public void call(Token2 token) {
        // Forwards the token unchanged to the deleter's DAO.
        deleter.valueAddedServiceDao.delete(token);
    }

}
