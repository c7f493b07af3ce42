/*
 * Subscriber action for applyRequestStatus that writes each observed Invoice back through
 * statusDao.insertPhoto.
 */
package app.core;

final class RequestUpdateConsumer implements Action1 {

        @Override
        public final void call(Object value) {

            saveEntry((Invoice) value);
        }

    public final void saveEntry(Invoice invoice) {
        StatusUpdater.statusDao.insertPhoto(invoice);
    }
}
