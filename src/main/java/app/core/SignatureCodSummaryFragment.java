/*
 * Delivery summary fragment that adds a COD block to the summary container. It creates a
 * CodSummaryLoader for the ids in its arguments. When a summary is selected, it inflates one row
 * per payment type and lists each currency's formatted amount and symbol on its own line.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import kam.android.ids.R;

public class SignatureCodSummaryFragment extends DeliverySummaryFragment {
    private ViewGroup summaryContainer;

    protected ScanPresenter2 resolveBadRequestReason(Bundle bundle) { return createPresenter(bundle); }

    @Override
    public void onViewCreated(View subscription, Bundle bundle) {
        super.onViewCreated(subscription, bundle);
        // The container is looked up after the base view setup, and onSelected relies on it
        // already being set.
        summaryContainer = (ViewGroup) findView(R.id.signature_cntSummary);
    }

    @Override
    protected SignatureScreen createPresenter(Bundle bundle) {
        // The arguments must hold an "ids" long array, which is converted to a list for the
        // loader.
        long[] longs = getArguments().getLongArray("ids");
        ItemLoader2 loader = new ItemLoader2(PrimitiveListUtils.toLongList(longs));
        return new CodSummaryLoader(this, loader, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onSelected(LayoutSpec spec) {
        super.onSelected(spec);
        // The cast relies on the presenter being a CodSummaryLoader, whose buildSummary returns a
        // CodSummary2.
        CodSummary2 summary = (CodSummary2)spec;
        // When there are no COD groups, nothing is added to the container.
        if (summary.getItemsByType().isEmpty())
            return;
        // The block is inflated without being attached, so the single addView at the end inserts
        // it once.
        ViewGroup cntSummary = (ViewGroup)getLayoutInflater().inflate(R.layout.signature_delivery_cod_summary, summaryContainer, false);
        ViewGroup cntItems = cntSummary.findViewById(R.id.cntCodItems);
        // The groups come from a HashMap, so payment type rows and currency lines appear in no
        // fixed order.
        for (Map.Entry<String, Map<String, CodAmount>> groupItem : summary.getItemsByType().entrySet()) {
            LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.signature_delivery_cod_item, cntItems, false);
            ((TextView)layout.findViewById(R.id.txtPaymentType)).setText(paymentTypeLabel(groupItem.getKey()));
            StringBuilder amount = new StringBuilder();
            for (Map.Entry<String, CodAmount> currencyItem : groupItem.getValue().entrySet()) {
                // Lines are joined with newlines, each showing the amount followed by a space and
                // the symbol; for example two currencies give "12.50 X" and "3.00 Y" on separate
                // lines.
                if (amount.length() > 0) amount.append("\n");
                CodAmount item = currencyItem.getValue();
                amount.append(item.formatAmount()).append(" ").append(item.getCurrencySymbol());
            }
            ((TextView)layout.findViewById(R.id.txtAmount)).setText(amount.toString());
            cntItems.addView(layout);
        }
        summaryContainer.addView(cntSummary);
    }

    /**
     * Maps the known payment codes to string resources; a null or unknown code gives an empty
     * label.
     */
    public String paymentTypeLabel(String paymentType) {
        if (paymentType == null) return "";
        switch (paymentType) {
            case "B": return getString(R.string.cod_payment_type_B);
            case "S": return getString(R.string.cod_payment_type_S);
            case "R": return getString(R.string.cod_payment_type_R);
            case "SB": return getString(R.string.cod_payment_type_SB);
            case "SV": return getString(R.string.cod_payment_type_SV);
        }
        return "";
    }
}
