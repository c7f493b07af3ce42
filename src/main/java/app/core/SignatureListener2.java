/*
 * Pushes the signature panel's bitmap, rendered with the activity's size limit, to the presenter
 * on every change, and clears the presenter's copy when the panel is cleared.
 */
package app.core;

class SignatureListener2 implements SignatureListener {

	final LoadingEquipmentConfirmationActivity activity;

	SignatureListener2(LoadingEquipmentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSignatureChanged() {
		((LoadingEquipmentSignatureView) activity.presenter).setSignature(
				activity.signaturePanel.toBitmap(activity.getActionState().getMaxCharacters()));
	}

	@Override
	public void onSignatureCleared() {
		((LoadingEquipmentSignatureView) activity.presenter).clearSignature();
	}
}
