/*
 * Screen for picking the order that an unknown scanned barcode belongs to. It shows the barcode as
 * the header and the orders in a selectable list, shows the presenter's confirmation questions and
 * carries one command bar action. It builds its own presenter from the shared store with a
 * ScanProcessor and an OrderRepository2. List clicks go to ItemClickListener4 and command bar
 * results go to ResultCallbackListener.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SelectOrderActivity extends BaseActivity2 implements SelectionView, ScanView {
	OrderListAdapter adapter;
	String barcode;

	private TextView header;

	private CommandBar dialog;

	@Override
	protected NavigationPresenter createPresenter(Bundle icicle) {
		return providePresenter(icicle);
	}

	public SelectOrderActivity() {
		super(SelectOrderActivity.class
				.getName());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.unknown_barcode_scanned_order_selection_layout;
	}

	/**
	 * Each presenter gets a new processor and a new repository over the same store; because
	 * ScanProcessor keeps the selected order id static, a selection made here is also visible to
	 * other processors.
	 */
	protected SelectionPresenter providePresenter(final Bundle savedInstance) {
		final SubscribeSchedulerProvider subscribeProvider = new GlobalTaskProvider();
		final ObserveSchedulerProvider observeProvider = new DefaultTaskProvider();
		final ScanProcessor processor = new ScanProcessor(StoreHolder2.Instance.getStore());
		return new SelectOrderPresenter(this, subscribeProvider, observeProvider,
				new OrderRepository2(StoreHolder2.Instance.getStore()), processor);
	}

	@Override
	protected boolean isDrawerDisabled() {
		return true;
	}

	@Override
	protected void initViews() {
		// The launching intent must carry extras with a "barcode" string; without any extras
		// getExtras returns null and this line throws.
		barcode = getIntent().getExtras().getString("barcode");
		setTitleRes(R.string.unknown_barcode_scanned);

		this.header = (TextView) this.findViewById(R.id.unknown_barcode_header_text);
		this.adapter = new OrderListAdapter(this);
		ListView list = (ListView) this.findViewById(R.id.unknown_barcode_scanned_order_selection_cntOrderList);
		list.setAdapter(this.adapter);
		list.setOnItemClickListener(new ItemClickListener4(this));
		dialog = CommandBar.createForActivity(this, new ResultCallbackListener(this));
	}

	// Implement interface
	// ActivityView

	@Override
	public void showOrders(List<OrderItem> orders) {
		// The header shows the scanned barcode, not an order.
		this.header.setText(barcode);
		this.adapter.setItems(orders);
		// Resets the command bar to its single add-package action each time the list is shown.
		getActionState();
	}

	@Override
	public void selectOrder(long stopId) {
		// Clearing first keeps at most one row selected.
		this.adapter.clearSelection();
		this.adapter.addSelectionId(stopId);
	}

	@Override
	public void showChangeToHandledDialog(final Integer type, final String orderId, final String bookingId, final String barcode, final DialogEvent event) {
		// The order type text uses the type with the order id, the description uses the type,
		// order id and booking id, and the new-status text uses the type with the passed status
		// string.
		final String orderType = DetailResources.StatusText.get(this, type, orderId);
		final String orderDescription = ContainerTextResources.SubstatusText.get(this, type, orderId, bookingId);
		final String description = DetailResources.StatusText.get(this, type, barcode);

		// The DialogEvent built by ScanResultListener goes into RowOptionCallback, so the
		// ScanRequest's barcode and delivery travel with the answer.
		this.showConfirmationDialog(this.getString(R.string.dialog_question),
				this.getString(R.string.stop_package_scan_question_change_order_status_to_handled, orderType, orderDescription, description),
				new RowOptionCallback(this, event),
				new ScanResultCallback());
	}

	@Override
	public void showResetDialog(final Integer type, final String orderId, final String bookingId, final DialogEvent event) {
		final String orderType = DetailResources.StatusText.get(this, type, orderId);
		final String orderDescription = ContainerTextResources.SubstatusText.get(this, type, orderId, bookingId);
		// Same as the change-to-handled question, but without a new-status text and with
		// RowActionCallback holding the event.
		this.showConfirmationDialog(this.getString(R.string.dialog_question),
				this.getString(R.string.stop_package_scan_question_reset_order_status, orderType, orderDescription),
				new RowActionCallback(this, event),
				new ScanResultCallback());
	}

	@Override
	public void showWaitingToast() {
		this.showToast(this.getString(R.string.waiting_period_toast_status_set));
	}

	@Override
	public int getThemeResId() {
		return R.style.RioTheme_Process;
	}


	// Implement ScanView

	@Override
	public CommandBarItem getState() {
		return this.dialog.getItem();
	}

	@Override
	public void setState(final CommandBarItem btm) {
		this.dialog.setItem(btm);
	}

	@Override
	public void setEnabled(boolean value) {
		this.dialog.setHidden(value);
	}

	@Override
	public void setVisible(boolean value) {
		this.dialog.setEnabled(value);
	}

	private void getActionState() {
		this.setState(new CommandBarItem().setAction(0).setLabel(this.getString(R.string.unknown_barcode_add_package_to_order)).setIconRes(R.drawable.ic_action_last_step));
	}
}
