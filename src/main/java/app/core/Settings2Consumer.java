/*
 * Deletes each Settings2 item through the owner CascadeDeleter's loadingEquipmentStatusDao; call
 * casts its input, so other types throw ClassCastException.
 */
package app.core;

class Settings2Consumer implements Action1 {
    final CascadeDeleter owner;
    Settings2Consumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((Settings2) item);
    }
    public void delete(final Settings2 pojo) {
        owner.loadingEquipmentStatusDao.delete(pojo);
    }
}
