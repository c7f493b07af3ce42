/*
 * Opens the container whose pages were listed, using a non-empty list as the in-process flag; e.g.
 * an empty list opens it as not in process.
 */
package app.core;

import java.util.List;

class ContainerSubscribedCallback implements Action1<List<Long>> {
    final BarcodeScanPresenter owner;
    final long containerId;

    ContainerSubscribedCallback(BarcodeScanPresenter owner, long containerId) {
        this.owner = owner;
        this.containerId = containerId;
    }

    @Override
    public void call(List<Long> ids) {
        onContainerSubscribed(ids);
    }

    public void onContainerSubscribed(List<Long> ids) {
        owner.openContainer(containerId, !ids.isEmpty());
    }
}
