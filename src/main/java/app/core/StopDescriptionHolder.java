/*
 * Holds the views of a stop description row and fills them from a RouteSearchParams. The
 * constructor looks up every child view once. bind then sets the name text, picks a plugin icon by
 * asking each registered ActionProvider in turn, and draws order and package progress as text and
 * bars.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class StopDescriptionHolder {
    protected final Context context;
    protected final LinearLayout progressContainer;
    protected final TextView nameText;
    protected final ImageView pluginImage;
    protected final TextView orderProgressText;
    protected final TextView packageProgressText;
    protected final ProgressBar orderProgressBar;
    protected final ProgressBar packageProgressBar;
    protected final LinearLayout packageProgressContainer;
    protected final ImageButton contextMenuButton;

    public StopDescriptionHolder(Context context, View root) {
        this.context = context;
        progressContainer = root.findViewById(R.id.stop_description_cntProgress);
        nameText = root.findViewById(R.id.stop_description_txtName);
        pluginImage = root.findViewById(R.id.stop_description_imgPlugin);
        orderProgressText = root.findViewById(R.id.stop_description_txtOrderProgress);
        packageProgressText = root.findViewById(R.id.stop_description_txtPackageProgress);
        orderProgressBar = root.findViewById(R.id.stop_description_prgOrder);
        packageProgressBar = root.findViewById(R.id.stop_description_prgPackage);
        packageProgressContainer = root.findViewById(R.id.stop_description_cntPackageProgress);
        contextMenuButton = root.findViewById(R.id.stop_description_btnContextMenu);
    }

    public ImageButton getContextMenuButton() {
        return contextMenuButton;
    }

    public void bind(RouteSearchParams z) {
        nameText.setText(z.getVehicle().getPostalCode());
        updatePluginIcon(z);
        updateProgress(z);
    }

    private void updatePluginIcon(RouteSearchParams z) {
        int iconRes = findPluginResource(z);
        if (iconRes > 0) {
            pluginImage.setImageDrawable(context.getResources().getDrawable(iconRes));
            pluginImage.setVisibility(View.VISIBLE);
        } else {
            pluginImage.setVisibility(View.GONE);
        }
    }

    /**
     * Asks each ActionProvider from the registry in turn and stops at the first positive result.
     * With no providers the result is -1. If every provider returns 0 or less, the last value
     * returned is kept and updatePluginIcon hides the image. Example: providers returning 0 and
     * then 7 give 7.
     */
    private int findPluginResource(RouteSearchParams z) {
        List<ActionProvider> instances = PluginRegistry.INSTANCE.getInstances(ActionProvider.class);
        int result = -1;
        for (ActionProvider nthProvider : instances) {
            // Built from the params' type, timestamp and status, with the timestamp passed as the
            // stop id; the same values are used for every provider.
            StopInfo statusInfo = new StopInfo()
                    .setMode(z.getType())
                    .setStopId(z.getTimestamp())
                    .setStatus(z.getStatus());
            result = nthProvider.getOrder(statusInfo);
            if (result > 0) {
                break;
            }
        }
        return result;
    }

    /**
     * The progress drawables are set again on every bind. Order progress is always shown: counts 3
     * of 5 give the text "3/5", a bar with max 5 and progress 3, and the same text as the content
     * description.
     */
    private void updateProgress(RouteSearchParams z) {
        Resources res = context.getResources();
        orderProgressBar.setProgressDrawable(res.getDrawable(R.drawable.item_state_progress));
        packageProgressBar.setProgressDrawable(res.getDrawable(R.drawable.item_state_progress));
        String orderText = z.getOrderCount() + "/" + z.getOrderTotal();
        orderProgressText.setText(orderText);
        orderProgressBar.setMax(z.getOrderTotal());
        orderProgressBar.setProgress(z.getOrderCount());
        orderProgressBar.setContentDescription(orderText);
        // The package row appears only when the package total is above zero. Otherwise its
        // container is hidden and the earlier package values are left as they were.
        if (z.getPackageTotal() > 0) {
            int packageCount = z.getPackageCount();
            String packageText = packageCount + "/" + z.getPackageTotal();
            packageProgressText.setText(packageText);
            packageProgressContainer.setVisibility(View.VISIBLE);
            packageProgressBar.setMax(z.getPackageTotal());
            packageProgressBar.setProgress(packageCount);
            packageProgressBar.setContentDescription(packageText);
        } else {
            packageProgressContainer.setVisibility(View.GONE);
        }
    }
}
