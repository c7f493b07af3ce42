/*
 * Screen that lists the loading equipment for one order status and returns the chosen entry. The
 * presenter built in initPresenter loads the list and calls showEquipmentList. A selection comes
 * back through finishWithSelection, which ends the activity with the result.
 */
package app.core;

import android.app.Activity;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

public class LoadingEquipmentActivity2 extends BaseActivity2 implements LoadingEquipmentListView2 {

    /**
     * Read from the launching intent in initPresenter and written back into the result intent.
     */
    private long orderStatusId;
    private TextView infoText;
    private ListView listView;

    EquipmentAdapter2 adapter;

    public LoadingEquipmentActivity2() {
        super(LoadingEquipmentActivity2.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_equipment_add_layout;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return initPresenter(savedInstanceState);
    }

    protected LoadingEquipmentView2 initPresenter(Bundle savedInstanceState) {
        // Requires the intent to carry an extras bundle; if the orderStatusId key is missing,
        // getLong reads it as 0.
        this.orderStatusId = getIntent().getExtras().getLong("orderStatusId");
        return new LoadingEquipmentPresenter4(this, this.orderStatusId, DataProviderLocator.Instance.getProvider(), new GlobalTaskProvider(), new DefaultTaskProvider(), new RecordRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()));
    }

    @Override
    protected void initViews() {
        this.infoText = (TextView) findViewById(R.id.loading_equipment_add_txtInfo1);
        this.listView = (ListView) findViewById(R.id.loading_equipment_add_lstLoadingEquipment);
        // Row clicks go to ItemClickListener8, which is given this activity.
        this.listView.setOnItemClickListener(new ItemClickListener8(this));
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    public void showEquipmentList(EquipmentList equipmentList) {
        this.infoText.setText(equipmentList.getTitle());
        // The adapter is created and attached only for the first list; later lists replace its
        // items.
        if (this.adapter == null) {
            this.adapter = new EquipmentAdapter2(this);
            this.listView.setAdapter(this.adapter);
        }
        this.adapter.setItems(equipmentList.getEquipment());
    }

    @Override
    public void finishWithSelection(String selection) {
        // The result carries the selected name under selectedLoadingEquipment, together with the
        // same orderStatusId read at start.
        setResultAndFinish(Activity.RESULT_OK, new Intent().putExtra("selectedLoadingEquipment", selection).putExtra("orderStatusId", this.orderStatusId));
    }
}
