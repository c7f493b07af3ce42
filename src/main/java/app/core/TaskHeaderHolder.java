/*
 * Caches the three header views of a task item once, then fills them from a SummaryItem: icon to
 * image, title to description, subtitle to status.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TaskHeaderHolder {

    private final ImageView image;
    private final TextView description;
    private final TextView status;

    /**
     * The layout must contain all three ids, since bind uses the fields without checks.
     */
    public TaskHeaderHolder(View view) {
        image = (ImageView) view.findViewById(R.id.task_header_imgType);
        description = (TextView) view.findViewById(R.id.task_header_txtDescription);
        status = (TextView) view.findViewById(R.id.task_header_txtCurrentStatus);
    }

    public void bind(SummaryItem summary) {
        image.setImageDrawable(summary.getIcon());
        description.setText(summary.getTitle());
        status.setText(summary.getSubtitle());
    }

}
