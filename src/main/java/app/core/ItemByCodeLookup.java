/*
 * Func1 that, for each LoadingSession, returns the ItemEntry given back by removeItem for the code
 * fixed at construction, so every session it sees is asked for the same code.
 */
package app.core;

import app.core.Func1;

class ItemByCodeLookup implements Func1 {
    final LoadingRepositoryBase context;
    final String code;

    ItemByCodeLookup(LoadingRepositoryBase repository, String code) {
        context = repository;
        this.code = code;
    }

    @Override
    public Object call(Object input) {
        return findItem((LoadingSession) input);
    }

    public ItemEntry findItem(LoadingSession session) {
        return session.removeItem(code);
    }
}
