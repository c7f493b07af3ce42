package app.core;

/**
 * Typed consumer that deletes each Token through the owner's hintDao.
 */
class TokenConsumer implements Action1<Token> {
    final CascadeDeleter owner;
    TokenConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void accept(final Token tenant) {
        owner.hintDao.delete(tenant);
    }
}
