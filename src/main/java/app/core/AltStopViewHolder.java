/*
 * Stop row holder that keeps all of StopViewHolder3's binding and state methods but replaces its
 * content view with an ImageItemView.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

public class AltStopViewHolder extends StopViewHolder3 {

    public AltStopViewHolder(View itemView) {
        super(itemView);
        this.contentView = new ImageItemView(itemView.getContext(), itemView,
            new BackgroundHighlighter(itemView.getResources()));
    }

    public static int getAltLayoutId() {
        return R.layout.stop_content_listitem_layout;
    }
}
