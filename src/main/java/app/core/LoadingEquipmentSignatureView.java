/*
 * Presenter commands for the confirmation screen: confirm, back, and remark and signature updates.
 */
package app.core;

import android.graphics.Bitmap;

interface LoadingEquipmentSignatureView extends NavigationPresenter {
	void confirm();

	void onBack();

	void setRemark(String text);

	void setSignature(Bitmap bytes);

	void clearSignature();
}
