/*
 * A layout spec that also groups COD amounts by payment type and then by currency code, summing
 * amounts that share both keys. copyOf copies the geometry and text fields of a base spec, so a
 * summary built by a parent presenter can be extended with these groups.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class CodSummary2 extends LayoutSpec {
    public static CodSummary2 copyOf(LayoutSpec source) {
        CodSummary2 result = new CodSummary2();
        result.setGravity(source.getGravity());
        result.setLeft(source.getLeft());
        result.setBottom(source.getBottom());
        result.setMinWidth(source.getMinWidth());
        result.setRight(source.getRight());
        result.setMaxHeight(source.getMaxHeight());
        result.setMaxWidth(source.getMaxWidth());
        result.setMinHeight(source.getMinHeight());
        result.setTop(source.getTop());
        result.setLabel(source.getHint());
        result.setIcon(source.getIcon());
        result.setTooltip(source.getTooltipText());
        result.setHint(source.getTooltip());
        return result;
    }

    /**
     * The outer key is the payment type and the inner key is the currency code; either may be
     * null, because HashMap accepts null keys.
     */
    private final Map<String, Map<String, CodAmount>> itemsByType =
            new HashMap();

    public Map<String, Map<String, CodAmount>> getItemsByType() { return itemsByType; }

    public void addItem(CodAmount item) {
        if (!this.itemsByType.containsKey(item.getPaymentType()))
            this.itemsByType.put(item.getPaymentType(), new HashMap<>());

        Map<String, CodAmount> currencyMap = this.itemsByType.get(item.getPaymentType());
        // The first item for a pair is stored as it is, and later items are added into it. For
        // example, 10.0 and 2.5 in EUR under "B" leave one entry of 12.5. The first CodAmount
        // passed in is mutated.
        if (!currencyMap.containsKey(item.getCurrencyCode()))
            currencyMap.put(item.getCurrencyCode(), item);
        else {
            CodAmount existingItem = currencyMap.get(item.getCurrencyCode());
            existingItem.setAmount(existingItem.getAmount() + item.getAmount());
        }
    }
}
