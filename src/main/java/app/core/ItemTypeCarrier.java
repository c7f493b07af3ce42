package app.core;

/**
 * The stop details' names for the package a package action is chosen for (PackageActionProvider's
 * ListItemBuilder, as StopPreviewPresenter fills it): the package id is the time-millis key, the
 * title the label, the subtitle the description, the package status the sort order, the action the
 * quantity (the status kind the actions switch on), the kind the order type that picks the list,
 * the photo flags the status and the highlight the selection. The setters return this, so calls
 * chain.
 */
public class ItemTypeCarrier extends ListItemBuilder {

    public ItemTypeCarrier setItemId(long itemId) {
        setTimeMillis(itemId);
        return this;
    }

    public ItemTypeCarrier setTitle(String title) {
        setLabel(title);
        return this;
    }

    public ItemTypeCarrier setSubtitle(String subtitle) {
        setDescription(subtitle);
        return this;
    }

    public ItemTypeCarrier setFlag(String flag) {
        setHint(flag);
        return this;
    }

    public ItemTypeCarrier setStatus(Integer status) {
        setSortOrder(status);
        return this;
    }

    public ItemTypeCarrier setNote(int note) {
        setQuantity(note);
        return this;
    }

    public ItemTypeCarrier setPriority(int priority) {
        setKind(priority);
        return this;
    }

    public ItemTypeCarrier setAttachments(StatusFlags attachments) {
        setStatus(attachments);
        return this;
    }

    public ItemTypeCarrier setHighlight(boolean highlight) {
        setSelected(highlight);
        return this;
    }
}
