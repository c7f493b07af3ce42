/*
 * Screen operations the confirmation presenter calls: showing records and remark, barcode and
 * signature visibility and state, returning the result, and the cancel, clear and error dialogs.
 */
package app.core;

import java.util.List;

interface LoadingEquipmentConfirmationView extends ActivityView {

	void showItems(List<LoadingRecord> items, String remark);

	void setBarcodeVisible(boolean visible);

	void setBarcodeScanned(boolean scanned);

	void setSignatureVisible(boolean visible);

	void returnResult(List<LoadingRecord> items, String remark);

	void onCancel();

	void clearSignature();

	void showWrongBarcode(ScanEvent event);

	void onBack();

	void showSignatureRequired();
}
