/*
 * Value object holding a header's title, subtitle and icon; the header callable builds it and
 * TaskHeaderView.bind reads it.
 */
package app.core;

import android.graphics.drawable.Drawable;

public class TaskHeader {
    private final String title;
    private final String subtitle;
    private final Drawable icon;

    public TaskHeader(String title, String subtitle, Drawable icon) {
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
