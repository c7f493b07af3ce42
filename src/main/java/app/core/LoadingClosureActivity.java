/*
 * Scan fragment for the loading-equipment closure screen. It builds a LoadingEquipmentPresenter6
 * from the order status ids in its arguments, forwards list taps and row menus to that presenter,
 * and renders the summary the presenter pushes into showError. Two child screens are started for
 * results: LoadingEquipmentActivity2 with request code 1, whose selected equipment id goes back to
 * the presenter as a search, and LoadingPickupActivity with request code 0, after which the
 * presenter's finishLoading runs.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import kam.android.ids.R;

public class LoadingClosureActivity extends BaseScanFragment implements LoadingEquipmentView3, ScanCallbacks
{

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState)
    {
        return createViewModel(savedInstanceState);
    }

    public LoadingClosureActivity()
    {
        super(LoadingClosureActivity.class.getName());
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.loading_equipment_closure_layout;
    }

    protected LoadingEquipmentView4 createViewModel(Bundle savedInstanceState)
    {
        // Reads the long array argument "orderStatusIds" and keeps the list so showProgress can
        // pass its first id; the arguments must be set before the presenter is created.
        orderStatusIds = PrimitiveListUtils.toLongList(getArguments().getLongArray("orderStatusIds"));
        return new LoadingEquipmentPresenter6(
                this,
                orderStatusIds,
                DataProviderLocator.Instance.getDataProvider(),
                new EquipmentRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        postMessageWithCode(R.string.loading_equipment_process_title, R.string.loading_equipment_pickup_dm_title);
        // Paired with onPause, which undoes this with EventBus.getDefault().unregister(this) and posts
        // RegistrationStoppedEvent, so both sides must change together.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new ModeRequest());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new RegistrationStoppedEvent());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        headerLayout = (LinearLayout) findViewById2(R.id.loading_equipment_closure_cntHeader);
        info1Text = (TextView) findViewById2(R.id.loading_equipment_closure_txtInfo1);
        info2Text = (TextView) findViewById2(R.id.loading_equipment_closure_txtInfo2);
        listView = (ListView) findViewById2(R.id.loading_equipment_closure_content_list);
        // Taps go through ClosureItemClickListener, which reads this fragment's adapter field;
        // that field may still be null here, since showError creates and attaches the adapter on
        // the first summary.
        listView.setOnItemClickListener(new ClosureItemClickListener(this));
        listView.setAdapter(adapter);
        ImageButton contextButton = (ImageButton) findViewById2(R.id.loading_equipment_closure_btnContextMenu);
        contextButton.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from showProgress and code 0 from showDeviationDialog.
        switch (requestCode)
        {
            case 1:
                // The selectedLoadingEquipment extra is read only on RESULT_OK; any other result
                // for code 1 changes nothing.
                if (resultCode == Activity.RESULT_OK)
                {
                    String nextId = data.getStringExtra("selectedLoadingEquipment");
                    ((LoadingEquipmentView4) presenter).onSearchSubmitted(nextId);
                }
                break;
            // Code 0 calls finishLoading whatever the result code was, so it runs for both
            // RESULT_OK and RESULT_CANCELED from the pickup screen.
            case 0:
                ((LoadingEquipmentView4) presenter).finishLoading();
                break;
        }
    }

    @Override
    public String getLabel()
    {
        // The label is LoadingEquipmentFragment2's class name, not this class's.
        return LoadingEquipmentFragment2.class.getName();
    }

    @Override
    public void reload()
    {
        ((LoadingEquipmentView4) presenter).showLoading();
    }

    @Override
    public void dismiss()
    {
        ((LoadingEquipmentView4) presenter).hideLoading();
    }

    @Override
    public void showError(LoadingEquipmentSummaryData summary)
    {
        // The adapter is built once, with row-menu and stop listeners bound to this fragment;
        // later summaries reuse it and only replace its items.
        if (adapter == null)
        {
            adapter = new LoadingEquipmentAdapter3(getContext(), new ClosureRowListener(this), new CodSummaryStopListener(this));
            listView.setAdapter(adapter);
        }
        adapter.setShowAddButton(summary.isAddAllowed());
        LoadingEquipmentCounts countSummary = summary.getCounts();
        info1Text.setText(countSummary.getTitle());
        info2Text.setText(countSummary.getSubtitle());
        headerLayout.setClickable(false);
        headerLayout.setEnabled(false);
        adapter.setItems(summary.getItems());
        EventBus.getDefault().post(new TaskReady());
    }

    @Override
    public void showProgress()
    {
        Intent intent = new Intent(getContext(), LoadingEquipmentActivity2.class);
        intent.putExtra("orderStatusId", orderStatusIds.get(0));
        launchIntentForResult(intent, 1);
    }

    @Override
    public void navigateBack()
    {
        ((LoadingEquipmentView4) presenter).saveAllStops();
    }

    @Override
    public void showOptionsDialog(String title, List<ChoiceItem> choiceItemList, DialogEvent event)
    {
        // The title is formatted with quantity 0, and the choice is handled by a
        // CodSummaryCallback built with this fragment and the given event.
        String txt = EquipmentTexts.formatWithQuantity(getContext(), title, 0);
        showChoiceDialog(txt, R.drawable.ic_alert_loading_equipment, choiceItemList, new CodSummaryCallback(this, event), null);
    }

    @Override
    public void showDeviationDialog()
    {
        Intent intent = new Intent(getContext(), LoadingPickupActivity.class);
        launchIntentForResult(intent, 0);
    }

    @Override
    public void hideProgress()
    {
        showMessageDialog("Error", "Falscher Barcode gescannt !", null, null);
    }

    @Override
    public void showEmptyState()
    {
        showDialogWithBody("Info", "Der Eintrag ist nicht editierbar !", null, null);
    }

    /**
     * Package-visible so ClosureItemClickListener and ClosureRowListener can read items by
     * position; null until the first showError.
     */
    LoadingEquipmentAdapter3 adapter;
    protected List<Long> orderStatusIds;
    private LinearLayout headerLayout;
    private TextView info1Text;
    private ListView listView;
    private TextView info2Text;
}
