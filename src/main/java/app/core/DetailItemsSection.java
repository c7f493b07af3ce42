package app.core;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kam.android.ids.R;

public class DetailItemsSection extends StopDetailFragment {

    /**
     * Adds a section of items; items with the codes 02 and 71 are shown as highlighted bullets.
     * @param capt
     * @param value
     */
    @Override
    public void addSection(String capt, List<InstructionList.InstructionParam> value) {
        // Inflated without a parent because it is attached to summaryContainer only after the
        // items are known.
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.detail_item_container_layout, null);
        LinearLayout container = (LinearLayout) layout.findViewById(R.id.detail_generic_item_container_cntItems);
        addHeader(container,capt);
        for(InstructionList.InstructionParam v : value) {
            if (v.getValue().equalsIgnoreCase("02") || v.getValue().equalsIgnoreCase("71")) {
                // The caption is passed as null, so the bullet shows only the key. An empty key
                // adds nothing.
                addBulletItem(container,null,v.getKey());
            }
            else {
                addRow(container,null,v.getKey());
            }

        }
        // The section is attached only when the container has children after the loop.
        if (container.getChildCount() > 0) summaryContainer.addView(layout);
    }

    /**
     * Adds a bold red bullet item; nothing is added when the value is empty.
     * @param container
     * @param caption
     * @param value
     */
    private void addBulletItem(LinearLayout container, String caption, String value) {
        if(TextUtils.isEmpty(value)) return;

        //-- Set layout and caption/value or hide.
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.detail_item_default_bullet_layout,container,false);
        TextView captionView = (TextView) layout.findViewById(R.id.detail_generic_item_txtCaption);
        if(!TextUtils.isEmpty(caption)) {
            captionView.setText(caption);
        }
        else captionView.setVisibility(View.GONE);

        //-- Define text and add view.
        TextView valueView = (TextView) layout.findViewById(R.id.detail_generic_item_txtValue);
        valueView.setText(value);
        valueView.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.red));
        // Derives from the view's current typeface, so the family is kept and only bold is added.
        valueView.setTypeface(Typeface.create(valueView.getTypeface(), Typeface.BOLD));
        container.addView(layout);

    }

}
