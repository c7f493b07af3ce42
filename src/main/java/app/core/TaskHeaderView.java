/*
 * Shows a header in three views looked up once under the given root. The icon goes to the type
 * image, the title to the description text and the subtitle to the status text. Each bind call
 * overwrites all three.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TaskHeaderView {
    private final ImageView typeImage;
    private final TextView descriptionText;
    private final TextView statusText;

    /**
     * The root must contain all three ids, because bind uses the looked-up views without checking
     * them.
     */
    public TaskHeaderView(View root) {
        typeImage = (ImageView) root.findViewById(R.id.task_header_imgType);
        descriptionText = (TextView) root.findViewById(R.id.task_header_txtDescription);
        statusText = (TextView) root.findViewById(R.id.task_header_txtCurrentStatus);
    }

    public void bind(TaskHeader header) {
        typeImage.setImageDrawable(header.getIcon());
        descriptionText.setText(header.getTitle());
        statusText.setText(header.getSubtitle());
    }
}
