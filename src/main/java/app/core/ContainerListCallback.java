/*
 * Receives the list emitted by a ContainerBarcodeTask and reports it on that task's callback,
 * according to how many containers matched.
 */
package app.core;

import java.util.List;

import app.core.Action1;

class ContainerListCallback implements Action1 {
    final ContainerBarcodeTask task;

    ContainerListCallback(ContainerBarcodeTask task) {
        this.task = task;
    }

    @Override
    public void call(Object containers) {
        // The raw Object is cast unchecked to List before dispatch.
        handleContainers((List) containers);
    }

    /**
     * Each list triggers one callback method. Size 0 calls onNotFound. Size 1 passes the single
     * container's getUpdatedAt value to onSingleFound. A larger list passes the ids built by
     * extractIds to onMultipleFound; for example, three matches give a three-element id list in
     * the same order.
     */
    public void handleContainers(List<DeviceInfo3> containers) {
        if (containers.size() == 0) {
            ContainerFinder.logger.debug("No container found for barcode {}.", task.barcode);
            task.callback.onNotFound();
        } else if (containers.size() == 1) {
            ContainerFinder.logger.debug("Exactly one container found for barcode {}.", task.barcode);
            long id = containers.get(0).getUpdatedAt();
            task.callback.onSingleFound(id);
        } else {
            ContainerFinder.logger.debug("Multiple container found for barcode {}.", task.barcode);
            List<Long> ids = task.service.extractIds(containers);
            task.callback.onMultipleFound(ids);
        }
    }
}
