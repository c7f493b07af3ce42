package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NavigationItem2 extends ListItem {

    private final int textResId;

    private final int iconResId;

    private String text;

    public NavigationItem2(Context context, int itemId, int viewType, int textResource, int icon) {
        super(context, itemId, viewType);
        this.textResId = textResource;
        this.iconResId = icon;
    }

    /**
     * The holder is attached only on inflation, so a recycled convertView must come from this
     * layout. A textResId of -1 shows the plain text field instead.
     */
    public View getView(View convertView, ViewGroup parent) {

        if (convertView == null) {

            // The view type doubles as the layout resource to inflate.
            convertView = inflater.inflate(getViewType(), parent, false);

            // set up the ViewHolder and store the holder with the view
            ViewHolder holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.dashboard_navigation_listitem_text);
            convertView.setTag(holder);

        }

        // get the holder from the view
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // update the holder to reflect the info in this item
        if (textResId == -1) {
            holder.label.setText(text);
        } else {
            holder.label.setText(textResId);
        }

        // An iconResId of 0 clears any icon left on a recycled row.
        if (iconResId != 0) {
            Drawable icon = context.getResources().getDrawable(iconResId);
            holder.label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            holder.label.setCompoundDrawables(null, null, null, null);
        }

        return convertView;
    }

    // holds the view elements for a single ItemAdapter item
    static class ViewHolder {
        public TextView label;
    }

}
