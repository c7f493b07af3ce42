/*
 * Collects converted containers from a stream and hands the whole list to the presenter's view
 * only on completion. Each item is converted through presenter.toContainerInfo. A failure is
 * rethrown as an ErrorCodeException naming the presenter's barcode.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class ContainerInfoSubscriber extends Subscriber<PackageInfo2> {
	final ContainerSelectionPresenter presenter;
	public final List<ContainerInfo> containers = new ArrayList<>();

	ContainerInfoSubscriber(ContainerSelectionPresenter presenter) {
		this.presenter = presenter;
	}

	public void onCompleted() {
		this.presenter.view.showContainers(this.containers);
	}

	public void onError(Throwable error) {
		throw new ErrorCodeException(2000).withDetail("Error loading scanned container infos for barcode "
			+ this.presenter.barcode);
	}

	public void onNext(PackageInfo2 item) {
		this.containers.add(this.presenter.toContainerInfo(item));
	}
}
