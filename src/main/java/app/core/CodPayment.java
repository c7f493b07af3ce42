/*
 * Value object for one payment: an amount in whole cents, a currency code, a reference, a note and
 * a type code, with chained setters. formatAmount and getCurrencySymbol read the code through
 * java.util.Currency and fall back when it is null or unknown. getTypeLabel maps five type codes
 * to string resources.
 */
package app.core;

import kam.android.ids.R;
import android.annotation.SuppressLint;
import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;

public class CodPayment {
    /**
     * Whole minor units; 1234 prints as 12.34.
     */
    private int amountCents;
    private String note;
    private String reference;
    private String type;
    private String currency;

    public int getAmountCents() {
        return amountCents;
    }

    public CodPayment setAmountCents(int amountCents) {
        this.amountCents = amountCents;
        return this;
    }

    public String getReference() {
        return reference;
    }

    public CodPayment setReference(String reference) {
        this.reference = reference;
        return this;
    }

    public CodPayment setType(String type) {
        this.type = type;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public CodPayment setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getNote() {
        return note;
    }

    public CodPayment setNote(String note) {
        this.note = note;
        return this;
    }

    @SuppressLint("DefaultLocale")
    public String formatAmount(){
        try {
            // Uses the default locale's grouping and decimal separator, e.g. 123456 cents prints
            // as 1,234.56 in an English locale.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            // Currency.getInstance throws for a null or unknown code, which sends control to the
            // fallback. The number pattern has no currency sign, so no symbol is printed here.
            numberFormat.setCurrency(Currency.getInstance(currency));
            // Dividing by 100.0 gives a double, so 1999 cents becomes 19.99 rather than the
            // integer 19.
            return numberFormat.format(amountCents / 100.0);
        } catch (Exception e) {
            // A null or unknown currency ends here, with a ? prefix and two decimals.
            return String.format("?%.2f", amountCents / 100.0);
        }
    }

    public String getCurrencySymbol() {
        try {
            // Returns the symbol for the default locale, e.g. "$" for USD in a US locale, or an
            // empty string when the code is null or unknown.
            return Currency.getInstance(currency).getSymbol();
        } catch (Exception e) {
            return "";
        }
    }

    public String getTypeLabel(Context context) {
        // A switch on a null String throws NullPointerException, so a null type returns an empty
        // label first.
        if(type == null)
            return "";

        switch (type) {
            case "B":
                return context.getString(R.string.cod_payment_type_B);
            case "S":
                return context.getString(R.string.cod_payment_type_S);
            case "R":
                return context.getString(R.string.cod_payment_type_R);
            case "SB":
                return context.getString(R.string.cod_payment_type_SB);
            case "SV":
                return context.getString(R.string.cod_payment_type_SV);
            // Any other code, including lower-case forms, gets an empty label.
            default:
                return "";
        }
    }
}
