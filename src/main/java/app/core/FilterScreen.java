/*
 * Navigation presenter that can also restore its state from a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface FilterScreen extends NavigationPresenter {

	void restoreState(Bundle bundle);
}
