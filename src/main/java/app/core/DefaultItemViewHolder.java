/*
 * Adapts a LoadingListItemViewHolder to ItemAdapter3's ItemViewHolder contract. It builds the
 * wrapped holder over the same row view and passes each getter through to it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DefaultItemViewHolder extends ItemAdapter3.ItemViewHolder {

    protected final LoadingListItemViewHolder holder;

    public DefaultItemViewHolder(Context context, View view) {
        super(view);
        holder = new LoadingListItemViewHolder(context, view);
    }

    @Override
    public View getContentView() {
        // The context menu button serves as the content view. ItemAdapter3 therefore enables,
        // disables and attaches item click handlers on that button, not on the whole row.
        return holder.getContextMenuButton();
    }

    @Override
    public List<TextView> getTextViews() {
        return holder.getTextViews();
    }

    @Override
    public CheckBox getCheckBox() {
        return holder.getSelectedBox();
    }

    @Override
    public ImageView getIconView() {
        return holder.getTypeIcon();
    }

}
