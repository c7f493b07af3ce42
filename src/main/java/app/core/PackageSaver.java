/*
 * Action1 subscriber for CascadeDeleter's package query. It casts each emitted object to Account
 * and writes it with the owner's packagesDao.insertOrReplace.
 */
package app.core;

class PackageSaver implements Action1 {
    final CascadeDeleter owner;

    PackageSaver(CascadeDeleter cascadeDeleter) {
        this.owner = cascadeDeleter;
    }

    @Override
    public void call(Object obj) {
        savePackage((Account) obj);
    }

    public void savePackage(Account account) {
        owner.packagesDao.insertOrReplace(account);
    }
}
