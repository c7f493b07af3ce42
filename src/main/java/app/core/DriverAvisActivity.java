/*
 * Driver AVIS screen that builds a RoutePresenter2 from the shared store, API and data-provider
 * singletons, and lists route stops. Button clicks, dialog answers and the back key go to the
 * presenter. The presenter calls back through the DriverAvisView methods to fill the list, show
 * option dialogs, open the phone AVIS screen for a stop and read the minutes field. initViews
 * creates the adapter and binds the input, so showRoutes and getQuantity need it to have run
 * first.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.Comparator;
import java.util.List;

import kam.android.ids.R;

public class DriverAvisActivity extends BaseActivity2 implements DriverAvisView {

    private CountableEditText quantityInput;
    private RouteListAdapter adapter;



    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    /**
     * This method is protected, so a subclass can supply another DriverAvisPresenter. The default
     * wraps the store and API in ItemStore2 and adds two task providers.
     */
    protected  DriverAvisPresenter onCreatePresenter(Bundle savedInstanceState) {
        return new RoutePresenter2(this,
                new ItemStore2(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()),
                new GlobalTaskProvider(), new DefaultTaskProvider(), DataProviderLocator.Instance.getDataProvider());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.driver_avis_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();

        setTitleRes(R.string.driver_avis_title);
    }


    @Override
    protected void initViews() {
        Button button = findViewById(R.id.driver_avis_btnPostponeNotification);
        button.setOnClickListener(new PostponeClickListener(this));

        quantityInput = findViewById(R.id.driver_avis_edtScheduleMinutes);

        ListView listView = findViewById(R.id.driver_avis_lstContent);
        // The adapter survives repeated initViews calls, so rebinding the views keeps the items
        // already set.
        if (adapter == null) {
            adapter = createAdapter();
        }
        listView.setAdapter(adapter);
    }

    private RouteListAdapter createAdapter() {
        return new RouteListAdapter(this, new DefaultRouteItemFactory());
    }

    @Override
    public void showRoutes(List<RouteStop> routeList) {
        adapter.setItems(routeList);
    }

    @Override
    public int getThemeResId() {
        // Applies the process theme as a side effect before returning the base class's theme id.
        setTheme(R.style.RioTheme_Process);
        return super.getThemeResId();
    }

    @Override
    public void setComparator(Comparator<RouteStop> comparator, boolean redraw) { }

    @Override
    public void showOptions(List<ChoiceItem> choiceItems, DialogEvent payload) {
        showOptionsDialog(getString(R.string.choose_an_option), choiceItems, payload);
    }

    @Override
    public void showFinished() {
        showToast(getString(R.string.phone_avis_finished));
    }

    /**
     * The presenter's onEmpty runs before the default back handling.
     */
    @Override
    public void onBackPressed() {
        ((DriverAvisPresenter) presenter).onEmpty();
        super.onBackPressed();
    }

    @Override
    public void showOptionsDialog(String title, List<ChoiceItem> actions, DialogEvent payload) {
        // ActionResultListener hands the chosen action and this same payload back to the
        // presenter's handleDialogEvent.
        showIndexedListDialog(title, R.drawable.ic_alert_stop, actions,
                new ActionResultListener(this, payload), new ScanResultCallback());
    }

    @Override
    public void openPhoneAvis(long stopId) {
        Intent intent = new Intent(getContext(), PhoneAvisActivity.class);
        // PhoneAvisActivity reads "stopId" from these extras. No "orderId" is put here, so its
        // getLong there yields 0.
        intent.putExtra("stopId", stopId);
        startActivity(intent);
    }

    @Override
    public Long getQuantity() {
        // An empty field returns null instead of a number. Any other text must be a decimal long,
        // otherwise Long.parseLong throws NumberFormatException; for example "15" gives 15.
        if (StringUtils.isEmpty(quantityInput.getText().toString())) {
            return null;
        }

        return Long.parseLong(quantityInput.getText().toString());
    }



}
