/*
 * Shows an order's packaging items as one card each, or an empty-state text when there are none.
 * onCreatePresenter builds a PackagingPresenter for the "id" argument, and that presenter calls
 * showPackaging once with all collected items. Each card gets a row per non-empty field, separated
 * by spacers, plus one shared row for the dimensions. The container and empty text are looked up
 * in onViewCreated, which must come first.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderPackagingFragment extends DetailItemBuilder implements PackagingView {

    private LinearLayout detailsContainer;

    private TextView emptyView;

    public OrderPackagingFragment() {
        super(OrderPackagingFragment.class.getName());
    }

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_detail_summary_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        this.detailsContainer = (LinearLayout) findView(R.id.order_detail_cntDetails);
        this.emptyView = (TextView) findView(R.id.order_detail_txtNoItems);
    }

    /**
     * GlobalTaskProvider and DefaultTaskProvider fill the presenter's subscribe and observe
     * scheduler slots, in that order, and ItemSource4 supplies the items.
     */
    protected PackagingPresenter onCreatePresenter(Bundle savedInstanceState) {

        long id = getArguments().getLong("id");

        return new PackagingPresenter(this,
                id,
                new ItemSource4(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    @Override
    public void showPackaging(PackagingSummary packagingSummary) {

        // A null summary or one with no items shows the empty text; getItems itself never returns
        // null.
        if (packagingSummary != null && !packagingSummary.getItems().isEmpty()) {

            emptyView.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.VISIBLE);
            // Old cards are removed so that a new summary replaces what was shown.
            detailsContainer.removeAllViews();

            for (PackagingSummary.PackagingItem packagingItem : packagingSummary.getItems()) {

                addPackagingItem(packagingItem);
            }

        } else {

            detailsContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one card; every row is skipped when its value is null or empty, since
     * TextUtils.isEmpty treats both alike.
     */
    private void addPackagingItem(PackagingSummary.PackagingItem packagingItem) {

        String mtdLabel;
        StringBuilder mtdText;

        LinearLayout itemView = (LinearLayout) getInflater().inflate(R.layout.detail_item_container_layout, detailsContainer, false);
        LinearLayout cntItems = (LinearLayout) itemView.findViewById(R.id.detail_generic_item_container_cntItems);

        // The three code blocks follow one pattern. Each looks up a label resource named
        // "packaging_type_" plus the code, prints "quantity code", and appends " (code-label)"
        // when a label is found. For quantity 3, code "BX" and label "Box" the row reads "3 BX
        // (BX-Box)"; a null quantity is printed as the text null.
        if (!TextUtils.isEmpty(packagingItem.getPrimaryCode())) {

            // A spacer precedes every row, including the first.
            addSpace(cntItems);

            mtdLabel = ResourceUtils.getStringResourceWithSuffix(getContext(),
                    "packaging_type_",
                    packagingItem.getPrimaryCode(),
                    null);

            mtdText = new StringBuilder();
            mtdText.append(packagingItem.getPrimaryQuantity()).append(" ").append(packagingItem.getPrimaryCode());
            if (!TextUtils.isEmpty(mtdLabel)) {
                mtdText.append(" (").append(packagingItem.getPrimaryCode()).append("-").append(mtdLabel).append(")");
            }

            // All three code rows share the same packaging-type caption.
            addRow(cntItems,
                    getResources().getString(R.string.order_detail_packaging_type),
                    mtdText.toString());
        }

        // Same pattern for the secondary code and quantity.
        if (!TextUtils.isEmpty(packagingItem.getSecondaryCode())) {

            addSpace(cntItems);

            mtdLabel = ResourceUtils.getStringResourceWithSuffix(getContext(),
                    "packaging_type_",
                    packagingItem.getSecondaryCode(),
                    null);

            mtdText = new StringBuilder();
            mtdText.append(packagingItem.getSecondaryQuantity()).append(" ").append(packagingItem.getSecondaryCode());
            if (!TextUtils.isEmpty(mtdLabel)) {
                mtdText.append(" (").append(packagingItem.getSecondaryCode()).append("-").append(mtdLabel).append(")");
            }

            addRow(cntItems,
                    getResources().getString(R.string.order_detail_packaging_type),
                    mtdText.toString());
        }

        // Same pattern for the tertiary code and quantity.
        if (!TextUtils.isEmpty(packagingItem.getTertiaryCode())) {

            addSpace(cntItems);

            mtdLabel = ResourceUtils.getStringResourceWithSuffix(getContext(),
                    "packaging_type_",
                    packagingItem.getTertiaryCode(),
                    null);

            mtdText = new StringBuilder();
            mtdText.append(packagingItem.getTertiaryQuantity()).append(" ").append(packagingItem.getTertiaryCode());
            if (!TextUtils.isEmpty(mtdLabel)) {
                mtdText.append(" (").append(packagingItem.getTertiaryCode()).append("-").append(mtdLabel).append(")");
            }

            addRow(cntItems,
                    getResources().getString(R.string.order_detail_packaging_type),
                    mtdText.toString());
        }

        if (!TextUtils.isEmpty(packagingItem.getNumber())) {
            addSpace(cntItems);
            addRow(cntItems, getResources().getString(R.string.order_detail_number), String.valueOf(packagingItem.getNumber()));
        }

        if (!TextUtils.isEmpty(packagingItem.getContent())) {
            addSpace(cntItems);
            addRow(cntItems, getResources().getString(R.string.order_detail_content), packagingItem.getContent());
        }

        if (!TextUtils.isEmpty(packagingItem.getWeight())) {
            addSpace(cntItems);
            // Weight is stored as text and gets its " kg" unit only here.
            addRow(cntItems, getResources().getString(R.string.order_detail_weight), packagingItem.getWeight() + " kg");
        }

        if (!TextUtils.isEmpty(packagingItem.getRemark())) {
            addSpace(cntItems);
            addRow(cntItems, getResources().getString(R.string.order_detail_remark), packagingItem.getRemark());
        }

        // The dimensions share one horizontal row; each has zero base width and weight 0.5, so the
        // row's width is split between them by weight.
        LinearLayout rowView = (LinearLayout) getInflater().inflate(R.layout.detail_item_container_2_layout, detailsContainer, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        // Length, width and height are text values shown with an " m" suffix.
        if (!TextUtils.isEmpty(packagingItem.getLength())) {
            addItem(rowView, getResources().getString(R.string.order_detail_length), packagingItem.getLength() + " m", params);
        }

        if (!TextUtils.isEmpty(packagingItem.getWidth())) {
            addItem(rowView, getResources().getString(R.string.order_detail_width), packagingItem.getWidth() + " m", params);
        }

        if (!TextUtils.isEmpty(packagingItem.getHeight())) {
            addItem(rowView, getResources().getString(R.string.order_detail_height), packagingItem.getHeight() + " m", params);
        }

        // The dimension row, with its spacer, is added only when at least one dimension was
        // present.
        if (rowView.getChildCount() > 0) {
            addSpace(cntItems);
            cntItems.addView(rowView);
        }

        // A card whose item had no displayable field is left out entirely.
        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(itemView);
        }
    }

}
