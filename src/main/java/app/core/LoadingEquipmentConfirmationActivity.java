/*
 * Runs the screen that confirms loaded or unloaded equipment. It lists the records, takes a
 * remark, shows a barcode status and a signature panel, and forwards user actions to its
 * presenter. The intent action decides the mode, with START meaning loading, and the intent extras
 * give the presenter its initial items and remark. Remark, signature and command bar events reach
 * the presenter through small listener classes. The presenter calls back through the
 * LoadingEquipmentConfirmationView methods implemented here.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class LoadingEquipmentConfirmationActivity extends BaseActivity2 implements LoadingEquipmentConfirmationView {

    /**
     * Set from the intent action in onCreatePresenter; initViews reads it to choose the amount
     * label and subtitle.
     */
    private boolean startMode;

    private LoadingEquipmentAdapter2 adapter;
    private TextView barcodeView;
    private EditText remarkInput;

    /**
     * Package-private so SignatureListener2 can render it to a bitmap.
     */
    SignatureView signaturePanel;

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    protected LoadingEquipmentSignatureView onCreatePresenter(Bundle extras) {
        startMode = "START".equals(getIntent().getAction());
        // The presenter receives the intent extras, so a DATA object array and a REMARK string
        // passed by the caller become its initial items and remark.
        return new LoadingEquipmentConfirmationPresenter(this, new ItemSubmitter(ServiceLocator.INSTANCE.getDatabase(), AppConfigProvider.Instance.getApiClient()),
                ComponentHolder2.INSTANCE.getComponent().createLocator(), startMode, new GlobalTaskProvider(),
                new DefaultTaskProvider(), getIntent().getExtras());
    }

    @Override
    protected void initViews() {
        adapter = new LoadingEquipmentAdapter2(this);

        TextView amountView = (TextView) findViewById(R.id.loading_equipment_confirmation_amount);
        // Start mode labels the amount as loaded; otherwise it is labelled as unloaded.
        amountView.setText(startMode ? R.string.loading_equipment_documentation_amount_loaded
                : R.string.loading_equipment_documentation_amount_unloaded);

        RecyclerView recyclerView =
                (RecyclerView) findViewById(R.id.loading_equipment_confirmation_lstLoadingEquipment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        remarkInput = (EditText) findViewById(R.id.loading_equipment_confirmation_remark_input);
        remarkInput.addTextChangedListener(new RemarkTextWatcher(this));
        remarkInput.setOnEditorActionListener(new RemarkEditorActionListener4(this));

        barcodeView = (TextView) findViewById(R.id.loading_equipment_confirmation_scan_barcode);

        signaturePanel =
                (SignatureView) findViewById(R.id.loading_equipment_confirmation_signature_panel);
        // Every signature change or clear is pushed to the presenter through SignatureListener2.
        signaturePanel.setOnSignatureChangedListener(new SignatureListener2(this));

        // Adds the command bar whose single item, with action 1, makes ConfirmationListener call
        // the presenter's confirm.
        askStoragePermission();

        setTitleAndSubtitleRes(R.string.loading_equipment_documentation_title,
                startMode ? R.string.loading_equipment_documentation_start
                        : R.string.loading_equipment_documentation_end);
    }

    final SignatureHint getActionState() {
        // Missing extras fall back to the label PNG and a limit of 600; SignatureListener2 passes
        // the limit to the panel's toBitmap.
        String format = getIntent().getExtras().getString("format", "PNG");
        int maxCount = getIntent().getExtras().getInt("resolution", 600);
        return new SignatureHint().setLabel(format).setMaxCharacters(maxCount);
    }

    private void askStoragePermission() {
        CommandBar.CommandListener listener = new ConfirmationListener(this);
        CommandBar.createForActivity(this, listener)
                .setItem(new CommandBarItem().setAction(1));
    }

    /**
     * Back is handed to the presenter, which replies through returnResult instead of the activity
     * finishing itself.
     */
    @Override
    public void onBackPressed() {
        ((LoadingEquipmentSignatureView) presenter).onBack();
    }

    @Override
    public void showItems(List<LoadingRecord> data, String remark) {
        adapter.setItems(data);
        remarkInput.setText(remark);
    }

    @Override
    public void setBarcodeVisible(boolean visible) {
        barcodeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBarcodeScanned(boolean isScanned) {
        int textColor;

        // When scanned, the view shows a confirmation in green; otherwise it shows a prompt to
        // scan in red.
        if (isScanned) {
            barcodeView.setText(R.string.loading_equipment_documentation_barcode_scanned);
            textColor = getResources().getColor(R.color.green);
        } else {
            barcodeView.setText(R.string.loading_equipment_documentation_please_scan);
            textColor = getResources().getColor(R.color.red);
        }

        barcodeView.setTextColor(textColor);
    }

    @Override
    public void setSignatureVisible(boolean visible) {
        signaturePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void returnResult(List<LoadingRecord> data, String remark) {
        Intent resultIntent = new Intent();
        // Stored as an Object[] so the receiver can read it with getSerializable and cast each
        // element to LoadingRecord, as the presenter's restoreState does.
        resultIntent.putExtra("DATA", data.toArray());
        resultIntent.putExtra("REMARK", remark);
        // The action is copied back so the caller can tell a start result from an end result.
        resultIntent.setAction(getIntent().getAction());
        // The records and remark travel with the RESULT_CANCELED code.
        setResultAndFinish(RESULT_CANCELED, resultIntent);
    }

    @Override
    public void onCancel() {
        // Posts a mode request with mode 0 on the default EventBus, for whichever subscriber
        // handles it.
        EventBus.getDefault().post(new ModeRequest().setMode(0));
    }

    @Override
    public void clearSignature() {
        // Signals a registration stop over the default EventBus instead of clearing the panel
        // directly.
        EventBus.getDefault().post(new RegistrationStoppedEvent());
    }

    @Override
    public void showWrongBarcode(ScanEvent barcodeEvent) {
        showActionDialog(getString(R.string.loading_equipment_documentation_error_wrong_barcode), null, null);
    }

    @Override
    public void onBack() {
        // Called by the presenter when a required scan is missing; shows a dialog asking for the
        // scan.
        showActionDialog(getString(R.string.loading_equipment_documentation_scan_required), null, null);
    }

    @Override
    public void showSignatureRequired() {
        showActionDialog(getString(R.string.loading_equipment_documentation_signature_required), null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_equipment_documentation_confirmation_layout;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }
}
