/*
 * Shows an order's instructions as bullet rows, or an empty-state text when there are none.
 * createPresenter builds an OrderInstructionsPresenter for the "id" argument, and that presenter
 * calls showInstructions. The two views that showInstructions toggles are looked up in
 * onViewCreated, so it must not run earlier.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class OrderItemsFragment extends DetailItemBuilder implements OrderInstructionsView {

    protected LinearLayout itemsContainer;

    private TextView emptyView;

    public OrderItemsFragment() {
        super(OrderItemsFragment.class.getName());
    }

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_detail_summary_layout;
    }

    /**
     * Bundle.getLong returns 0 when the "id" key is absent.
     */
    protected OrderInstructionsPresenter onCreatePresenter(Bundle savedInstanceState) {

        long id = getArguments().getLong("id");

        return new OrderInstructionsPresenter(this,
                new LocalPageSource(id),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        this.itemsContainer = (LinearLayout) findView(R.id.order_detail_cntDetails);
        this.emptyView = (TextView) findView(R.id.order_detail_txtNoItems);
    }

    @Override
    public void showInstructions(List<Instruction> list) {

        if (list != null && !list.isEmpty()) {

            emptyView.setVisibility(View.GONE);
            itemsContainer.setVisibility(View.VISIBLE);
            // Clearing first makes a repeated call replace the earlier rows instead of adding to
            // them.
            itemsContainer.removeAllViews();

            addItemContainers(list);

        } else {

            itemsContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All instructions share one inflated container, with one unlabeled bullet row each. The
     * container was inflated without attaching, and it is attached only if at least one row was
     * added.
     */
    public void addItemContainers(List<Instruction> list) {

        LinearLayout itemView = (LinearLayout) getInflater().inflate(R.layout.detail_item_container_layout, itemsContainer, false);
        LinearLayout cntItems = (LinearLayout) itemView.findViewById(R.id.detail_generic_item_container_cntItems);

        for (Instruction instruction : list) {

            addBulletRow(cntItems, null, instruction.getText());
        }

        if (cntItems.getChildCount() > 0) {
            itemsContainer.addView(itemView);
        }
    }

}
