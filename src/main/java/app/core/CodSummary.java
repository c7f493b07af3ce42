/*
 * Collects payments into a list and a running total in cents, tracking whether they all share one
 * currency. CodListPresenter fills it, and CodFragment shows the total only when sameCurrency
 * holds.
 */
package app.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class CodSummary {
    private final List<CodPayment> payments = new ArrayList<>();
    /**
     * Sums only payments in the first currency seen; payments in other currencies are kept in the
     * list but left out of the total.
     */
    private int totalCents;
    private String currency;

    public boolean isSameCurrency() {
        // Stays false until a payment is added, so an empty summary hides the total.
        return sameCurrency;
    }

    private boolean sameCurrency;

    public List<CodPayment> getPayments() {
        return payments;
    }

    public void addPayment(CodPayment payment) {
        // The first payment sets the currency and starts the total. E.g. USD 500, USD 250, EUR 100
        // gives a total of 750 and sameCurrency false, and a later USD payment still adds without
        // restoring true. If a payment's currency is null or empty, its amount is added but
        // currency stays empty, so the next payment takes this branch again and sets it.
        if(TextUtils.isEmpty(currency)){
            currency = payment.getCurrency();
            totalCents += payment.getAmountCents();
            sameCurrency = true;
        } else if(currency.equals(payment.getCurrency())){
            totalCents += payment.getAmountCents();
        } else {
            sameCurrency = false;
        }
        payments.add(payment);
    }

    @SuppressLint("DefaultLocale")
    public String formatTotal(){
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            // With no currency set, e.g. an empty summary, this throws and the fallback returns
            // "?0.00".
            numberFormat.setCurrency(Currency.getInstance(currency));
            return numberFormat.format(totalCents / 100.0);
        } catch (Exception e) {
            // Reached when currency is null or not a valid code; two decimals, e.g. ?12.34.
            return String.format("?%.2f", totalCents / 100.0);
        }
    }

    public String getCurrencySymbol() {
        try {
            // Empty string when no currency has been set.
            return Currency.getInstance(currency).getSymbol();
        } catch (Exception e) {
            return "";
        }
    }
}
