/*
 * Screen for editing one swap-body inventory record: its remark, its damage list and its photos,
 * with a command bar action to continue. The presenter is built from the launching intent's
 * extras. It drives the screen through showInventory, which redraws everything from the current
 * DamageReport. Button taps, remark input, damage-row menus and activity results go back to the
 * InventoryEditActions presenter through small listener classes. The views are looked up in
 * initViews and must exist before showInventory is first called.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class InventoryEditActivity extends BaseActivity2 implements InventoryEditView, DamageListAdapter.DamageClickListener {
    /**
     * Shared, fixed menu for a damage row, holding only the delete entry. RemoveDamageCallback
     * ignores which entry was picked.
     */
    private static final List<ChoiceItem> damageMenuItems = new DeleteMenuItems();
    /**
     * Repository handed to the save use case when the presenter is built.
     */
    private final TrackingRepository dataProvider = new DatabaseTrackingRepository();
    /**
     * Typed reference to the presenter built in buildPresenter. The listener classes cast the base
     * presenter field instead.
     */
    InventoryEditPresenter presenter5;
    CountableEditText remarkEdit;
    protected EmptyAwareRecyclerView damageList;
    protected DamageListAdapter damageAdapter;
    protected Button addDamageButton;
    protected Button addPhotoButton;
    protected TextView emptyText;
    private GridView photoGrid;
    private PhotoGridAdapter2 photoAdapter;
    private TextView swapBodyText;
    private ImageView gpsIcon;
    private CommandBar toolbar;

    public InventoryEditActivity() {
        super(InventoryEditActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yardinventory_edit_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected InventoryEditActions buildPresenter(Bundle bundle) {
        final GlobalTaskProvider subscribeScheduler = new GlobalTaskProvider();
        final DefaultTaskProvider observeScheduler = new DefaultTaskProvider();
        // The intent extras must not be null and must carry the serialized inventory under
        // "inventory_data", because the presenter reads them in its constructor.
        presenter5 = new InventoryEditPresenter(this, new SaveTrackingUseCaseImpl(dataProvider), new DefaultValidationRules(), subscribeScheduler, observeScheduler, getIntent().getExtras());
        return presenter5;
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.yardinventory_swapbody_editing);
        swapBodyText = (TextView) findViewById(R.id.txt_swapbody);
        gpsIcon = (ImageView) findViewById(R.id.yardinventory_gps_quality);

        // The save callback calls saveInventory on the presenter when the command bar item is
        // tapped.
        toolbar = CommandBar.createForActivity(this, new SaveActionCallback(this));

        remarkEdit = (CountableEditText) findViewById(R.id.editTxt_remark);
        // The remark length limit comes from the inventory plugin's settings. getInventoryPlugin
        // throws if no plugin is registered.
        remarkEdit.setMaxCharacters(getInventoryPlugin().getSettings().getMaxLength());
        remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));
        remarkEdit.setOnEditorActionListener(new RemarkEditorActionListener3(this));

        addDamageButton = (Button) findViewById(R.id.btn_add_damage);
        addDamageButton.setOnClickListener(new AddDamageClickListener2(this));


        addPhotoButton = (Button) findViewById(R.id.btn_add_photo);
        addPhotoButton.setOnClickListener(new AddPhotoClickListener2(this));

        damageAdapter = new DamageListAdapter(this);
        damageAdapter.setClickListener(this);
        damageList = (EmptyAwareRecyclerView) findViewById(R.id.lst_damages);

        emptyText = (TextView) findViewById(R.id.txt_empty_damages);

        // Both setAdapter and setEmptyView re-evaluate emptiness. No damages are set yet, so the
        // count is zero and the empty text shows until showInventory supplies records.
        damageList.setAdapter(damageAdapter);
        damageList.setEmptyView(emptyText);
        damageList.setLayoutManager(new LinearLayoutManager(this));
        photoGrid = (GridView) findViewById(R.id.photo_gridview);
    }

    @Override
    public void showInventory(DamageReport inventory) {
        swapBodyText.setText(inventory.getDamageType().getRegistrationNumber());

        // 2 = GPS fix, 1 = network location
        if (inventory.getDamageType().getStatus() == 2) {
            gpsIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_gps_green));
        } else if (inventory.getDamageType().getStatus() == 1) {
            gpsIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_gps_orange));
        } else {
            gpsIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_gps_red));
        }

        // The remark field is filled from the header's yard name, which is where submitRemark
        // stores the remark.
        remarkEdit.setText(inventory.getDamageType().getYardName());

        // Damage labels are resolved against the plugin's inventory config. It is passed along
        // with the records, so the adapter has both when binding.
        damageAdapter.setDamages(inventory.getDamageEntries(), getInventoryPlugin().getInventoryConfig());

        // The button reads as "edit" when photos exist and "add" otherwise. A null or empty photo
        // list counts as no photos.
        if (null != inventory.getSideDamages() && inventory.getSideDamages().size() != 0) {
            addPhotoButton.setText(getContext().getResources().getString(R.string.yardinventory_edit_photos));
        } else {
            addPhotoButton.setText(getContext().getResources().getString(R.string.yardinventory_add_photo));
        }

        // The grid adapter is created once and then cleared on every redraw, so repeated calls do
        // not duplicate photos.
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter2(getContext());
        }
        photoAdapter.clear();


        if (null != inventory.getSideDamages()) {
            for (StopRecord damage : inventory.getSideDamages()) {
                // Each photo record's start time serves as the photo id, and its stop code serves
                // as the file path.
                photoAdapter.addItem(new PhotoItem()
                        .setPhotoId(damage.getStartMillis())
                        .setPath(damage.getStopCode()));
            }
        }
        photoGrid.setAdapter(photoAdapter);
        showContinueButton();
    }

    protected YardInventoryPlugin getInventoryPlugin() {
        // Takes the first registered YardInventoryPlugin. An empty registry raises
        // ErrorCodeException 2000.
        List<YardInventoryPlugin> plugins = PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class);
        if (plugins.isEmpty())
            throw new ErrorCodeException(2000).withDetail("couldn't find IYardInventoryPlugin in PluginContainer");
        return plugins.get(0);
    }

    @Override
    protected void onDestroy() {
        // Clears the adapter's listener, so rows created afterwards no longer call back into this
        // activity.
        damageAdapter.setClickListener(null);
        super.onDestroy();
    }

    @Override
    public void onMenuClick(int damageIndex) {
        // Opens the delete menu for the tapped row. The callback carries the row index that is
        // later passed to removeDamageAt.
        showListDialog(getContext().getResources().getString(
                R.string.swapbody_damage_context_title),
                damageMenuItems, new RemoveDamageCallback(this, damageIndex), new ScanResultCallback());
    }

    private void showContinueButton() {
        // Command bar item with action 0, the continue label and the last-step icon. Tapping it
        // reaches saveInventory through SaveActionCallback.
        setState(new CommandBarItem().setAction(0)
                .setLabel(getString(R.string.yardinventory_continue))
                .setIconRes(R.drawable.ic_action_last_step));
    }

    @Override
    public CommandBarItem getState() {
        return toolbar.getItem();
    }

    @Override
    public void setState(CommandBarItem state) {
        toolbar.setItem(state);
    }

    @Override
    public void setEnabled(boolean enabled) {
        toolbar.setHidden(enabled);
    }

    @Override
    public void setVisible(boolean enabled) {
        toolbar.setEnabled(enabled);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded after the base handling. The presenter acts only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        ((InventoryEditActions) presenter).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }
}
