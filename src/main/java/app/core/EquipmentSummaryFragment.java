/*
 * Shows a summary list of loading equipment. It builds an EquipmentSummaryPresenter from the "ids"
 * argument array and binds one EquipmentAdapter to the list. When the presenter calls showItems,
 * it fills the adapter and posts a SignatureRefreshEvent.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

public class EquipmentSummaryFragment extends BaseScanFragment implements EquipmentSummaryView {
    private EquipmentAdapter adapter;
    private ListView listView;

    public EquipmentSummaryFragment() {
        super(EquipmentSummaryFragment.class.getSimpleName());
    }

    @Override
    protected ScanPresenter2 createPresenter(final Bundle state) {
        return providePresenter(state);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.signature_loading_equipment_summary_layout;
    }

    protected EquipmentSummaryContract providePresenter(final Bundle args) {
        final long[] ids = aM_().getLongArray("ids");
        // By constructor order, GlobalTaskProvider is the subscribe-scheduler provider and
        // DefaultTaskProvider the observe-scheduler provider; orders come from an OrderSourceImpl
        // over the StoreHolder2 store.
        return new EquipmentSummaryPresenter(this, PrimitiveListUtils.toLongList(ids),
                new OrderSourceImpl(StoreHolder2.Instance.getStore()),
                new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedState) {
        super.onViewCreated(view, savedState);

        // The adapter outlives view recreation, so a rebuilt view keeps the items already loaded.
        if (adapter == null) {
            adapter = new EquipmentAdapter(e());
        }

        listView = (ListView) findViewById2(R.id.signature_loading_equipment_summary_lstLoadingEquipment);
        listView.setAdapter(adapter);
    }

    @Override
    public void showItems(final List<LoadingEquipmentItem> items) {
        adapter.setItems(items);
        // The event is posted only after the adapter holds the new items.
        EventBus.getDefault().post(new SignatureRefreshEvent());
    }
}
