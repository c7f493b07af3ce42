/*
 * Adds item state, count, status message and step display to the activity and scan view contracts.
 */
package app.core;

public interface LoadingEquipmentDeviationView extends ActivityView, ScanView {
	void setItemState(LoadingEquipmentState data, boolean modified);

	void setCount2(int count);

	void showStatusMessage(int resId, String message);

	void showStepIndicator(int currentStep);
}
