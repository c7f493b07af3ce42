/*
 * Hands each loaded summary payload to the owner's view through showPayload; any other item type
 * fails the cast in call.
 */
package app.core;

class DataResultHandler implements Action1 {

	final EquipmentLoadingPresenter owner;

	DataResultHandler(EquipmentLoadingPresenter owner) {
		this.owner = owner;
	}

	@Override

	public void call(Object o) {
		onDataLoaded((LoadingEquipmentSummaryData) o);
	}

	public void onDataLoaded(LoadingEquipmentSummaryData payload) {
		owner.view.showPayload(payload);
	}
}
