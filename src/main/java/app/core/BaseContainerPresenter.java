/*
 * Base presenter for a screen that lists the items of one container. Subclasses supply the
 * loading, ordering and opening of items, and this class keeps the list in step with EventBus
 * events. On restore the view is sorted with the subclass comparator. onPause registers for events
 * and loads the items, and onStart unregisters. Each onEvent handler compares the key of the
 * event's stop or container with containerId, calls loadItems on a match, and forwards item clicks
 * to openItem.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

import java.util.Comparator;

public abstract class BaseContainerPresenter
        <V extends ContainerView<ContainerItemDescription>, ContainerItemDescription>
        extends BasePresenter4<V>
        implements ContainerPresenter<ContainerItemDescription> {

    /**
     * Key compared with getCadisPk() of incoming stops and containers. It stays 0 until a subclass
     * assigns it, so until then events carrying key 0 also trigger a reload.
     */
    protected long containerId;

    protected BaseContainerPresenter(String tag, V view) {
        super(tag, view);
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        ((ContainerView<ContainerItemDescription>) this.view).sortItems(this.getComparator(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().register(this);
        this.loadItems();
    }

    @Override
    public void onStart() {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    public void onEvent(final StopCollectionMap stopCollectionMap) {
        logger.debug("Event {} received.", stopCollectionMap);
        for (StopDescription stopDescription : stopCollectionMap.getStops().values()) {
            // Returns after the first matching stop, so one event reloads at most once even when
            // several of its stops belong to this container.
            if (stopDescription.getCadisPk() == this.containerId) {
                loadItems();
                return;
            }
        }
    }

    public void onEvent(final StopGroup stopGroup) {
        logger.debug("Event {} received.", stopGroup);
        for (StopDescription stopDescription : stopGroup.getStops().values()) {
            if (stopDescription.getCadisPk() == this.containerId) {
                loadItems();
                return;
            }
        }
    }
    public void onEvent(final StopCollection stopCollection) {
        logger.debug("Event {} received.", stopCollection);
        for (StopDescription stopDescription : stopCollection.getStops().values()) {
            if (stopDescription.getCadisPk() == this.containerId) {
                loadItems();
                return;
            }
        }
    }

    public void onEvent(final ContainerDescription containerDescription) {
        logger.debug("Event {} received.", containerDescription);
        if (containerDescription.getContainer().getCadisPk() == this.containerId) {
            loadItems();
        }
    }

    /**
     * Called on every onPause and on every matching event, so it runs repeatedly over the
     * presenter's life.
     */
    public abstract void loadItems();
    public abstract Comparator<ContainerItemDescription> getComparator();
    public abstract void openItem(ContainerItemDescription item);

    @Override
    public void onItemClicked(ContainerItemDescription item) {
        this.openItem(item);
    }
}
