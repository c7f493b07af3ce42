/*
 * Turns a payment into a summary keyed by the payment's amount, with its currency.
 */
package app.core;

import app.core.Func1;

class SummaryConverter implements Func1<Payment, Summary> {
    final PagedRepository owner;
    SummaryConverter(PagedRepository owner) {
        this.owner = owner;
    }
    @Override
    public Summary call(Payment item) {
        return new Summary().setKey(item.getAmount()).setCurrency(item.getCurrency());
    }
}
