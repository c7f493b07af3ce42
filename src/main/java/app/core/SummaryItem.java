package app.core;

import android.graphics.drawable.Drawable;

/**
 * Immutable title, subtitle and icon for a task header.
 */
public class SummaryItem {

    private final String title;
    private final String subtitle;
    private final Drawable icon;

    public SummaryItem(String title, String subtitle, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    // A photo as the photo lists hold it: the stored photo's (or page's) key and its file's path as
    // the caption. Callers name the two several ways (index, id, subtitle; description, currency,
    // title); the header's title, subtitle and icon stay null in such an item.

    private Long key;
    private String caption;

    public SummaryItem() {
        this(null, null, null);
    }

    public Long getKey() {
        return key;
    }

    public String getCaption() {
        return caption;
    }

    public SummaryItem setIndex(Long key) {
        this.key = key;
        return this;
    }

    public SummaryItem setId(Long key) {
        return setIndex(key);
    }

    public SummaryItem setSubtitle(Long key) {
        return setIndex(key);
    }

    public SummaryItem setDescription(String caption) {
        this.caption = caption;
        return this;
    }

    public SummaryItem setCurrency(String caption) {
        return setDescription(caption);
    }

    public SummaryItem setTitle(String caption) {
        return setDescription(caption);
    }
}
