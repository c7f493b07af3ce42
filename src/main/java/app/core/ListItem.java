/*
 * Base for rows shown by ItemAdapter: each item keeps a context, an id and a view type, and builds
 * its own view.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListItem {

    protected final Context context;

    private final long itemId;

    private final int viewType;

    protected final LayoutInflater inflater;

    public ListItem(Context context, long itemId, int viewType) {
        this.context = context;
        // One inflater per item; NavigationItem2 inflates getViewType as its layout resource.
        this.inflater = LayoutInflater.from(context);
        this.itemId = itemId;
        this.viewType = viewType;
    }

    abstract public View getView(View convertView, ViewGroup parent);

    public long getItemId() {
        return itemId;
    }

    public int getViewType() {
        return viewType;
    }

}
