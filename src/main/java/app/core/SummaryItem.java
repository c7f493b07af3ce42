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
    // the caption, each under its callers' names (index, id; description, currency). The header's
    // title, subtitle and icon stay null in such an item.

    private Long key;
    private String caption;

    public SummaryItem() {
        this(null, null, null);
    }

    public SummaryItem setIndex(Long key) {
        this.key = key;
        return this;
    }

    public SummaryItem setId(Long key) {
        return setIndex(key);
    }

    public SummaryItem setDescription(String caption) {
        this.caption = caption;
        return this;
    }

    public SummaryItem setCurrency(String caption) {
        return setDescription(caption);
    }
}
