/*
 * Builds a dashboard whose items depend on which session entries exist, and intercepts one barcode
 * to log the user out early. On that barcode it subscribes to a repository flag through
 * PhotoCountCallback, which writes the emitted value back into photoCheckPassed, and then reads
 * that field to choose between logging out and showing a refusal dialog. Both logout paths go
 * through the first registered LogoutSyncController, whose override permission is set just before
 * the logout request.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

/**
 * Dashboard with yard inventory and vehicle check items that also handles the anticipative closure barcode
 */
class AnticipativeClosureScreen extends DashboardPresenter {
	
	/**
	 * Written by PhotoCountCallback when the flag emits; true makes the closure barcode show the
	 * denial dialog instead of logging out.
	 */
	Boolean photoCheckPassed = false;
	
	AnticipativeClosureScreen(ItemsView view, DataProvider2 primaryDataSource, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider) {
		super(view, primaryDataSource, subscribeSchedulerProvider, observeSchedulerProvider);
	}
	
	@Override
	public void showDashboardItems() {
		// Main items come first, then terminal items, then the inherited PUD items, so positions
		// in the list follow this order.
		List<DashboardItem> items = new ArrayList<>();
		items.addAll(createMainItems());
		items.addAll(createTerminalItems());
		items.addAll(createPudItems());
		view.setItems(items);
	}
	
	@Override
	public List<DashboardItem> createMainItems() {
		List<DashboardItem> items = new ArrayList<>();
		if (SessionStore.INSTANCE.hasEntry("YardInventory")) {
			items.add(new DashboardYardInventoryItem(activityContext(), subscribeSchedulerProvider, observeSchedulerProvider));
		} else {
			items.add(new BlankItem());
		}
		if (SessionStore.INSTANCE.hasEntry("VehicleCheck")) {
			items.add(new VehicleCheckDashboardItem(activityContext(), subscribeSchedulerProvider, observeSchedulerProvider));
		} else {
			items.add(new BlankItem());
		}
		// Each missing entry is padded with a BlankItem, so this group always holds three items.
		items.add(new BlankItem());
		return items;
	}
	
	@Override
	public List<DashboardItem> createTerminalItems() {
		List<DashboardItem> items = new ArrayList<>();
		items.add(new DashboardMessagesItem(activityContext(), subscribeSchedulerProvider, observeSchedulerProvider));
		if (SessionStore.INSTANCE.hasEntry("PUD")) {
			items.add(createSwapBodiesItem());
			items.add(new StopsInProgressItem(activityContext(), subscribeSchedulerProvider, observeSchedulerProvider));
		}else{
			items.add(new BlankItem());
			items.add(new BlankItem());
		}
		return items;
	}
	
	@Override
	public void onBarcode(ScanEvent event) {
		if (isClosureAction(event.getBarcode())) {
			if(!checkPhotoCount()){
				performClosureLogout();
				event.playFeedback();
			}
			else{
				((TelegramEditActivityBase) view).showMessageDialog(getString(R.string.anticipative_closure_denied), null, null);
			}
		} else {
			super.onBarcode(event);
		}
	}
	
	private boolean checkPhotoCount() {
		// The method returns the field as it stands once subscribe returns; the callback updates
		// it whenever the Single emits.
		Single<Boolean> photoFlag = ((PreferenceBase) stopRepository).hasTimelines();
		Subscriber callback = new PhotoCountCallback(this);
		callback.onStart();
		disposables.add(photoFlag.subscribe(new ObserverSubscriber<>(callback)));
		return photoCheckPassed;
	}
	
	private boolean isClosureAction(String barcode) {
		return barcode.equals("A_CLOSURE");
	}
	
	@Override
	public void showLoading() {
		// Unlike performClosureLogout, this path clears the override before requesting logout.
		PluginRegistry.INSTANCE.getInstances(LogoutSyncController.class).get(0).setAllowOverride(false);
		requestLogout();
	}
	
	private void performClosureLogout() {
		logger.info("Action 'ANTICIPATIVE CLOSURE LOGOUT' performed.");
		PluginRegistry.INSTANCE.getInstances(LogoutSyncController.class).get(0).setAllowOverride(true);
		requestLogout();
	}
	
}
