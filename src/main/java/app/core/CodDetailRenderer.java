package app.core;

import kam.android.ids.R;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

/**
 * Detail builder that can append a cash on delivery table to a detail layout.
 */
public abstract class CodDetailRenderer<P extends ScanPresenter2> extends DetailItemBuilder<P> {
    protected CodDetailRenderer(String tag) {
        super(tag);
    }

    /**
     * Add the cash on delivery section to the detail view
     * @param baseLayout the layout to add the cash on delivery section to
     * @param cashOnDeliveries the cash on delivery information
     */
    protected void addCodSection(LinearLayout baseLayout, List<CashOnDelivery> cashOnDeliveries) {
        // don't add a cash on delivery section if there's no cash on delivery!
        if(cashOnDeliveries.size() == 0) {
            return;
        }
        // inflate the cash on delivery layout
        LinearLayout codView = (LinearLayout)this.getInflater().inflate(
                R.layout.detail_item_cod_layout, baseLayout, false);
        // get the caption text view
        ((TextView)codView.findViewById(R.id.detail_item_cod_txtCaption)).setText(
                this.getContext().getString(R.string.stop_detail_cod));
        // get the table view
        TableLayout codTable = (TableLayout) codView.findViewById(R.id.detail_item_cod_table);
        // track whether every cash on delivery element lacks a payment type label
        boolean paymentTypeLabelsFlag = true;
        // draw the payment elements
        for (CashOnDelivery cash : cashOnDeliveries) {
            // &= keeps the flag true only while every label so far is empty; a single non-empty
            // label turns it false for good. With labels "", "" and one real label, the flag ends
            // false and the column stays visible.
            paymentTypeLabelsFlag &= TextUtils.isEmpty(cash.getPaymentTypeLabel(this.getContext()));
            // Rows are attached to codTable. baseLayout only supplies layout parameters, because
            // the inflate call passes false for attaching.
            codTable.addView(this.createCodRow(baseLayout, cash));
        }
        // if there's no payment type label at all, collapse that column
        if (paymentTypeLabelsFlag)
            codTable.setColumnCollapsed(0, true);
        // add the cash on delivery view to the layout
        baseLayout.addView(codView);
    }

    /**
     * Each row shows the formatted amount, the currency symbol and the payment type label. The
     * label is empty for null or unknown types.
     */
    protected TableRow createCodRow(LinearLayout baseLayout, CashOnDelivery cod) {
        // Inflate the cash on delivery row.
        TableRow codRow = (TableRow) this.getInflater().inflate(
                R.layout.detail_item_cod_row_layout, baseLayout, false);
        ((TextView) codRow.findViewById(R.id.detail_item_cod_row_txtAmount)).setText(cod.formatAmount());
        ((TextView) codRow.findViewById(R.id.detail_item_cod_row_txtCurrency)).setText(cod.getCurrencySymbol());
        ((TextView) codRow.findViewById(R.id.detail_item_cod_row_txtPaymentType)).setText(cod.getPaymentTypeLabel(this.getContext()));
        return codRow;
    }
}
