/*
 * Deletes each ReportRow through the owner CascadeDeleter's orderAddressDao; call casts its input,
 * so other types throw ClassCastException.
 */
package app.core;

class ReportRowConsumer implements Action1 {
    final CascadeDeleter owner;
    ReportRowConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((ReportRow) item);
    }
    public void delete(final ReportRow pojo) {
        owner.orderAddressDao.delete(pojo);
    }
}
