/*
 * Stop row holder whose content is bound by a ColoredRowHolder with a background highlighter.
 */
package app.core;

import android.view.View;

public class ColoredRowViewHolder extends StopViewHolder3 {
    public ColoredRowViewHolder(View view) { super(view);
            contentView = new ColoredRowHolder(view.getContext(), view, new BackgroundHighlighter(view.getResources()));
    }
}
