/*
 * Dialog-style activity that shows one container's summary. createPresenter builds an
 * ItemsPresenter for the "id" extra, initViews looks up the views, and the presenter then pushes
 * data in through showDetail and showSummaryCounts. showDetail fills the header, counts and
 * attributes, and leaves the release rows to showReleaseStatus. Both paths build their rows with
 * addStatusRow and clear the target container first, so a repeated call replaces the rows rather
 * than appending. bindButtons finishes the activity for any result code.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContainerDetailActivity extends BaseDialogActivity implements ItemsView2 {

    /**
     * Shown or hidden by both showDetail and showSummaryCounts, so whichever of them runs last
     * decides its visibility.
     */
    private ViewGroup summaryContainer;
    private View releaseDividerView;
    private ViewGroup releaseSection;
    private TextView noItemsText;
    private TextView externalIdText;
    private TextView stopProgressText;
    private View statusDividerView;
    private ViewGroup statusContainer;
    private TextView numOrdersText;
    private TextView numPackagesText;
    private AttributeContainer attributesView;
    private ImageButton closeButton;
    private ImageView headerImage;
    private TextView headerText;
    private TextView subHeaderText;
    private TextView typeText;

    public ContainerDetailActivity() {
        super(ContainerDetailActivity.class.getName());
    }

    @Override
    protected DialogEvents createPresenter() {
        return applyDimAmount();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.container_detail_summary_layout;
    }

    @Override
    protected void initViews() {
        summaryContainer = (ViewGroup) findViewById(R.id.container_detail_summary_cntSummary);
        noItemsText = (TextView) findViewById(R.id.container_detail_summary_txtNoItems);
        headerImage = (ImageView) findViewById(R.id.container_detail_dialog_imgHeader);
        headerText = (TextView) findViewById(R.id.container_detail_dialog_txtHeader);
        subHeaderText = (TextView) findViewById(R.id.container_detail_dialog_txtSubHeader);
        closeButton = (ImageButton) findViewById(R.id.container_detail_dialog_btnClose);
        closeButton.setOnClickListener(new ExitClickHandler(this));
        typeText = (TextView) findViewById(R.id.container_detail_dialog_txtType);
        externalIdText = (TextView) findViewById(R.id.container_detail_dialog_txtExternalId);
        attributesView = (AttributeContainer) findViewById(R.id.container_detail_dialog_cntAttributes);
        stopProgressText = (TextView) findViewById(R.id.container_detail_dialog_txtStopProgress);
        numOrdersText = (TextView) findViewById(R.id.container_detail_dialog_txtNumOrders);
        numPackagesText = (TextView) findViewById(R.id.container_detail_dialog_txtNumPackages);
        statusContainer = (ViewGroup) findViewById(R.id.container_detail_dialog_cntStatus);
        statusDividerView = findViewById(R.id.container_detail_dialog_cntStatus_divider);
        releaseSection = (ViewGroup) findViewById(R.id.container_detail_dialog_release_section);
        releaseDividerView = findViewById(R.id.container_detail_dialog_release_section_divider);
    }

    /**
     * Ignores resultCode, so any button result simply closes the dialog.
     */
    @Override
    protected void bindButtons(int resultCode) {
        finish();
    }

    /**
     * Requires the launching intent to carry extras. Bundle.getLong yields 0 when "id" is absent,
     * so a missing id reaches ItemsPresenter as 0 instead of failing here.
     */
    protected ItemsDialogPresenter applyDimAmount() {
        Bundle extras = getIntent().getExtras();
        long itemId = extras.getLong("id");
        return new ItemsPresenter(this, itemId,
                new RouteService(), new GlobalTaskProvider(),
                new DefaultTaskProvider(),
                DataProviderLocator.Instance.getDataProvider());
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A null summary switches to the no-items text; otherwise the layout is filled from top to
     * bottom.
     */
    @Override
    public void showDetail(ItemsBuilder summary) {
        if (summary == null) {
            summaryContainer.setVisibility(View.GONE);
            noItemsText.setVisibility(View.VISIBLE);
        } else {
            noItemsText.setVisibility(View.GONE);
            summaryContainer.setVisibility(View.VISIBLE);
            externalIdText.setText(summary.getLabel());
            // Only a total of 0 sets the loading header image, title and type text; any other
            // total leaves those views as the layout or an earlier call left them.
            switch (summary.getTotal()) {
                case 0:
                    headerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_loading_large));
                    // The drawable's resource entry name is reused as its accessibility
                    // description.
                    headerImage.setContentDescription(getResources().getResourceEntryName(R.drawable.ic_loading_large));
                    headerImage.setVisibility(View.VISIBLE);
                    headerText.setVisibility(View.VISIBLE);
                    headerText.setText(R.string.terminal_container_summary_title);
                    typeText.setText(R.string.terminal_container_summary_type_loading);
                    break;
            }
            // Start, end and page are shown as plain decimal strings in the stop-progress, orders
            // and packages fields.
            stopProgressText.setText(String.valueOf(summary.getStart()));
            numOrdersText.setText(String.valueOf(summary.getEnd()));
            numPackagesText.setText(String.valueOf(summary.getPage()));
            // Cleared before the views are added again, so a repeated showDetail does not stack
            // duplicate attribute views.
            attributesView.removeAllViews();
            new ItemAttributeRenderer().addAttributeViews(getContext(), attributesView, summary.getEntries());
            // Emptied here and refilled by showReleaseStatus, which also decides whether the
            // section is visible.
            releaseSection.removeAllViews();
            showReleaseStatus(summary);
        }
    }

    /**
     * Adds at most two rows and takes one branch only: passengers == 2 wins over any status, then
     * status "1" means released and "2" means denied. Example: passengers 2 with status "1" yields
     * only the pending row; passengers 0 with status "3" yields no row and hides both the section
     * and its divider.
     */
    private void showReleaseStatus(ItemsBuilder summary) {
        boolean added = false;
        if (summary.getMeta().getPassengers() == 2) {
            added = true;
            addStatusRow(releaseSection, R.drawable.ic_terminal_status_pending_release, null,
                    getResources().getString(R.string.filter_release_status_pending), false);
        } else if (summary.getMeta().getStatus().equals("1")) {
            added = true;
            addStatusRow(releaseSection, R.drawable.ic_terminal_status_handled, null,
                    getResources().getString(R.string.filter_release_status_released), false);

            // The instruction row is added only for non-empty text, and its icon colour follows
            // the released or denied branch.
            if (!TextUtils.isEmpty(summary.getMeta().getInstruction())) {
                addStatusRow(releaseSection, R.drawable.ic_instruction_green, null,
                        summary.getMeta().getInstruction(), false);
            }
        } else if (summary.getMeta().getStatus().equals("2")) {
            added = true;
            addStatusRow(releaseSection, R.drawable.ic_terminal_status_rejected, null,
                    getResources().getString(R.string.filter_release_status_denied), false);
            if (!TextUtils.isEmpty(summary.getMeta().getInstruction())) {
                addStatusRow(releaseSection, R.drawable.ic_instruction_red, null,
                        summary.getMeta().getInstruction(), false);
            }
        }
        // Section and divider share visibility, so an empty section leaves no stray divider
        // behind.
        releaseSection.setVisibility(added ? View.VISIBLE : View.GONE);
        releaseDividerView.setVisibility(added ? View.VISIBLE : View.GONE);
    }

    /**
     * Each of the five counts adds a row only when it is positive, with the plural form chosen by
     * that count. The first three rows use status icons in the default colour; the last two have
     * no icon and red text. Example: stopId 3, latitude 0 and order 1 give a handled row "3" and a
     * red partially-handled row "1".
     */
    @Override
    public void showSummaryCounts(StopInfo2 summary) {
        if (summary == null) {
            summaryContainer.setVisibility(View.GONE);
        } else {
            summaryContainer.setVisibility(View.VISIBLE);
            // Rows from earlier calls are removed first, so each call shows only the current
            // counts.
            statusContainer.removeAllViews();
            if (summary.getStopId() > 0)
                addStatusRow(statusContainer, R.drawable.ic_status_handled,
                        String.valueOf(summary.getStopId()),
                        getResources().getQuantityString(R.plurals.loading_summary_orders_handled,
                                summary.getStopId()), false);
            if (summary.getLatitude() > 0)
                addStatusRow(statusContainer, R.drawable.ic_status_handled_exception,
                        String.valueOf(summary.getLatitude()),
                        getResources().getQuantityString(R.plurals.loading_summary_orders_handled_with_exception,
                                summary.getLatitude()), false);
            if (summary.getLongitude() > 0)
                addStatusRow(statusContainer, R.drawable.ic_status_hindrance,
                        String.valueOf(summary.getLongitude()),
                        getResources().getQuantityString(R.plurals.loading_summary_orders_missing,
                                summary.getLongitude()), false);
            if (summary.getOrder() > 0)
                addStatusRow(statusContainer, 0, String.valueOf(summary.getOrder()),
                        getResources().getQuantityString(R.plurals.loading_summary_orders_partially_handled,
                                summary.getOrder()), true);
            if (summary.getRouteId() > 0)
                addStatusRow(statusContainer, 0, String.valueOf(summary.getRouteId()),
                        getResources().getQuantityString(R.plurals.loading_summary_orders_not_handled,
                                summary.getRouteId()), true);
        }

    }

    @Override
    public void showOperationCancelled() {
        // Shows the cancellation text without a title; OperationCancelledHandler receives the
        // dialog result.
        showDialog(null, getString(R.string.operation_list_info_content_operation_list_cancelled), new OperationCancelledHandler(this), null);
    }

    /**
     * Builds one row from terminal_release_loading_list_status_layout and appends it to container.
     * An icon of 0 leaves the image empty, a null count hides the number, and isError paints both
     * the number and the description red.
     */
    private void addStatusRow(ViewGroup container, int icon, String count, String description, boolean isError) {
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout row = (LinearLayout) layoutInflater.inflate(R.layout.terminal_release_loading_list_status_layout, null);
        ImageView imageView = (ImageView) row.findViewById(R.id.terminal_release_imgStatus);
        if (icon > 0) {
            imageView.setImageDrawable(getResources().getDrawable(icon));
            imageView.setContentDescription(getResources().getResourceEntryName(icon));
        } else {
            imageView.setImageDrawable(null);
        }
        // colorId stays 0 when isError is false, and 0 serves as the marker for keeping the
        // layout's own text colour.
        int colorId = 0;
        if (isError)
            colorId = getResources().getColor(R.color.red);
        TextView numOrdersText = (TextView) row.findViewById(R.id.terminal_release_txtNumOrders);
        if (count == null) {
            numOrdersText.setVisibility(View.GONE);
        } else {
            numOrdersText.setText(count);
            if (colorId != 0)
                numOrdersText.setTextColor(colorId);
        }
        TextView numOrdersDescription = (TextView) row.findViewById(R.id.terminal_release_txtNumOrdersDescription);
        numOrdersDescription.setText(description);
        if (colorId != 0)
            numOrdersDescription.setTextColor(colorId);
        container.addView(row);
    }
}
