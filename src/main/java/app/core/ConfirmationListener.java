/*
 * Relays every command bar tap, whatever its item, to the presenter's confirm; the activity's
 * presenter must implement LoadingEquipmentSignatureView.
 */
package app.core;

class ConfirmationListener implements CommandBar.CommandListener {

	final LoadingEquipmentConfirmationActivity activity;

	ConfirmationListener(LoadingEquipmentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override

	public void onCommand(CommandBarItem data) {
		((LoadingEquipmentSignatureView) activity.presenter).confirm();
	}
}
