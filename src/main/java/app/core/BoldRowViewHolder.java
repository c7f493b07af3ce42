/*
 * Alternate stop row holder whose content is bound by a BoldRowHolder with a background
 * highlighter.
 */
package app.core;

import android.view.View;

public class BoldRowViewHolder extends AltStopViewHolder {
    public BoldRowViewHolder(View view) { super(view);
            contentView = new BoldRowHolder(view.getContext(), view, new BackgroundHighlighter(view.getResources()));
    }
}
