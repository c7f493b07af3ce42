/*
 * Binds a stop header model onto a view tree. The constructor looks up every child view once. bind
 * then fills the optional container section, the name text, the plugin icon and two progress rows
 * from the model. The holder keeps the last model it bound, and setEnabled toggles the root view
 * and the context menu button together.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StopDescriptionViewHolder {

    protected final Context context;

    protected final View root;

    protected final View containerInfoView;

    protected final TextView containerNameText;

    protected final ImageView containerTypeIcon;

    protected final LinearLayout progressContainer;
    
    private final ImageView statusIcon;

    private final ImageView workingStateIcon;

    private final ImageView completionIcon;

    protected final TextView nameText;

    protected final ImageView pluginIcon;

    protected final TextView orderProgressText;

    protected final TextView packageProgressText;

    protected final ProgressBar orderProgressBar;

    protected final ProgressBar packageProgressBar;

    protected final LinearLayout packageProgressContainer;

    protected final ImageButton contextMenuButton;

    /**
     * Last model passed to bind; it stays null until bind is first called.
     */
    protected StopDescriptionModel header;

    public StopDescriptionViewHolder(Context context, View root) {
        this.context = context;
        this.root = root;
        // The casts assume the layout contains these ids with matching widget types. A missing
        // view or a different type fails here, or at its first use.
        containerInfoView = root.findViewById(R.id.stop_description_cntContainerInfo);
        containerNameText = (TextView) root.findViewById(R.id.stop_description_txtContainerName);
        containerTypeIcon = (ImageView) root.findViewById(R.id.stop_description_imgContainerType);
        progressContainer = (LinearLayout) root.findViewById(R.id.stop_description_cntProgress);
        statusIcon = (ImageView) root.findViewById(R.id.stop_description_imgContainerStatus);
        workingStateIcon = (ImageView) root.findViewById(R.id.stop_description_imgContainerWorkingState);
        completionIcon= (ImageView) root.findViewById(R.id.stop_description_imgAbschlussText);

        nameText = (TextView) root.findViewById(R.id.stop_description_txtName);
        pluginIcon = (ImageView) root.findViewById(R.id.stop_description_imgPlugin);
        orderProgressText = (TextView) root.findViewById(R.id.stop_description_txtOrderProgress);
        packageProgressText = (TextView) root.findViewById(R.id.stop_description_txtPackageProgress);

        orderProgressBar = (ProgressBar) root.findViewById(R.id.stop_description_prgOrder);
        packageProgressBar = (ProgressBar) root.findViewById(R.id.stop_description_prgPackage);
        packageProgressContainer = (LinearLayout) root.findViewById(R.id.stop_description_cntPackageProgress);

        contextMenuButton = ((ImageButton) root.findViewById(R.id.stop_description_btnContextMenu));
    }

    public ImageButton getContextMenuButton() {
        return contextMenuButton;
    }

    private void updatePlugin(StopDescriptionModel header) {
        // Any id above zero counts as set; zero or a negative value hides the icon instead of
        // drawing it.
        if (header.getPluginIconRes() > 0) {
            pluginIcon.setImageDrawable(context.getResources().getDrawable(header.getPluginIconRes()));
            pluginIcon.setVisibility(View.VISIBLE);
        } else {
            pluginIcon.setVisibility(View.GONE);
        }
    }

    private void updateProgress(StopDescriptionModel header) {

        Resources res = context.getResources();
        // Both progress drawables are fetched again and set on every bind, before the max and
        // progress values are applied.
        orderProgressBar.setProgressDrawable(res.getDrawable(R.drawable.item_state_progress));
        packageProgressBar.setProgressDrawable(res.getDrawable(R.drawable.item_state_progress));
        // The label is progress/max. For example, 4 of 10 orders gives 4/10. The same text is used
        // as the bar's content description for accessibility.
        String progressText = header.getOrderProgress() + "/" + header.getOrderMax();
        orderProgressText.setText(progressText);
        // Max is set before progress so the new progress value is clamped against the new max, not
        // the bar's previous one.
        orderProgressBar.setMax(header.getOrderMax());
        orderProgressBar.setProgress(header.getOrderProgress());
        orderProgressBar.setContentDescription(progressText);

        progressText = header.getPackageProgress() + "/" + header.getPackageMax();
        packageProgressText.setText(progressText);
        // The package row is made visible on every bind, whatever the counts, including 0/0.
        packageProgressContainer.setVisibility(View.VISIBLE);
        packageProgressBar.setMax(header.getPackageMax());
        packageProgressBar.setProgress(header.getPackageProgress());
        packageProgressBar.setContentDescription(progressText);
    }

    public StopDescriptionModel getModel() {
        return header;
    }

    public void bind(final StopDescriptionModel header) {
        this.header = header;
        // A null or empty title hides the whole container section, including the type, status,
        // working-state and completion icons. The name, plugin icon and progress are updated in
        // both branches.
        if (!TextUtils.isEmpty(header.getTitle())) {
            containerInfoView.setVisibility(View.VISIBLE);
            containerNameText.setText(header.getTitle());
            int img = header.getTypeIconRes();
            Resources res = context.getResources();
            if (img > 0) {
                containerTypeIcon.setVisibility(View.VISIBLE);
                // The content description is the drawable's resource entry name, the bare name
                // without package or type prefix.
                containerTypeIcon.setContentDescription(res.getResourceEntryName(img));
                containerTypeIcon.setImageDrawable(res.getDrawable(img));
            } else {
                containerTypeIcon.setVisibility(View.GONE);
            }

            // img is reused for each icon in turn. The same rule applies each time: visible with
            // its drawable and description when above zero, gone otherwise.
            if ((img = header.getStatusIcon()) > 0) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setContentDescription(res.getResourceEntryName(img));
                statusIcon.setImageDrawable(res.getDrawable(img));
            } else {
                statusIcon.setVisibility(View.GONE);
            }

            if ((img = header.getWorkingStateIcon()) > 0) {
                workingStateIcon.setVisibility(View.VISIBLE);
                workingStateIcon.setContentDescription(res.getResourceEntryName(img));
                workingStateIcon.setImageDrawable(res.getDrawable(img));
            } else {
                workingStateIcon.setVisibility(View.GONE);
            }

            if (header.getCompletionIconRes() > 0) {
                completionIcon.setVisibility(View.VISIBLE);
                completionIcon.setContentDescription(res.getResourceEntryName(header.getCompletionIconRes()));
                completionIcon.setImageDrawable(res.getDrawable(header.getCompletionIconRes()));
            } else {
                completionIcon.setVisibility(View.GONE);
            }
        } else {
            containerInfoView.setVisibility(View.GONE);
        }

        // getContainer must not be null here, or bind throws a NullPointerException after the
        // section above has already been updated.
        nameText.setText(header.getContainer().getPostalCode());
        updatePlugin(header);
        updateProgress(header);
    }

    public void setEnabled(boolean enabled) {
        root.setEnabled(enabled);
        contextMenuButton.setEnabled(enabled);
    }
}
