/*
 * Hosts the dashboard grid and acts as the view for a DashboardPresenter. The presenter fills the
 * grid through setItems. setItems creates one ItemAdapter2 on first use, binds each item to the
 * grid and passes the list to the adapter. After that, resume starts every item, pause unregisters
 * them and destroy stops them. The other view methods turn presenter requests into text updates,
 * toasts, dialogs or an OrderSelectionActivity launch, whose result goes back to the presenter.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;


public class DashboardActivity extends BaseActivity2 implements ItemsView {
    private GridView dashboardGrid;
    private TextView depotValueText;
    private TextView deviceValueText;

    /**
     * Builds the presenter with this activity as its view, plus a data provider over the
     * StoreHolder2 store and the ConfigHolder2 API. createPresenter returns this object, so it is
     * what the presenter field holds.
     */
    protected DashboardView applyEnterTransition(Bundle bundle) {
        return new DashboardPresenter(this, new AppDataProvider(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle bundle) {
        return applyEnterTransition(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dashboard_layout;
    }

    @Override
    protected boolean hasNotificationSupport() {
        return true;
    }

    @Override
    public void initViews() {
        deviceValueText = (TextView) findViewById(R.id.dashboard_txtDeviceValue);
        depotValueText = (TextView) findViewById(R.id.dashboard_txtDepotValue);
        dashboardGrid = (GridView) findViewById(R.id.grdDashboard);
        dashboardGrid.setOnItemClickListener(new DashboardItemClickListener(this));
        dashboardGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    @Override
    protected void onPause() {
        EventBus eventBus = EventBus.getDefault();
        RegistrationStoppedEvent registrationStoppedEvent = new RegistrationStoppedEvent();
        eventBus.post(registrationStoppedEvent);
        int i = 0;
        // Reads the adapter that setItems creates, so setItems must have run before the activity
        // is paused.
        while (i < adapter.getCount()) {
            adapter.getItemAt(i).unregister();
            i++;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItemAt(i).stop();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String str) {
        // Error text is written into the device value field.
        deviceValueText.setText(str);
    }

    @Override
    public void showTitle(String str) {
        depotValueText.setText(str);
    }

    @Override
    public void showMessage(String str) {
        showToast(str);
    }

    @Override
    public void hideEmpty() {
        showToast(getString(R.string.associated_stop_already_closed));
    }

    @Override
    public void addItem(DashboardItem dashboardItem) {
        // Leaves the grid unchanged and only shows the item's hint for new items as a toast.
        showToast(dashboardItem.getHintWhenNew());
    }

    /**
     * Stays null until the first setItems call, then one instance is kept.
     */
    ItemAdapter2 adapter;

    @Override
    public void showEmpty() {
        showToast(getString(R.string.associated_stop_already_closed));
    }

    @Override
    public void setItems(List<DashboardItem> list) {
        // The adapter is created and attached once; later calls keep it and only replace its list.
        if (adapter == null) {
            adapter = new ItemAdapter2();
            dashboardGrid.setAdapter(adapter);
        }
        for (DashboardItem bindView : list) {
            bindView.bindView(dashboardGrid);
        }
        adapter.setItems(list);
    }

    @Override
    public void showHint(String str) {
        showMessageDialog(getString(R.string.route_preview_no_stop_found_for_barcode, str), null, new ScanResultCallback());
    }

    @Override
    public void finish2() {
        showToast(getString(R.string.waiting_period_toast_status_set));
    }

    @Override
    public void clear() {
        showConfirmationDialog(getString(R.string.app_name), getString(R.string.infrastructure_question_perform_logout), new LoadCallback(this), null);
    }

    @Override
    public void showInfo(DialogEvent dialogEvent) {
        showConfirmationDialog(getString(R.string.dialog_warning), getString(R.string.dashboard_begin_stop_warning_geofence), new DialogCallback(this, dialogEvent), new ScanResultCallback());
    }

    @Override
    public void showPage(List<Long> list, Integer num, int i) {
        Intent intent = new Intent(this, OrderSelectionActivity.class);
        // The Integer resolves to the Serializable overload of putExtra, so a null package type is
        // stored rather than unboxed. The request code i comes back through onActivityResult.
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(list));
        intent.putExtra("packageType", num);
        startActivityForResult(intent, i);
    }

    @Override
    public void showDetail(String str, DialogEvent dialogEvent) {
        // TextUtils.isEmpty is true for both null and "", so a missing value shows the quantity-1
        // plural. Any non-empty value shows the package-scanned text instead.
        showConfirmationDialog(getString(R.string.action_begin_stop), TextUtils.isEmpty(str) ? getResources().getQuantityString(R.plurals.stop_question_merge_into_current_process, 1) : getString(R.string.stop_question_merge_into_current_process_package_scanned), new ActionCallback(this, dialogEvent), new ScanResultCallback());
    }

    @Override
    public void getActionState() {
        showToast(getString(R.string.stop_begin_unconfirmed_changes_detected));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A mode request is posted after the base resume, then each item is started from the
        // adapter that setItems created.
        EventBus.getDefault().post(new ModeRequest());
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItemAt(i).start();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // The presenter field holds the DashboardPresenter from applyEnterTransition, which is a
        // DashboardView, so this cast holds.
        super.onActivityResult(i, i2, intent);
        ((DashboardView) presenter).handleResult(i, i2, intent);
    }
}
