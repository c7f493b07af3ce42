package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ItemTypeCarrier {
    private List<String> attachments;
    private String flag;
    private String highlight;
    private long itemId;
    private String note;
    private int priority;
    private int status;
    private String subtitle;
    private String title;

    public ItemTypeCarrier setAttachments(List<String> attachments) {
        this.attachments = attachments;
        return this;
    }

    public ItemTypeCarrier setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public ItemTypeCarrier setHighlight(String highlight) {
        this.highlight = highlight;
        return this;
    }

    public ItemTypeCarrier setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    public ItemTypeCarrier setNote(String note) {
        this.note = note;
        return this;
    }

    public ItemTypeCarrier setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ItemTypeCarrier setStatus(int status) {
        this.status = status;
        return this;
    }

    public ItemTypeCarrier setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ItemTypeCarrier setTitle(String title) {
        this.title = title;
        return this;
    }
}
