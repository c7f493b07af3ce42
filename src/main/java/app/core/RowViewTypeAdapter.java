/*
 * View-holder factory for the order avis list. View type 0 gets a coloured row, type 1 gets a bold
 * row from the alternate layout, and any other type falls back to the default factory.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RowViewTypeAdapter extends DefaultViewTypeFactory {
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(ColoredRowViewHolder.getLayoutId(), parent, false);
            return new ColoredRowViewHolder(view);
        }
        if (viewType == 1) {
            View view = inflater.inflate(BoldRowViewHolder.getAltLayoutId(), parent, false);
            return new BoldRowViewHolder(view);
        }
        return super.createViewHolder(parent, viewType);
    }
}
