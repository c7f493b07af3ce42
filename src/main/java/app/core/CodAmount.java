/*
 * Holds one cash-on-delivery amount with its currency code and payment type, uses chained setters,
 * and formats the amount and symbol for display.
 */
package app.core;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CodAmount {
    private String currencyCode;

    private String paymentType;

    private double amount;

    public double getAmount() { return this.amount; }

    public CodAmount setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public String getPaymentType() { return this.paymentType; }

    public CodAmount setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public String getCurrencyCode() { return this.currencyCode; }

    public CodAmount setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    /**
     * Uses the default locale with exactly two decimals, so 12.5 becomes "12.50" in an English
     * locale; if formatting throws, it falls back to %f, which gives six decimals.
     */
    public String formatAmount() {
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            String result = numberFormat.format(this.amount);
            return result; } catch (Exception ex) {
                return String.format(Locale.getDefault(), "%f", Double.valueOf(this.amount));
            }
    }

    /**
     * A null or unknown currency code makes Currency.getInstance throw, so the symbol falls back
     * to an empty string.
     */
    public String getCurrencySymbol() {
        try {
            return Currency.getInstance(this.currencyCode).getSymbol();
        } catch (Exception ex) {
            return "";
        }
    }
}
