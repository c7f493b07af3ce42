/*
 * Fragment that lists stops grouped by route. Its presenter is built from the long array under
 * "ids" in the fragment arguments. showStopGroups rebuilds the details container with one section
 * per route, each holding a header and one bulleted row per stop id. onViewCreated must run first,
 * because it looks up the container and the no-items text that showStopGroups writes to. reload
 * and dismiss forward to the presenter's decline and accept.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class StopDetailFragment2 extends BaseScanFragment implements ScanCallbacks, StopsView {
    private TextView noItemsText;
    private LinearLayout detailsContainer;

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        return this.createScanPresenter(savedInstanceState);
    }

    public StopDetailFragment2() {
        // The name passed here is the same string getLabel returns.
        super(StopDetailFragment2.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instruction message is posted on every resume, not only the first.
        this.postMessage(R.string.stop_detail_instructions);
    }

    @Override
    public void showStopGroups(List<RouteStops> stopGroups) {
        // Earlier sections are cleared first; an empty list then only reveals the no-items text.
        this.detailsContainer.removeAllViews();
        if (stopGroups.size() == 0) {
            this.noItemsText.setVisibility(View.VISIBLE);
            return;
        }

        // Sections are appended to the now empty detailsContainer.
        this.noItemsText.setVisibility(View.GONE);
        for (RouteStops stopGroup : stopGroups) {
            this.addDetailSection(stopGroup.getRouteId(), stopGroup.getStopIds());
        }
    }

    private void addDetailSection(String routeId, List<String> stopIds) {
        // Inflated without a parent; the section is attached to detailsContainer only at the end.
        LinearLayout detailSection = (LinearLayout) getInflater().inflate(R.layout.detail_item_container_layout, null);
        LinearLayout listContainer = (LinearLayout) detailSection.findViewById(R.id.detail_generic_item_container_cntItems);
        this.addHeaderItem(listContainer, routeId);
        // Each stop id becomes one bullet row with a null caption.
        for (String stopId : stopIds)
            this.addDetailItem(listContainer, null, stopId);

        // addHeaderItem as defined here always adds one view, so a route with no stop ids still
        // gets a section that shows only its header.
        if (listContainer.getChildCount() > 0)
            this.detailsContainer.addView(detailSection);
    }

    protected void addDetailItem(LinearLayout container, String caption, String value) {
        // Inflating against the container with attachToRoot false gives the row the container's
        // layout parameters and leaves adding it to the next step.
        LinearLayout stopsContainer = (LinearLayout) getInflater().inflate(R.layout.detail_item_default_bullet_layout, container, false);
        ((TextView) stopsContainer.findViewById(R.id.detail_generic_item_txtCaption)).setText(caption);
        ((TextView) stopsContainer.findViewById(R.id.detail_generic_item_txtValue)).setText(value);
        container.addView(stopsContainer);
    }

    protected void addHeaderItem(LinearLayout container, String text) {
        View header = getInflater().inflate(R.layout.detail_header_item_layout, container, false);
        ((TextView) header.findViewById(R.id.detail_header_item_txtHeader)).setText(text);
        container.addView(header);
    }

    @Override
    public String getLabel() {
        return StopDetailFragment2.class.getName();
    }

    /**
     * The cast matches the CodDecisionPresenter type that createScanPresenter returns.
     */
    @Override
    public void reload() {
        ((CodDecisionPresenter) this.presenter).decline();
    }

    @Override
    public void dismiss() {
        ((CodDecisionPresenter) this.presenter).accept();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields must be set before showStopGroups runs, since it uses them directly.
        this.detailsContainer = (LinearLayout) this.findView(R.id.stop_detail_summary_cntDetails);
        this.noItemsText = (TextView) this.findView(R.id.stop_detail_summary_txtNoItems);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.stop_detail_summary_layout;
    }

    protected CodDecisionPresenter createScanPresenter(Bundle activityInstanceState) {
        long loadingEquipmentIds[] = this.getArgs().getLongArray("ids");
        // The presenter gets a StopFetcher, the id list and this fragment as its StopsView.
        StopsPresenter presenter = new StopsPresenter(
                new StopFetcher(),
                PrimitiveListUtils.toLongList(loadingEquipmentIds),
                this,
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
        return presenter;
    }
}
