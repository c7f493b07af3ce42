/*
 * Row data for a list: two ids, three texts, an icon and a click listener fixed at construction,
 * plus a settable status and position. A second set of getters reads the same fields under
 * package-scan names: getOrderId returns parentId, getPackageId returns id, getBarcode returns
 * title and getSequence returns status.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ListItem2 {
    private final long id;
    private final long parentId;
    private final String title;
    private final String subtitle;
    private final String description;
    private final Drawable icon;
    private final View.OnClickListener clickListener;
    /**
     * status and position are the only mutable fields. Both start at 0, and their setters return
     * this so they can follow the constructor in one expression.
     */
    private int status;
    private int position;

    public ListItem2(long id,
                     long parentId,
                     String title,
                     String subtitle,
                     String description,
                     Drawable icon,
                     View.OnClickListener clickListener) {

        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.clickListener = clickListener;
        this.description = description;
    }

    public long getId() {
        return this.id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getDescription() {
        return this.description;
    }

    // The package scan presenter's names: the order (parent), the package (id), its barcode (title)
    // and the order type (status).
    public long getOrderId() {
        return parentId;
    }

    public long getPackageId() {
        return id;
    }

    public String getBarcode() {
        return title;
    }

    /**
     * Returns the same field as getStatus, so setStatus changes both values together.
     */
    public int getSequence() {
        return status;
    }

    public int getStatus() {
        return this.status;
    }

    public ListItem2 setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getPosition() {
        return this.position;
    }

    public ListItem2 setPosition(int position) {
        this.position = position;
        return this;
    }
}
