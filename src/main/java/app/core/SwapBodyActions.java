package app.core;

import android.content.Intent;

import java.io.Serializable;

/**
 * Presenter interface with behaviour specific to the swap body view.
 */
public interface SwapBodyActions<D extends Serializable> extends InputView<D> {

	/**
	 * Switches the main input mode of the swap body view to location mode
	 */
	void switchToLocationMode();

	/**
	 * Switches the main input mode of the swap body view to customer mode
	 */
	void switchToCustomerMode();

	/**
	 * Method which is called when an action for the swap body is selected.
	 * @param action The selected action by user input
	 */
	void onActionSelected(int action);

	/**
	 * Method which is called when the view is returned with a result from a called view.
	 * @param request The request code
	 * @param result The result code if something was returned
	 * @param intent The intent which contains information that may be extracted.
	 */
	void onResult(int request, int result, Intent intent);

}
