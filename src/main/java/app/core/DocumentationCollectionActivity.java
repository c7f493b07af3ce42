/*
 * Screen where counted loading records are reviewed and edited before confirmation. Its presenter
 * is a LoadingEquipmentClosurePresenter, which the adapter also uses as its row listener and which
 * CollectionStateListener asks to confirm the save. The intent action "START" selects the start
 * wording, and any other action selects the end wording. The presenter answers through showItems,
 * showNothingCounted, showError and finishWithResult. The last of these launches the confirmation
 * screen, whose result returns to the presenter through onActivityResult.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

public class DocumentationCollectionActivity extends BaseActivity2 implements LoadingEquipmentListView {
    private DocumentationAdapter adapter;
    /**
     * Set in buildPresenter from the intent action and read by initViews to choose the labels.
     */
    private boolean startMode;

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_equipment_documentation_collection_layout;
    }

    protected LoadingEquipmentPresenter2 buildPresenter(Bundle savedInstanceState) {
        startMode = "START".equals(getIntent().getAction());
        return new LoadingEquipmentClosurePresenter(this, new ItemSubmitter(ServiceLocator.INSTANCE.provider(), AppConfigProvider
                .Instance.getApiClient()),
                new GlobalTaskProvider(),
                new DefaultTaskProvider(), getIntent().getExtras());
    }

    @Override public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected void initViews() {

        // The cast requires the presenter from buildPresenter to implement
        // DocumentationRowListener; if it does not, a ClassCastException is thrown here.
        this.adapter =
                new DocumentationAdapter(getContext(), (DocumentationAdapter.DocumentationRowListener) presenter);
        TextView collectionAmount =(TextView) findViewById(R.id.loading_equipment_collection_amount);
        collectionAmount.setText(startMode ? R.string.loading_equipment_documentation_amount_loaded
        : R.string.loading_equipment_documentation_amount_unloaded);
        RecyclerView lstItems = (RecyclerView) findViewById(R.id.loading_equipment_collection_lstLoadingEquipment);
        lstItems.setLayoutManager(new LinearLayoutManager(this));
        lstItems.setAdapter(this.adapter);

        this.initCommandBar();
        setTitleAndSubtitleRes(R.string.loading_equipment_documentation_title,
                startMode ? R.string.loading_equipment_documentation_start
                : R.string.loading_equipment_documentation_end);
    }

    private void initCommandBar() {
        CommandBar actionHelper = CommandBar.createForActivity(this, new CollectionStateListener(this));
        actionHelper.setItem(new CommandBarItem().setAction(2));
    }

    @Override
    public void showItems(List<LoadingRecord> items) {
        this.adapter.setItems(items);
    }

    @Override
    public void finishWithResult(List<LoadingRecord> items, String remark, int code) {
        final Intent intent = new Intent(this, LoadingEquipmentConfirmationActivity.class);
        // The records go under "DATA" as the Object array that toArray builds, and the remark goes
        // under "REMARK".
        intent.putExtra("DATA", items.toArray());
        intent.putExtra("REMARK", remark);
        // The START or end action is passed on, so the confirmation screen runs in the same mode.
        intent.setAction(getIntent().getAction());
        // The presenter's code is used as the request code, and it comes back to the presenter in
        // onActivityResult.
        this.launchIntentForResult(intent, code);
    }

    @Override
    public void showNothingCounted() {
        // The answer goes to NoInputDialogCallback, which hands it to the presenter as submit or
        // cancel.
        showSecondaryMessageDialog(
                this.getString(R.string.loading_equipment_documentation_collection_dialog_message_no_input),
                new NoInputDialogCallback(this), null);
    }

    @Override
    public void showError() {
        showSecondaryMessageDialog(getString(
              R.string.loading_equipment_documentation_collection_dialog_message_back_pressed),
              new LoadingActionCallback(this), null);
    }


    @Override protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back finishes only when the presenter has items. Otherwise the press is used up and the
        // screen stays open, because super.onBackPressed is never called.
        if (((LoadingEquipmentPresenter2) presenter).hasItems()) {
            finishWithResult(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, and then the presenter gets the same result.
        super.onActivityResult(requestCode, resultCode, data);
        ((LoadingEquipmentPresenter2) presenter).onActivityResultHandled(requestCode, resultCode, data);
    }
}
