/*
 * Shared screen for loading and unloading equipment. It shows one equipment item with out-of-truck
 * and into-truck counters, a not-changed count, buttons driven by a bitmask, a command bar and a
 * list of deviation rows built at runtime. The presenter, created by a subclass, pushes a
 * LoadingEquipmentState through setItemState. Button, editor, row, command-bar and back-key input
 * is forwarded to presenter methods. Rows are kept in itemViews by deviation code and stay in step
 * with deviationContainer; their listeners are attached on resume and detached on pause.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LoadingEquipmentBaseActivity
        extends BaseActivity2<ScanActivityView>
        implements LoadingEquipmentDeviationView, DeviationInputView.DeviationListener,
                   CommandBar.CommandListener {

    /**
     * Maps each deviation code to its row view. Each view is also a child of deviationContainer
     * and carries the same code as its tag, which the row callbacks read back. addOrUpdateItem and
     * removeStaleItems keep the map and the container in step.
     */
    private final Map<String, DeviationInputView> itemViews;

    private LinearLayout deviationContainer;
    /**
     * Focus sink: refocusInput requests focus here to pull it away from the edit fields and remark
     * inputs.
     */
    private View dummyView;
    protected TextView info1Text;
    protected TextView info2Text;
    protected TextView outOfTruckCaption;
    protected EditText outOfTruckEdit;
    protected TextView intoTruckCaption;
    protected EditText intoTruckEdit;
    protected TextView notChangedText;
    protected View notChangedContainer;
    protected Button outOfTruckAddButton;
    protected Button intoTruckAddButton;
    protected Button outOfTruckRemoveButton;
    protected Button intoTruckRemoveButton;
    protected Button addStatusButton;
    /**
     * Command bar created in initViews; getState, setState, setEnabled and setVisible delegate to
     * it, so none of them may run before initViews.
     */
    private CommandBar actionHelper;

    public LoadingEquipmentBaseActivity(String receiverId) {
        super(receiverId);
        // A HashMap gives no iteration order over rows; display order comes from the container
        // alone.
        itemViews = new HashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_equipment_process_layout;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    protected void onResume() {
        // Rows kept across a pause had their listener cleared in onPause, so each one gets this
        // activity back here. New rows are given it in addOrUpdateItem.
        super.onResume();
        for (DeviationInputView item : itemViews.values()) {
            item.setListener(this);
        }
    }

    @Override
    protected void onPause() {
        // Rows then lose their listener and remark focus, so they make no calls into the presenter
        // while the screen is paused.
        refresh();
        for (DeviationInputView item : itemViews.values()) {
            item.setListener(null);
            item.clearRemarkFocus();
        }

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to the presenter after the base class has handled it, so the
        // presenter decides what each request code means.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews() {
        // The command bar is created first; the rest binds views by id. Each edit field and button
        // gets a listener that holds this activity and reaches the presenter through
        // activity.presenter. Subclasses style captions after calling super.initViews, because
        // these fields are only assigned here.
        actionHelper = CommandBar.createForActivity(this, this);
        info1Text = (TextView) findViewById(R.id.loading_equipment_process_txtInfo1);
        info2Text = (TextView) findViewById(R.id.loading_equipment_process_txtInfo2);
        outOfTruckCaption = (TextView) findViewById(R.id.loading_equipment_process_txtOutOfTheTruckCaption);
        outOfTruckEdit = (EditText) findViewById(R.id.loading_equipment_process_txtOutOfTheTruck);
        outOfTruckEdit.setOnEditorActionListener(new OutOfTheTruckEditorListener(this));
        intoTruckCaption = (TextView) findViewById(R.id.loading_equipment_process_txtIntoTheTruckCaption);
        intoTruckEdit = (EditText) findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        intoTruckEdit.setOnEditorActionListener(new IntoTheTruckEditorListener(this));
        notChangedText = (TextView) findViewById(R.id.loading_equipment_process_txtNotChanged);
        dummyView = findViewById(R.id.loading_equipment_process_edtDummy);
        notChangedContainer = findViewById(R.id.loading_equipment_process_cntNotChanged);
        outOfTruckAddButton = (Button) findViewById(R.id.loading_equipment_process_btnOutOfTheTruckAdd);
        outOfTruckAddButton.setOnClickListener(new OutOfTheTruckAddListener(this));
        intoTruckAddButton = (Button) findViewById(R.id.loading_equipment_process_btnIntoTheTruckAdd);
        intoTruckAddButton.setOnClickListener(new IntoTheTruckAddListener(this));
        outOfTruckRemoveButton = (Button) findViewById(R.id.loading_equipment_process_btnOutOfTheTruckRemove);
        outOfTruckRemoveButton.setOnClickListener(new OutOfTheTruckRemoveListener(this));
        intoTruckRemoveButton = (Button) findViewById(R.id.loading_equipment_process_btnIntoTheTruckRemove);
        intoTruckRemoveButton.setOnClickListener(new IntoTheTruckRemoveListener(this));
        addStatusButton = (Button) findViewById(R.id.loading_equipment_process_btnAddStatus);
        addStatusButton.setOnClickListener(new AddStatusClickListener(this));

        deviationContainer = (LinearLayout)findViewById(R.id.loading_equipment_process_cntDeviationDescriptions);
    }

    /**
     * Moves focus to the dummy view and clears remark focus on every row. Each button handler and
     * onRemoveClicked calls this before the presenter, so a remark that is being edited loses
     * focus first.
     */
    final void refocusInput() {
        dummyView.requestFocus();
        getActionState();
    }

    /**
     * Maps the summary's limit to a command bar item. Ids 1, 2 and 3 all give action 1 but with
     * different label strings; 4 gives action 4 with no label; any other value, 0 included, gives
     * action -1. Example: limit 2 sets action 1 labelled with
     * loading_equipment_action_no_exchange.
     */
    public void onActionSelected(int action) {
        switch (action) {
            case 1:
                setState(new CommandBarItem()
                                 .setAction(1)
                                 .setLabel(getString(R.string.loading_equipment_action_next_one_to_one)));
                break;
            case 2:
                setState(new CommandBarItem()
                                 .setAction(1)
                                 .setLabel(getString(R.string.loading_equipment_action_no_exchange)));
                break;
            case 3:
                setState(new CommandBarItem()
                                 .setAction(1)
                                 .setLabel(getString(R.string.loading_equipment_action_next_deviation)));
                break;
            case 4:
                setState(new CommandBarItem()
                                 .setAction(4));
                break;
            default:
                setState(new CommandBarItem().setAction(-1));
                break;
        }
    }

    /**
     * Mode is a bitmask: bit 1 enables out-of-truck add, 2 out-of-truck remove, 4 into-truck add
     * and 8 into-truck remove; bit 16 shows the add-status button, otherwise it is GONE and takes
     * no space. Example: 21 = 16 + 4 + 1 enables both add buttons, disables both remove buttons
     * and shows add-status.
     */
    protected void updateButtons(int mode) {
        if ((mode & 2) == 2) {
            outOfTruckRemoveButton.setEnabled(true);
        } else {
            outOfTruckRemoveButton.setEnabled(false);
        }

        if ((mode & 8) == 8) {
            intoTruckRemoveButton.setEnabled(true);
        } else {
            intoTruckRemoveButton.setEnabled(false);
        }

        if ((mode & 4) == 4) {
            intoTruckAddButton.setEnabled(true);
        } else {
            intoTruckAddButton.setEnabled(false);
        }

        if ((mode & 1) == 1) {
            outOfTruckAddButton.setEnabled(true);
        } else {
            outOfTruckAddButton.setEnabled(false);
        }

        if ((mode & 16) == 16) {
            addStatusButton.setVisibility(View.VISIBLE);
        } else {
            addStatusButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStepIndicator(int step) {
        // The step is treated as a validation code: ValidationErrors.messageFor picks the message
        // resource, which is shown in a dialog under the validation-error title.
        String message = ResourceUtils.getString3(this, ValidationErrors.messageFor(step));

        showTwoLineDialog(getString(R.string.loading_equipment_validation_error_title), message,
                          null, new ScanResultCallback());
    }

    @Override
    public void setCount2(int error) {
        // Same kind of lookup through ValidationErrors.forCode, but the message is shown as a
        // toast instead of a dialog.
        showToast(ResourceUtils.getString3(this, ValidationErrors.forCode(error)));
    }

    @Override
    public void showStatusMessage(int messageCode, String barCode) {
        // messageCode is not used; barCode picks the row. If no row has that code nothing is
        // shown, otherwise the row displays the remark-required error.
        DeviationInputView item = itemViews.get(barCode);

        if (item != null) {
            item.setError(getString(R.string.remark_error_remark_required));
        }
    }

    @Override
    public void setItemState(LoadingEquipmentState item, boolean refresh) {
        // Both the equipment and the summary must be set on the state. Order: heading texts,
        // buttons from total, command from limit, counters, missing count, then rows.
        EquipmentInfo equipment = item.getEquipment();

        String title = EquipmentTexts.formatWithQuantity(this, equipment.getName(), equipment.getKind());
        info1Text.setText(title);

        info2Text.setText(equipment.getNote());

        updateButtons(item.getSummary().getTotal());
        onActionSelected(item.getSummary().getLimit());

        // Counters are written as plain decimal strings, which the editor listeners parse back
        // with Integer.parseInt.
        outOfTruckEdit.setText(String.valueOf(item.getSummary().getChanged()));
        intoTruckEdit.setText(String.valueOf(item.getSummary().getReady()));

        int missing = item.getSummary().getMissing();

        // Zero or a negative count hides the whole container. The text is only written while the
        // count is positive, so a hidden container may hold an old value.
        if (missing > 0) {
            notChangedText.setText(String.valueOf(item.getSummary().getMissing()));
            notChangedContainer.setVisibility(View.VISIBLE);
        } else {
            notChangedContainer.setVisibility(View.GONE);
        }

        // The refresh flag is passed on so updateItems can put focus on a remark field.
        updateItems(item.getSummary().getItems(), refresh);
    }

    /**
     * Reuses the row for an existing code and only refreshes its data. A new row gets the list
     * index as its view id, the code as its tag and this activity as listener, and is appended to
     * the end of the container. Existing rows keep their first id and position even if the list
     * order changes; if a code appears twice, the later item's data wins.
     */
    private void addOrUpdateItem(int index, DeviationItem item) {
        String key = item.getCode();
        DeviationInputView itemView;

        if (itemViews.get(key) == null) {
            itemView = new DeviationInputView(getContext());
            itemView.setId(index);
            itemView.setTag(key);
            itemView.setListener(this);

            itemViews.put(key, itemView);

            deviationContainer.addView(itemView);
        } else {
            itemView = itemViews.get(key);
        }

        itemView.setData(item);
    }

    /**
     * Rows whose code is no longer in the list are removed first; then each item is added or
     * updated in list order.
     */
    protected void updateItems(List<DeviationItem> items, boolean refresh) {
        removeStaleItems(items);

        for (int i = 0; i < items.size(); i++) {
            addOrUpdateItem(i, items.get(i));

            // With refresh set, the last child of the container asks for remark focus after each
            // item, so when the loop ends it is the last row that holds the request. The index
            // check skips this when the container has no children.
            int index = deviationContainer.getChildCount() - 1;

            if (refresh && index >= 0) {
                DeviationInputView view = (DeviationInputView)deviationContainer.getChildAt(index);

                view.focusRemark();
            }
        }
    }

    /**
     * Keys are gathered first and removed afterwards, because removing from itemViews while
     * iterating its keySet would throw ConcurrentModificationException. An empty list drops every
     * row. Each stored key is looked up in an ArrayList, so the cost grows with rows times items.
     */
    private void removeStaleItems(List<DeviationItem> items) {
        List<String> removedKeys = new ArrayList<>();

        if (items.isEmpty()) {
            removedKeys.addAll(itemViews.keySet());
        } else {
            List<String> actualKeys = new ArrayList<>(items.size());

            for (DeviationItem actualItem : items) {
                actualKeys.add(actualItem.getCode());
            }

            for (String storedKey : itemViews.keySet()) {
                if (!actualKeys.contains(storedKey)) {
                    removedKeys.add(storedKey);
                }
            }
        }

        for (String key : removedKeys) {
            // remove returns null only when the key is absent, which the check guards against.
            DeviationInputView item = itemViews.remove(key);

            if (item != null) {
                deviationContainer.removeView(item);
            }
        }
    }

    @Override
    public void onPlusClicked(DeviationInputView item, int quantity) {
        // Each row callback reads the deviation code from the view tag set in addOrUpdateItem.
        // Plus goes to showTitle, minus to showBarcode, remark to showResult and remove to
        // showMessage; the quantity arguments are not used.
        presenter.showTitle((String)item.getTag());
    }

    @Override
    public void onMinusClicked(DeviationInputView item, int quantity) {
        presenter.showBarcode((String)item.getTag());
    }

    @Override
    public void onRemarkChanged(DeviationInputView item, String remark) {
        presenter.showResult((String)item.getTag(), remark);
    }

    @Override
    public void onRemoveClicked(DeviationInputView item) {
        // Focus leaves the remark fields before the presenter handles the removal.
        refocusInput();

        presenter.showMessage((String)item.getTag());
    }

    /**
     * Command bar state is read and written through actionHelper.
     */
    @Override
    public CommandBarItem getState() {
        return actionHelper.getItem();
    }

    @Override
    public void setState(CommandBarItem state) {
        actionHelper.setItem(state);
    }

    @Override
    public void setEnabled(boolean enabled) {
        actionHelper.setHidden(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        actionHelper.setEnabled(visible);
    }

    @Override
    public void onCommand(CommandBarItem command) {
        // Every command item goes to the presenter's showScanner, whatever its action value.
        presenter.showScanner();
    }

    /**
     * Clears remark focus on every row; refocusInput is the only caller.
     */
    private void getActionState() {
        for (DeviationInputView item : itemViews.values()) {
            item.clearRemarkFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity here; what
        // happens is left to the presenter's clearInput.
        presenter.clearInput();
    }
}
