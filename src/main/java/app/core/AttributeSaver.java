/*
 * Action1 subscriber for CascadeDeleter's attribute query. It casts each emitted object to
 * ReportEntry and writes it with the owner's attributeDao.insertOrReplace.
 */
package app.core;

class AttributeSaver implements Action1 {
    final CascadeDeleter owner;

    AttributeSaver(CascadeDeleter cascadeDeleter) {
        this.owner = cascadeDeleter;
    }

    @Override
    public void call(Object obj) {
        saveAttribute((ReportEntry) obj);
    }

    public void saveAttribute(ReportEntry reportEntry) {
        owner.attributeDao.insertOrReplace(reportEntry);
    }
}
