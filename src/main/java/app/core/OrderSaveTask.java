/*
 * Writes one Invoice for a scanned barcode through the owning query's invoiceDao and gives true
 * once insert returns.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderSaveTask implements Callable {
    final OrderQuery2 query;
    final String barcode;

    OrderSaveTask(OrderQuery2 query, String barcode) {
        this.query = query;
        this.barcode = barcode;
    }

    @Override
    public Object call() {
        return writeEntry();
    }

    public Boolean writeEntry() {
        Invoice entry = new Invoice();
        entry.setMemo(barcode);
        // The paid and due times come from query.source and are unboxed, so a null value there
        // throws NullPointerException before anything is inserted.
        entry.setPaidAt(query.source.getPaidAt().longValue());
        entry.setDueAt(query.source.getDueAt().longValue());
        entry.setCustomer(CadisTime.INSTANCE.now().toDateTime());
        entry.setOverdue(false);

        query.invoiceDao.insert(entry);
        return true;
    }
}
