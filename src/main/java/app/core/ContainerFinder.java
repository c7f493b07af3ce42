/*
 * Entry point for container barcode lookups. findContainer wraps the barcode and callback in a
 * ContainerBarcodeTask and submits it to the shared store, so the callback fires later, on the
 * thread that runs that task.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContainerFinder {
    static final Logger logger = LoggerFactory.getLogger(ContainerFinder.class.getSimpleName());

    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    public void findContainer(String barcode, ContainerCallback callback) {
        Runnable task = new ContainerBarcodeTask(this, barcode, callback);
        // Returns at once; the result arrives only through the callback.
        cache.submit(task);
    }

    /**
     * Builds the id list for the multiple-match case from each container's getUpdatedAt value,
     * keeping input order; an empty input gives an empty list.
     */
    final List<Long> extractIds(List<DeviceInfo3> containers) {
        List<Long> containerIds = new ArrayList<>();
        for (DeviceInfo3 container : containers) {
            containerIds.add(container.getUpdatedAt());
        }
        return containerIds;
    }

    public interface ContainerCallback {
        void onSingleFound(long containerId);

        void onMultipleFound(List<Long> containerIds);

        void onNotFound();
    }
}
