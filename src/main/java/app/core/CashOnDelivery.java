package app.core;

import kam.android.ids.R;
import android.annotation.SuppressLint;
import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * An object to represent cash on delivery details.
 */
public class CashOnDelivery {
    /**
     * Amount in hundredths of the currency unit, so 1234 is shown as 12.34. Being an int, it tops
     * out at 21,474,836.47.
     */
    private int amount;
    private String currencyCode;
    private String paymentType;
    private String title;
    private String note;

    public CashOnDelivery setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public CashOnDelivery setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public CashOnDelivery setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public CashOnDelivery setTitle(String title) {
        this.title = title;
        return this;
    }

    public CashOnDelivery setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * Format the int amount as standard currency with two decimal points. Shows a question mark if the format
     * fails.
     *
     * @return the formatted amount.
     */
    @SuppressLint("DefaultLocale")
    public String formatAmount() {
        String formattedValue = "";
        try {
            // Uses the default locale's separators, so 123456 shows as "1,234.56" in an English
            // locale and "1.234,56" in a German one.
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
            formattedValue = formatter.format((double) amount / 100.0D);
        } catch (Exception ex) {
            // %f prints six decimals, so 1234 becomes "?12.340000".
            formattedValue = String.format("?%f", (double) amount / 100.0D);
        }
        return formattedValue;
    }

    /**
     * Get the symbol for the stored ISO 4217 currency code. If the currency is invalid an empty string will be
     * returned.
     *
     * @return the currency symbol or an empty string.
     */
    public String getCurrencySymbol() {
        try {
            // Currency.getInstance throws for null and for unknown codes; both cases end in "".
            Currency currency = Currency.getInstance(this.title);
            return currency.getSymbol();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Get the payment type label for the payment type code or an empty string if it is null or not one of the
     * pre-specified constants.
     *
     * @param context supplies the resources to retrieve the text.
     * @return the text for the payment type or an empty string.
     */
    public String getPaymentTypeLabel(Context context) {
        if (this.paymentType == null) {
            return "";
        }
        // Codes match exactly and case-sensitively, so "b" or "B " give "".
        switch (this.paymentType) {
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
            default:
                return "";
        }
    }
}
