/*
 * Caches the views of one inventory overview row and redraws them from a DamageReport in bind.
 * Each part of the row follows one aspect of the report. The header's status picks the signal
 * icon, and validity and sync state pick the highlight colour. The closed flag shows the edited
 * icon, and non-empty remark, damage and photo data show their icons. Each branch sets the view's
 * state explicitly, so a recycled row carries no visibility or icon over from the report it showed
 * before.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class InventoryViewHolder {
    protected final View itemLayout;
    protected final ImageView signalIcon;
    protected final TextView swapBodyIdText;
    protected final ImageButton menuButton;
    protected final ImageView editedIcon;
    protected final ImageView remarkIcon;
    protected final ImageView damageIcon;
    protected final ImageView photoIcon;
    protected final TextView inputHintText;
    protected final Context context;
    protected final CheckBox validateCheckBox;
    private final View highlightView;

    public InventoryViewHolder(Context context, View itemView) {
        this.context = context;
        this.highlightView = itemView.findViewById(R.id.inventory_highlighted);
        itemLayout = itemView.findViewById(R.id.item_layout);
        signalIcon = (ImageView) itemView.findViewById(R.id.inventory_signal_strength_icon);
        swapBodyIdText = (TextView) itemView.findViewById(R.id.inventory_swap_body_id);
        menuButton = (ImageButton) itemView.findViewById(R.id.inventory_btnContextMenu);
        editedIcon = (ImageView) itemView.findViewById(R.id.inventory_edited_icon);
        remarkIcon = (ImageView) itemView.findViewById(R.id.inventory_remark_icon);
        damageIcon = (ImageView) itemView.findViewById(R.id.inventory_swap_body_damage_icon);
        photoIcon = (ImageView) itemView.findViewById(R.id.inventory_swap_body_photo_icon);
        inputHintText = (TextView) itemView.findViewById(R.id.inventory_input_hint);
        validateCheckBox = (CheckBox) itemView.findViewById(R.id.inventory_validate);
    }

    public ImageButton getMenuButton() {
        return menuButton;
    }

    public TextView getSwapBodyIdText() {
        return swapBodyIdText;
    }

    public void bind(DamageReport inventory) {
        updateSignalIcon(inventory);

        updateHighlight(inventory);

        updateEditedIcon(inventory);

        swapBodyIdText.setText(inventory.getDamageType().getRegistrationNumber());
        swapBodyIdText.setVisibility(View.VISIBLE);


        updateRemarkIcon(inventory);

        updateDamageIcon(inventory);

        updatePhotoIcon(inventory);
    }

    private void updatePhotoIcon(DamageReport inventory) {
        // The photo icon shows for one or more photo records. The photo list must not be null
        // here.
        if (inventory.getSideDamages().size() > 0) {
            photoIcon.setVisibility(View.VISIBLE);
        } else {
            photoIcon.setVisibility(View.GONE);
        }
    }

    private void updateDamageIcon(DamageReport inventory) {
        // The damage icon shows for one or more damage entries. The damage list must not be null
        // here.
        if (inventory.getDamageEntries().size() > 0) {
            damageIcon.setVisibility(View.VISIBLE);
        } else {
            damageIcon.setVisibility(View.GONE);
        }
    }

    private void updateRemarkIcon(DamageReport inventory) {
        // TextUtils.isEmpty treats both null and the empty string as no remark, so either one
        // hides the icon.
        if (TextUtils.isEmpty(inventory.getDamageType().getYardName()))  {
            remarkIcon.setVisibility(View.GONE);
        } else {
            remarkIcon.setVisibility(View.VISIBLE);
        }
    }

    private void updateEditedIcon(DamageReport inventory) {
        if (inventory.getDamageType().isClosed()) {
            editedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between closed and open reports.
            editedIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void updateHighlight(DamageReport inventory) {
        // getValid is a nullable Boolean, and null is handled like false. Only an explicit true
        // gives the stronger light blue highlight, which takes precedence over the synced state.
        if (null != inventory.getValid() && inventory.getValid()) {
            highlightView.setVisibility(View.VISIBLE);
            highlightView.setBackgroundColor(context.getResources().getColor(R.color.light_blue));

        } else if (inventory.getDamageType().isSynced()) {
            highlightView.setVisibility(View.VISIBLE);
            highlightView.setBackgroundColor(context.getResources().getColor(R.color.very_light_blue));
        } else {
            highlightView.setVisibility(View.GONE);
        }
    }

    private void updateSignalIcon(DamageReport inventory) {
        // 2 = GPS fix, 1 = network location
        if (inventory.getDamageType().getStatus() == 2) {
            signalIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gps_green));
        } else if (inventory.getDamageType().getStatus() == 1) {
            signalIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gps_orange));
        } else {
            signalIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gps_red));
        }
    }
}
