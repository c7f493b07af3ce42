package app.core;

/**
 * Typed consumer that deletes each Hint through the owner's hintDao.
 */
class TokenConsumer implements Action1<Hint> {
    final CascadeDeleter owner;
    TokenConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(final Hint tenant) {
        owner.hintDao.delete(tenant);
    }
}
