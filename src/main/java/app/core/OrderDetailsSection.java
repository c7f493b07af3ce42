/*
 * Renders an order's instructions into one inflated holder. Codes "02" and "71" become red bold
 * bullet items, other codes plain rows. The holder is added to the items view only when it
 * received at least one child.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class OrderDetailsSection extends OrderItemsFragment {
    @Override
    public void addItemContainers(List<Instruction> instructions) {
        // Inflated with attachToRoot false, so the holder is attached only by the child check at
        // the end.
        LinearLayout dynamicItemHolder = (LinearLayout) getLayoutInflater().inflate(kam.android.ids.R.layout.detail_item_container_layout, this.itemsContainer, false);
        LinearLayout itemContainer = (LinearLayout) dynamicItemHolder.findViewById(kam.android.ids.R.id.detail_generic_item_container_cntItems);
        for (Instruction i : instructions) {
            // Case-insensitive comparison; each instruction's code must be non-null here.
            if (i.getCode().equalsIgnoreCase("02") || i.getCode().equalsIgnoreCase("71")) {
                addBulletItem(itemContainer, null, i.getText());
            } else {
                addRow(itemContainer, null, i.getText());
            }
        }
        // A bullet item with empty text adds no child, so a list containing only such items leaves
        // the holder unattached.
        if (itemContainer.getChildCount() > 0) {
            this.itemsContainer.addView(dynamicItemHolder);
        }
    }

    private void addBulletItem(LinearLayout itemHolder, String caption, String value) {
        // Null or empty text adds nothing.
        if (!TextUtils.isEmpty(value)) {
            LinearLayout cntDynamicItem = (LinearLayout) getLayoutInflater().inflate(kam.android.ids.R.layout.detail_item_default_bullet_layout, itemHolder, false);
            TextView caption2 = (TextView) cntDynamicItem.findViewById(kam.android.ids.R.id.detail_generic_item_txtCaption);
            // The only caller passes a null caption, so the caption view is hidden.
            if (!TextUtils.isEmpty(caption)) {
                caption2.setText(caption);
            } else {
                caption2.setVisibility(View.GONE);
            }
            TextView value2 = (TextView) cntDynamicItem.findViewById(kam.android.ids.R.id.detail_generic_item_txtValue);
            value2.setText(value);
            // The value is drawn red and bold, keeping its current typeface family.
            value2.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), kam.android.ids.R.color.red));
            value2.setTypeface(Typeface.create(value2.getTypeface(), Typeface.BOLD));
            itemHolder.addView(cntDynamicItem);
        }
    }
}
