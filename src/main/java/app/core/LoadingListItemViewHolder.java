/*
 * Binds one LoadingListItem onto a loading-list row. The constructor looks up each child view
 * once, and bind rewrites them from the item on every call, because one holder is reused for
 * different items. bind fills the name and the three counter texts and progress bars, picks the
 * overlay and status indicator from the item's flags, shows or hides the status, working-state,
 * instruction and change icons, then rebuilds the feature views. The getters expose the
 * context-menu button, the selection box, the type icon and the name text to callers outside the
 * holder.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoadingListItemViewHolder {
    private final TextView orderText;
    private final ProgressBar packageProgress;
    private final TextView packageText;
    private final AttributeContainer featuresContainer;
    private final Context context;
    private final ImageButton contextMenuButton;
    private final CheckBox selectedBox;
    private final ImageView typeIcon;
    private final ImageView statusIcon;
    private final ImageView workingStateIcon;
    private final ImageView completionIcon;
    private final ImageView changeIndicator;
    private final View statusIndicator;
    private final TextView nameText;
    private final View transparencyView;
    private final TextView stopText;
    private final ProgressBar stopProgress;
    private final ProgressBar orderProgress;

    /**
     * Looks up each view by id in the inflated row; the casts assume the layout's views have these
     * types, otherwise construction fails with ClassCastException.
     */
    public LoadingListItemViewHolder(Context context, View parent) {
        this.context = context;
        this.contextMenuButton = (ImageButton)parent.findViewById(R.id.terminal_loading_listitem_btnContextMenu);
        this.selectedBox = (CheckBox)parent.findViewById(R.id.terminal_loading_listitem_chbSelected);
        this.typeIcon = (ImageView)parent.findViewById(R.id.terminal_loading_listitem_imgType);
        this.statusIcon = (ImageView)parent.findViewById(R.id.terminal_loading_listitem_imgStatus);
        this.workingStateIcon = (ImageView)parent.findViewById(R.id.terminal_loading_listitem_imgWorkingState);
        this.completionIcon = (ImageView)parent.findViewById(R.id.terminal_loading_listitem_imgAbschlussText);
        this.changeIndicator = (ImageView)parent.findViewById(R.id.terminal_loading_listitem_imgChangeIndicator);
        this.statusIndicator = parent.findViewById(R.id.terminal_loading_listitem_cntStatusIndicator);
        this.nameText = (TextView)parent.findViewById(R.id.terminal_loading_listitem_txtName);
        this.transparencyView = parent.findViewById(R.id.terminal_loading_listitem_cntTransparency);
        this.stopText = (TextView)parent.findViewById(R.id.terminal_loading_listitem_txtStopProgress);
        this.orderText = (TextView)parent.findViewById(R.id.terminal_loading_listitem_txtOrderProgress);
        this.packageText = (TextView)parent.findViewById(R.id.terminal_loading_listitem_txtPackageProgress);
        this.stopProgress = (ProgressBar)parent.findViewById(R.id.terminal_loading_listitem_prgStop);
        this.orderProgress = (ProgressBar)parent.findViewById(R.id.terminal_loading_listitem_prgOrder);
        this.packageProgress = (ProgressBar)parent.findViewById(R.id.terminal_loading_listitem_prgPackage);
        this.featuresContainer = (AttributeContainer)parent.findViewById(R.id.terminal_loading_listitem_cntFeatures);
    }

    public void bind(LoadingListItem item) {
        Context context = this.context;
        Resources res = context.getResources();

        // The type icon is the same for every row, and its resource entry name doubles as the
        // content description.
        this.typeIcon.setImageDrawable(res.getDrawable(R.drawable.ic_loading_large));
        this.typeIcon.setContentDescription(res.getResourceEntryName(R.drawable.ic_loading_large));
        this.nameText.setText(item.getTitle3());
        int drawableId;
        // Each counter is shown as done/total, so stop done 5 and total 8 give 5/8. The same
        // string becomes the matching progress bar's content description.
        String stopString = item.getStopDone() + "/" + item.getStopTotal();
        this.stopText.setText(stopString);
        String orderString = item.getOrderDone() + "/" + item.getOrderTotal();
        this.orderText.setText(orderString);
        String packageString = item.getPackageDone() + "/" + item.getPackageTotal();
        this.packageText.setText(packageString);
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 3 left by a reused row, progress 5 would otherwise be cut to 3. A done
        // value above total still shows a full bar.
        this.stopProgress.setMax(item.getStopTotal());
        this.stopProgress.setProgress(item.getStopDone());
        this.stopProgress.setContentDescription(stopString);
        this.orderProgress.setMax(item.getOrderTotal());
        this.orderProgress.setProgress(item.getOrderDone());
        this.orderProgress.setContentDescription(orderString);
        this.packageProgress.setMax(item.getPackageTotal());
        this.packageProgress.setProgress(item.getPackageDone());
        this.packageProgress.setContentDescription(packageString);

        // Flags 0 and 1 hide the overlay and differ only in the status indicator; 2 and 3 show the
        // overlay. INVISIBLE keeps the indicator's space in the layout. Any other value leaves
        // both views as the previous bind left them.
        switch(item.getFlags()) {
            case 0:
                this.transparencyView.setVisibility(View.GONE);
                this.statusIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.transparencyView.setVisibility(View.GONE);
                this.statusIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                this.transparencyView.setVisibility(View.VISIBLE);
                this.statusIndicator.setVisibility(View.INVISIBLE);
        }

        // A lookup result of 0 or less means there is no icon for this title, and the view is
        // collapsed with GONE.
        drawableId = DetailResources.ShortcutIconResources.getIconResId(item.getTitle());
        if(drawableId > 0) {
            this.statusIcon.setVisibility(View.VISIBLE);
            this.statusIcon.setImageDrawable(res.getDrawable(drawableId));
            this.statusIcon.setContentDescription(res.getResourceEntryName(drawableId));
        } else {
            this.statusIcon.setVisibility(View.GONE);
        }

       // The working-state icon is chosen from the item's flags and uses the same positive-id
       // test.
       drawableId = WorkingStateResources.getWorkingStateIconResId(1, item.getFlags());
        if(drawableId > 0) {
            this.workingStateIcon.setVisibility(View.VISIBLE);
            this.workingStateIcon.setImageDrawable(res.getDrawable(drawableId));
            this.workingStateIcon.setContentDescription(res.getResourceEntryName(drawableId));
        } else {
            this.workingStateIcon.setVisibility(View.GONE);
        }

        // Reset so the working-state id above cannot carry over. The instruction icon shows only
        // when instruction text exists and the title is 2 (red) or 1 (green); an empty instruction
        // or any other title hides it.
        drawableId = 0;
        if(!TextUtils.isEmpty(item.getInstruction())) {
            if(item.getTitle().equals("2")) {
                drawableId = R.drawable.ic_instruction_red;
            } else if(item.getTitle().equals("1")) {
                drawableId = R.drawable.ic_instruction_green;
            }
        }

        if(drawableId > 0) {
            this.completionIcon.setVisibility(View.VISIBLE);
            this.completionIcon.setImageDrawable(res.getDrawable(drawableId));
            this.completionIcon.setContentDescription(res.getResourceEntryName(drawableId));
        } else {
            this.completionIcon.setVisibility(View.GONE);
        }

        // Any positive change count shows the same indicator; the count itself is not displayed.
        if(item.getChangeCount() > 0) {
            this.changeIndicator.setVisibility(View.VISIBLE);
            this.changeIndicator.setImageDrawable(res.getDrawable(R.drawable.ic_changeindicator_delete));
            this.changeIndicator.setContentDescription(res.getResourceEntryName(R.drawable.ic_changeindicator_delete));
        } else {
            this.changeIndicator.setVisibility(View.GONE);
        }

        this.bindFeatures(item.getFeatures());
    }

    private void bindFeatures(List<DisplayFeature> features) {
        // Old feature views are removed first, because a reused holder would otherwise keep the
        // previous item's features next to the new ones.
        this.featuresContainer.removeAllViews();
        FreightAttributeRenderer renderer = new FreightAttributeRenderer();
        renderer.addAttributeViews(this.context, this.featuresContainer, features);
        // Visibility follows what the renderer actually added, so a feature list that produced no
        // views collapses the container.
        this.featuresContainer.setVisibility(this.featuresContainer.getChildCount() > 0?View.VISIBLE:View.GONE);
    }

    /**
     * Builds a new list on each call, holding only the name view.
     */
    public List<TextView> getTextViews() {
        ArrayList dest = new ArrayList();
        dest.add(this.nameText);
        return dest;
    }

    public View getContextMenuButton() {
        return this.contextMenuButton;
    }

    public CheckBox getSelectedBox() {
        return this.selectedBox;
    }

    public ImageView getTypeIcon() {
        return this.typeIcon;
    }
}
