/*
 * Shows a TaskHeader2 in four views found once in the constructor. The title and subtitle go into
 * the two text views, and each icon item goes into its image view with its label as content
 * description.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TaskHeaderView2 implements StatusListener4 {
	private final ImageView typeIcon;
	private final ImageView statusIcon;
	private final TextView descriptionText;
	private final TextView statusText;

	public TaskHeaderView2(View view) {
		// The view must contain all four ids, or a later update hits a null view.
		typeIcon = (ImageView) view.findViewById(R.id.task_header_imgType);
		statusIcon = (ImageView) view.findViewById(R.id.task_header_imgCurrentStatus);
		descriptionText = (TextView) view.findViewById(R.id.task_header_txtDescription);
		statusText = (TextView) view.findViewById(R.id.task_header_txtCurrentStatus);
	}

	@Override
	public void onStatusChanged(TaskHeader2 taskHeader) {
		descriptionText.setText(taskHeader.getTitle());
		statusText.setText(taskHeader.getSubtitle());
		// A null icon item leaves the previous image and description in place; an item with a null
		// drawable or label still applies them.
		if (taskHeader.getIcon() != null) {
			typeIcon.setImageDrawable(taskHeader.getIcon().getIcon());
			typeIcon.setContentDescription(taskHeader.getIcon().getLabel());
		}
		if (taskHeader.getStatusIcon() != null) {
			statusIcon.setImageDrawable(taskHeader.getStatusIcon().getIcon());
			statusIcon.setContentDescription(taskHeader.getStatusIcon().getLabel());
		}
	}

	/** StatusAssignmentActivity's name for onStatusChanged. */
	public void bind(TaskHeader2 taskHeader) {
		onStatusChanged(taskHeader);
	}
}
