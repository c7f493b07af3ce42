/*
 * Base activity for the swap body screen. initViews looks up the form widgets, attaches the
 * capacity, remark, add-damage and apply listeners, and connects the damage list to a
 * DamageAdapter whose row menu clicks come back to onDamageClick. setEditable and setBusy2 toggle
 * the branch and customer sections as opposites. The command bar created in initViews backs
 * getState, setState, setEnabled and setVisible. The listeners reach the subclass presenter
 * through the presenter field.
 */
package app.core;

import kam.android.ids.R;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

public abstract class AbstractSwapBodyView
        extends BaseActivity2<NavigationPresenter>
        implements LoadableView<Session4>, DamageAdapter.DamageClickListener {
    protected TextView titleView;
    protected CountableEditText idInput;
    protected ImageView truckImage;
    protected RadioButton branchRadio;
    protected RadioButton customerRadio;
    protected TextView branchView;
    protected TextView branchNameView;
    protected TextView customerNameView;
    protected TextView customerStreetView;
    protected TextView customerZipView;
    protected TextView customerCityView;
    protected ImageButton customerMenuButton;
    protected EditText loadingCapacityInput;
    protected EditText remarkInput;
    protected Button addDamageButton;
    protected DamageAdapter damageAdapter;
    protected EmptyRecyclerView damagesList;
    protected TextView emptyDamagesView;

    protected AbstractSwapBodyView(String tag) {
        super(tag);
    }

    @Override
    protected void initViews() {
        titleView = (TextView)findViewById(R.id.txt_swapbody);
        idInput = (CountableEditText) findViewById(R.id.editTxt_id);
        truckImage = (ImageView) findViewById(R.id.img_truck_or_trailer);
        branchRadio = (RadioButton) findViewById(R.id.btn_branch);
        customerRadio = (RadioButton) findViewById(R.id.btn_customer);
        branchView = (TextView) findViewById(R.id.txt_branch);
        branchNameView = (TextView) findViewById(R.id.txt_branch_name);
        customerNameView = (TextView) findViewById(R.id.txt_customer_name);
        customerStreetView = (TextView) findViewById(R.id.txt_customer_street);
        customerZipView = (TextView) findViewById(R.id.txt_customer_zip);
        customerCityView = (TextView) findViewById(R.id.txt_customer_city);
        customerMenuButton = (ImageButton) findViewById(R.id.btn_customer_menu);
        loadingCapacityInput = (EditText) findViewById(R.id.editTxt_free_loading_capacity);
        // The capacity field reaches the presenter three ways: Enter key-up through
        // CapacityKeyListener, text changes, and editor actions.
        loadingCapacityInput.setOnKeyListener(new CapacityKeyListener(this));
        loadingCapacityInput.addTextChangedListener(new CapacityTextWatcher(this));
        loadingCapacityInput.setOnEditorActionListener(new InputSubmitListener(this));
        remarkInput = (EditText) findViewById(R.id.editTxt_remark);
        remarkInput.setOnKeyListener(new RemarkKeyListener(this));
        remarkInput.addTextChangedListener(new RemarkTextWatcher(this));
        remarkInput.setOnEditorActionListener(new RemarkActionListener(this));
        addDamageButton = (Button) findViewById(R.id.btn_add_damage);
        addDamageButton.setOnClickListener(new AddDamageClickListener(this));


        // Each row holder captures the click listener once, in its constructor, so the listener is
        // set right after the adapter is built and before any holder can exist.
        damageAdapter = new DamageAdapter(this);
        damageAdapter.setClickListener(this);
        damagesList = (EmptyRecyclerView) findViewById(R.id.lst_damages);
        emptyDamagesView = (TextView) findViewById(R.id.txt_empty_damages);
        damagesList.setAdapter(damageAdapter);
        damagesList.setEmptyView(emptyDamagesView);
        damagesList.setLayoutManager(new LinearLayoutManager(this));
        damagesList.addItemDecoration(new ListDividerDecoration(getContext()));
        // progressController is assigned only here, so getState, setState, setEnabled and
        // setVisible need initViews to have run first.
        progressController = CommandBar.createForActivity(this, new ApplyClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter's reference to this activity. Rows that are still alive then find no
        // listener, because their holders keep it only weakly.
        damageAdapter.setClickListener(null);
        super.onDestroy();
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    private CommandBar progressController;
    @Override
    public CommandBarItem getState() {
        return progressController.getItem();
    }

    @Override
    public void setState(CommandBarItem state) {
        progressController.setItem(state);
    }

    @Override
    public void setEnabled(boolean emptyState) {
        // The flag goes to setHidden, so true hides the command bar and false shows it.
        progressController.setHidden(emptyState);
    }

    @Override
    public void setVisible(boolean emptyState) {
        // The flag goes to the command bar's setEnabled, so true enables it.
        progressController.setEnabled(emptyState);
    }


    /**
     * Returns the first FeatureFactory registered in PluginRegistry. When none is registered it
     * throws ErrorCodeException 2000 rather than returning null.
     */
    protected FeatureFactory getTrackingPlugin() {
        List<FeatureFactory> plugins = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
        if (plugins.isEmpty()) {
            throw new ErrorCodeException(2000).withDetail("couldn't find ISwapBodyTrackingPlugin in PluginContainer");
        }
        return plugins.get(0);
    }


    @Override
    public void setEditable(boolean emptyState) {
        // True selects the branch radio, shows the branch fields and hides the customer fields;
        // false reverses the visibility. setBusy2 mirrors this for the customer side, so callers
        // pass the two opposite flags, as loadData does.
        branchRadio.setSelected(emptyState);
        setBranchInfoVisible(emptyState);
        updateLogoVisibility(!emptyState);
    }

    @Override
    public void setBusy2(boolean completed) {
        customerRadio.setSelected(completed);
        updateLogoVisibility(completed);
        setBranchInfoVisible(!completed);

    }

    protected void setBranchInfoVisible(boolean visible){
        // INVISIBLE rather than GONE keeps the hidden fields' space, so the layout does not shift
        // when the sections switch.
        branchView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        branchNameView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

    protected void updateLogoVisibility(boolean visible){
        customerNameView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        customerStreetView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        customerZipView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        customerCityView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        customerMenuButton.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * One static menu list is shared by every damage dialog and is only read here.
     */
    private static final List<ChoiceItem> damageMenuItems = new DamageMenuItems();
    @Override
    public void onDamageClick(int position) {
        // The row position is captured now, and DamageActionListener later receives the chosen
        // action id together with that position.
        showListDialog(getContext().getResources().getString(R.string.swapbody_damage_context_title), damageMenuItems,new DamageActionListener(this,position),new ScanResultCallback());
    }

}
