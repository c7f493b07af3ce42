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
}
