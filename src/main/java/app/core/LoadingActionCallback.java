/*
 * Routes a result code to the host's presenter: 0 shows the no-items state and 1 resumes it. Other
 * codes and the bundle are ignored.
 */
package app.core;

import android.os.Bundle;

class LoadingActionCallback implements ResultListener {

	final DocumentationCollectionActivity host;

	LoadingActionCallback(DocumentationCollectionActivity host) {
		this.host = host;
	}

	@Override

	public void onResult(int result, Bundle data) {
		switch (result) {
			case 0:
				((LoadingEquipmentPresenter2) host.presenter).showNoItems();
				break;
			case 1:
				((LoadingEquipmentPresenter2) host.presenter).onResume();
				break;
		}
	}
}
