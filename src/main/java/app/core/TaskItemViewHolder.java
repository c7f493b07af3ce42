/*
 * Row view for one checklist task. It binds the title, typeface, mandatory marker and priority
 * status icon. Its click listener resolves the task through the adapter at click time rather than
 * holding a bound item.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class TaskItemViewHolder<T extends ChecklistTask> extends TaskViewHolder
{
    private final DescribedImageView statusIcon;
    private final TextView descriptionText;
    /**
     * Read by ItemClickListener5 to look up the task at the clicked position.
     */
    final ViewHolderParent<ChecklistTask> adapter;
    
    public TaskItemViewHolder (final View view, final ViewHolderParent<ChecklistTask> adapter)
    {
        super(view);
        this.adapter = adapter;
        statusIcon = (DescribedImageView)view.findViewById(R.id.vehiclecheck_overview_imgStatus);
        descriptionText = (TextView)view.findViewById(R.id.vehiclecheck_txtListitemDescription);
        itemView.setOnClickListener(new ItemClickListener5(this));
    }
    
    public static int getLayoutRes ()
    {
        return R.layout.vehiclecheck_overview_listitem_layout;
    }
    
    @Override
    public void bindItem (final Checkable2 item)
    {
        bindTask((ChecklistTask)item);
    }
    
    public void bindTask (final ChecklistTask task)
    {
        descriptionText.setText(task.getTitle());
        // Tasks whose isRequired is false are drawn bold with the marker visible; the others use
        // the default typeface and hide the marker.
        descriptionText.setTypeface(task.isRequired() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        itemView.findViewById(R.id.vehiclecheck_txtMandatoryMarker).setVisibility(task.isRequired() ? View.GONE : View.VISIBLE);
        final StatusIconProvider config = VehicleCheckProvider.getVehicleCheck().getConfig();
        final int icon = config.getStatusIcon(task.getPriority());
        // Set to INVISIBLE first so a recycled holder never keeps a previous row's icon; a
        // non-positive icon id leaves the slot reserved but empty.
        statusIcon.setVisibility(View.INVISIBLE);
        if (icon > 0) {
            statusIcon.setImageResource(icon);
            statusIcon.setVisibility(View.VISIBLE);
        }
    }
}
