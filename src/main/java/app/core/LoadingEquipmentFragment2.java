/*
 * Base screen for the loading-equipment list. It lays out a header with two info lines, a
 * context-menu button and a list, and forwards clicks, dialog answers and activity results to its
 * EquipmentLoadingPresenter. The presenter drives it back through the view methods. showPayload
 * fills the list and header and posts the next-action text on the EventBus, while the other show
 * and hide methods open confirmation, choice and validation dialogs whose ResultListener callbacks
 * call presenter methods in turn. The selectRequested flag decides whether those dialogs also get
 * a ScanResultCallback. The fragment is registered on the default EventBus only between onStart
 * and onStop.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public abstract class LoadingEquipmentFragment2 extends BaseScanFragment<EquipmentLoadingPresenter> implements StopDetailView3, ScanCallbacks {
    /**
     * Not assigned in this class, yet showPayload, item clicks and showTitleText all use it, so it
     * must be set before they run.
     */
    protected LoadingEquipmentAdapter adapter;
    /**
     * True between clearDetails and the next hideEmpty, which onStop also calls; while it is true,
     * getResultCallback hands dialogs a ScanResultCallback.
     */
    private boolean selectRequested;
    protected ListView listView;
    protected TextView infoText2;
    protected TextView infoText1;
    protected LinearLayout header;
    /**
     * Only the first id is read, by hideLoading, so the list must be non-empty at that point.
     */
    protected List<Long> orderStatusIds;
    /**
     * Latest payload from showPayload, null before the first one; the context-menu click passes it
     * on as it is.
     */
    protected LoadingEquipmentSummaryData summary;

    protected LoadingEquipmentFragment2(String fragmentName) {
        super(fragmentName);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.loading_equipment_closure_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering and then calling hideEmpty resets selectRequested and posts
        // RegistrationStoppedEvent, so the flag never survives a stop.
        EventBus.getDefault().unregister(this);
        this.hideEmpty();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The views are looked up after super has run, which lays out getLayoutResId; the item
        // listener later resolves rows through the adapter.
        this.header = (LinearLayout)this.findViewById2(R.id.loading_equipment_closure_cntHeader);
        this.infoText1 = (TextView)this.findViewById2(R.id.loading_equipment_closure_txtInfo1);
        this.infoText2 = (TextView)this.findViewById2(R.id.loading_equipment_closure_txtInfo2);
        ((ImageButton)this.findViewById2(R.id.loading_equipment_closure_btnContextMenu)).setOnClickListener(new ContextMenuClickListener2(this));
        this.listView = (ListView)this.findViewById2(R.id.loading_equipment_closure_content_list);
        this.listView.setOnItemClickListener(new ItemClickListener7(this));
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Request 1 resets and retries, and request 0 retries the exchange, whatever their result.
        // Request 2, started by hideLoading, selects the returned selectedLoadingEquipment id only
        // on RESULT_OK (-1).
        switch (n) {
            default: {
                break;
            }
            case 1: {
                this.presenter.resetAndRetry();
                break;
            }
            case 2: {
                if (n2 != -1) break;
                String string2 = intent.getStringExtra("selectedLoadingEquipment");
                this.presenter.selectEquipmentId(string2);
                break;
            }
            case 0: {
                this.presenter.retryExchange();
                break;
            }
        }
    }

    @Override
    public String getLabel() {
        return LoadingEquipmentFragment2.class.getName();
    }

    @Override
    public void reload() {
        this.presenter.reload();
    }

    @Override
    public void dismiss() {
        // Dismissing only hides the presenter's progress.
        this.presenter.hideProgress();
    }

    @Override
    public void showPayload(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        // Stored first so that later context-menu clicks pass this payload.
        this.summary = loadingEquipmentSummaryData;
        this.adapter.setItems(this.summary.getItems());
        this.header.setBackgroundResource(R.drawable.header_background);
        LoadingEquipmentCounts loadingEquipmentCounts = loadingEquipmentSummaryData.getCounts();
        // Status 1 shows the title and subtitle and makes the header inert. Any other status shows
        // the subtitle and a count text, and makes the header a clickable retry.
        if (loadingEquipmentCounts.getStatus() == 1) {
            this.infoText1.setText((CharSequence)loadingEquipmentCounts.getTitle());
            this.infoText2.setText((CharSequence)loadingEquipmentCounts.getSubtitle());
            this.header.setClickable(false);
            this.header.setEnabled(false);
        } else {
            this.infoText1.setText((CharSequence)loadingEquipmentCounts.getSubtitle());
            // A positive count picks the info_text plural formatted with the count, so 3 gives its
            // form for 3. Otherwise the _new plural is chosen and formatted with the status
            // number; status 2 with count 0 gives the form for 2.
            if (loadingEquipmentCounts.getCount() > 0) {
                this.infoText2.setText((CharSequence)this.getResources().getQuantityString(R.plurals.loading_equipment_header_info_text, loadingEquipmentCounts.getCount(), new Object[]{loadingEquipmentCounts.getCount()}));
            } else {
                this.infoText2.setText((CharSequence)this.getResources().getQuantityString(R.plurals.loading_equipment_header_info_text_new, loadingEquipmentCounts.getStatus(), new Object[]{loadingEquipmentCounts.getStatus()}));
            }
            this.header.setClickable(true);
            this.header.setEnabled(true);
            // Each payload sets a new listener, replacing the previous one.
            this.header.setOnClickListener(new HeaderClickListener(this));
        }
        // Each new payload clears the selection, and the add button shows only when the payload
        // allows swapping.
        this.adapter.clearSelection();
        this.adapter.setShowAddButton(loadingEquipmentSummaryData.canSwap());
        String string2 = this.getNextActionText(loadingEquipmentSummaryData);
        // The text may be null when the next-action type is not 1, 2 or 3, and it is posted
        // anyway.
        EventBus.getDefault().post(new TaskReady().setText(string2));
    }

    protected String getNextActionText(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        String string2 = null;
        // Types 1, 2 and 3 map to the one-to-one, no-exchange and deviation texts, and any other
        // type gives null.
        switch (loadingEquipmentSummaryData.getNextActionType()) {
            default: {
                break;
            }
            case 1: {
                string2 = this.getString(R.string.loading_equipment_action_next_one_to_one);
                break;
            }
            case 2: {
                string2 = this.getString(R.string.loading_equipment_action_next_no_exchange);
                break;
            }
            case 3: {
                string2 = this.getString(R.string.loading_equipment_action_next_deviation);
            }
        }
        return string2;
    }

    @Override
    public void showTitle(String string2) {
        // Shows the unknown-barcode dialog for the given code, always with a ScanResultCallback,
        // whereas the other dialogs depend on selectRequested.
        this.showDialogWithTitle(this.getStringWithArg(R.string.loading_equipment_scan_unknown_barcode, string2), null, new ScanResultCallback());
    }

    @Override
    public void showEmpty() {
        this.showToast(this.getString(R.string.loading_equipment_scan_failed));
    }

    @Override
    public void showDetailSections(String string2, List<ChoiceItem> list) {
        // The id chosen in this dialog goes to the presenter's onActionId.
        this.showChoiceDialog(string2, R.drawable.ic_alert_stop, list, new OptionSelectCallback(this), this.getResultCallback());
    }

    @Override
    public void showSuccess() {
        // Asks the user to confirm the no-exchange action, and result 0 calls onSwapRequested.
        this.confirmNoExchange(new SwapRequestCallback(this));
    }

    @Override
    public void showLoading() {
        // Asks the user to confirm the one-to-one action, and result 0 calls onEditRequested.
        this.confirmOneToOne(new CancelDialogCallback2(this));
    }

    private void confirmOneToOne(ResultListener resultListener) {
        // Both confirmations warn that entered input will be lost; they differ only in title and
        // listener.
        this.showFullDialog(this.getString(R.string.loading_equipment_action_one_to_one), R.drawable.ic_alert_info, this.getString(R.string.loading_equipment_info_input_will_be_lost), this.getString(R.string.ok), this.getString(R.string.cancel), null, resultListener, this.getResultCallback());
    }

    protected ResultCallback getResultCallback() {
        // Returns null unless a select mode was requested, so dialogs then get no extra callback.
        if (this.selectRequested) {
            return new ScanResultCallback();
        }
        return null;
    }

    /**
     * The presenter the list screens hand out as their disposable; createPresenter's.
     */
    protected EquipmentLoadingPresenter createDisposable(Bundle state) {
        return createPresenter(state);
    }

    /** The subclasses' name for getResultCallback. */
    protected ResultCallback getCancelAction() {
        return getResultCallback();
    }

    private void confirmNoExchange(ResultListener resultListener) {
        this.showFullDialog(this.getString(R.string.loading_equipment_action_no_exchange), R.drawable.ic_alert_info, this.getString(R.string.loading_equipment_info_input_will_be_lost), this.getString(R.string.ok), this.getString(R.string.cancel), null, resultListener, this.getResultCallback());
    }

    @Override
    public void hideErrorDialog(DialogEvent dialogEvent) {
        // Shows the same no-exchange confirmation as showSuccess, but result 0 confirms the swap
        // for the given event.
        this.confirmNoExchange(new ExchangeDialogCallback2(this, dialogEvent));
    }

    @Override
    public void showErrorDialog(DialogEvent dialogEvent) {
        // Shows the one-to-one confirmation, and result 0 confirms removal for the given event.
        this.confirmOneToOne(new DeviationDialogCloseCallback(this, dialogEvent));
    }

    @Override
    public void showDetailsWithDialog(String string2, List<ChoiceItem> list, DialogEvent dialogEvent) {
        // The title is the type formatted with count 0, which gives the long and short names
        // without a number, and every answer goes to onDialogAction with the event.
        this.showChoiceDialog(EquipmentTexts.formatWithQuantity(this.getContext(), string2, 0), R.drawable.ic_alert_loading_equipment, list, new ExchangeConfirmCallback(this, dialogEvent), this.getResultCallback());
    }

    @Override
    public void clearDetails() {
        // The flag is set before ModeRequest is posted, so dialogs opened from then on get a
        // ScanResultCallback.
        this.selectRequested = true;
        EventBus.getDefault().post(new ModeRequest());
    }

    @Override
    public void hideEmpty() {
        // The flag is cleared before RegistrationStoppedEvent is posted; onStop calls this method
        // too.
        this.selectRequested = false;
        EventBus.getDefault().post(new RegistrationStoppedEvent());
    }

    @Override
    public void hideContent() {
        // Asks whether the deviation has no reason, and DeviationDialogCallback maps the answer.
        this.showConfirmDialog(this.getString(R.string.loading_equipment_question_no_reason_for_deviation_title), this.getString(R.string.loading_equipment_question_no_reason_for_deviation_content), new DeviationDialogCallback(this), this.getResultCallback());
    }

    @Override
    public void hideRetry() {
        this.showToastFlag(this.getString(R.string.loading_equipment_toast_one_to_one_processed), true);
    }

    @Override
    public void showRetry() {
        this.showToastFlag(this.getString(R.string.loading_equipment_toast_no_exchange_processed), true);
    }

    @Override
    public void showCount(int n) {
        // n is a validation error code whose text comes from ValidationErrors.forCode through
        // ResourceUtils.
        String errorText = ResourceUtils.getResourceText(this.getContext(), ValidationErrors.forCode(n));
        this.showDialogButtons(this.getString(R.string.loading_equipment_validation_error_title), errorText, null, this.getResultCallback());
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent(this.getContext(), LoadingEquipmentActivity2.class);
        // Opens LoadingEquipmentActivity2 with the first order status id; its answer returns as
        // request 2 in onActivityResult.
        intent.putExtra("orderStatusId", this.orderStatusIds.get(0));
        this.startActivityForResult(intent, 2);
    }

    @Override
    public void showTitleText(String string2) {
        int n = 0;
        // Scans the rows in order and selects the first whose order id equals the text, so rows A,
        // B, B with text B select position 1. With no match, the selection stays unchanged.
        do {
            if (n >= this.adapter.getCount()) return;
            if (this.adapter.getItemAt(n).getOrderId().equals(string2)) {
                this.adapter.setSelectedPosition(n);
                this.adapter.notifyDataSetChanged();
                return;
            }
            ++n;
        } while (true);
    }
}
