package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import kam.android.ids.R;

public class SignatureLoadingEquipmentFragment extends BaseScanFragment implements EquipmentSummaryView {

    private EquipmentAdapter3 adapter;

    @Override
    protected ScanPresenter2 createPresenter(Bundle bundle) { return buildPresenter(bundle); }

    public SignatureLoadingEquipmentFragment() {
        super(SignatureLoadingEquipmentFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View subscription, Bundle bundle) {
        super.onViewCreated(subscription, bundle);
        // Created only once, so a recreated view reuses the same adapter and its items.
        if (adapter == null) adapter = new EquipmentAdapter3(getContext());
        ListView view = (ListView) findView(R.id.signature_loading_equipment_summary_lstLoadingEquipment);
        view.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() { return R.layout.signature_loading_equipment_summary_layout; }

    protected EquipmentSummaryContract buildPresenter(Bundle bundle) {
        // The arguments must carry a long array under "ids".
        long[] longs = getArguments().getLongArray("ids");
        return new EquipmentSummaryPresenter(this, PrimitiveListUtils.toLongList(longs), new OrderSourceImpl(StoreHolder2.Instance.getStore()), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void showItems(List<LoadingEquipmentItem> items) {
        adapter.setItems(items);
        // Sent only after the adapter holds the new items.
        EventBus.getDefault().post(new SignatureRefreshEvent());
    }
}
