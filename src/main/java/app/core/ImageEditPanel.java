/*
 * Panel around a drawable SignatureView3 that switches between a view mode and an edit mode. In
 * view mode only a pencil button shows; in edit mode a delete button and two divider lines appear
 * instead. Clicks on the panel and on the pencil go to the MarkEditCallback as edit requests, and
 * delete resets the drawing and reports a clear. setImages supplies both the shown image and the
 * fallback that reset() restores.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImageEditPanel extends RelativeLayout {
    /**
     * The drawing surface; its editable flag is the single source of the panel's mode.
     */
    private final SignatureView3 imageView;
    private final ImageButton editButton;
    private final ImageButton deleteButton;
    private final View topDivider;
    private final View bottomDivider;
    /**
     * Restored by reset(); it stays null until setImages is called.
     */
    private Bitmap defaultBitmap;
    /**
     * Package-private so the click listeners can read it directly; it may be null, and each
     * listener checks for that.
     */
    MarkEditCallback listener = null;

    public ImageEditPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Ids are generated up front because the layout rules below refer to the image and edit
        // button by id before some of those views are added.
        imageView = new SignatureView3(context);
        imageView.setId(View.generateViewId());
        editButton = new ImageButton(context);
        editButton.setId(View.generateViewId());
        deleteButton = new ImageButton(context);
        deleteButton.setId(View.generateViewId());
        topDivider = inflate(context, R.layout.detail_item_divider_layout, null);
        bottomDivider = inflate(context, R.layout.detail_item_divider_layout, null);
        setOnClickListener(new ImageClickListener(this));
        // The image's START_OF rule names the edit button, which is added later; RelativeLayout
        // resolves rules at layout time, so this order still works.
        layoutTopDivider();
        layoutImage();
        layoutBottomDivider();
        layoutEditButton();
        layoutDeleteButton();
        // The view starts non-editable, so updateButtons shows the pencil and hides the delete
        // button.
        updateButtons();
        hideDividers();
    }

    private void hideDividers() {
        topDivider.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
    }

    private void showDividers() {
        topDivider.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);
    }

    private void layoutBottomDivider() {
        // One dp tall, full width, placed under the image.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UnitConverter.dpToPx(getContext(), 1));
        params.addRule(RelativeLayout.BELOW, imageView.getId());
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.gray_bright));
        addView(bottomDivider, params);
    }

    private void layoutTopDivider() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UnitConverter.dpToPx(getContext(), 1));
        params.addRule(RelativeLayout.ABOVE, imageView.getId());
        topDivider.setBackgroundColor(getResources().getColor(R.color.gray_bright));
        addView(topDivider, params);
    }

    private void layoutImage() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Ending the image at the edit button's start keeps the pencil from covering the picture
        // in view mode.
        params.addRule(RelativeLayout.START_OF, editButton.getId());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, params);
    }

    private void layoutEditButton() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        editButton.setImageResource(R.drawable.ic_edit_pencil);
        editButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        editButton.setVisibility(GONE);
        // 9 dp of padding on each side of the pencil icon.
        int padding = UnitConverter.dpToPx(getContext(), 9);
        editButton.setPadding(padding, padding, padding, padding);
        editButton.setBackgroundResource(R.drawable.action_button_process_selector);
        editButton.setOnClickListener(new EditClickListener(this));
        addView(editButton, params);
    }

    private void layoutDeleteButton() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, imageView.getId());
        params.addRule(RelativeLayout.ALIGN_END, imageView.getId());
        // Sits below the image at its end edge, with 10 dp top and end margins.
        params.setMargins(0, UnitConverter.dpToPx(getContext(), 10), UnitConverter.dpToPx(getContext(), 10), 0);
        deleteButton.setImageResource(R.drawable.ic_action_delete_all);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setBackgroundResource(R.drawable.action_button_process_selector);
        // 40 dp of padding makes the delete button a large target around its icon.
        int padding = UnitConverter.dpToPx(getContext(), 40);
        deleteButton.setPaddingRelative(padding, padding, padding, padding);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        addView(deleteButton, params);
    }

    /**
     * The two buttons are mutually exclusive: exactly one is visible in either mode, and the
     * dividers only show while editing.
     */
    private void updateButtons() {
        if (isEditable()) {
            deleteButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            showDividers();
        } else {
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            hideDividers();
        }
    }

    /**
     * Only mode 1 enables drawing; any other value, such as 0, selects view mode.
     */
    public void setMode(int mode) {
        imageView.setEditable(mode == 1);
        updateButtons();
    }

    private boolean isEditable() {
        return imageView.isEditable();
    }

    public void setOnImageEditListener(MarkEditCallback listener) {
        this.listener = listener;
    }

    /**
     * Removes the strokes and returns to the default image, dropping any actual image shown by
     * setImages.
     */
    public void reset() {
        imageView.clearPaths();
        imageView.setImageBitmap(defaultBitmap);
        imageView.invalidate();
    }

    /**
     * Returns the current image with the strokes drawn on it, at the image's own resolution.
     */
    public Bitmap getBitmap() {
        return imageView.renderBitmap();
    }

    /**
     * Counts only drawn strokes and dots; a background image alone still counts as empty.
     */
    public boolean hasContent() {
        return !imageView.isEmpty();
    }

    public void setImages(Bitmap actual, Bitmap defaultBitmap) {
        // When there is no actual image, the default is shown. Either way the default is kept for
        // later resets.
        if (actual == null) {
            imageView.setImageBitmap(defaultBitmap);
        } else {
            imageView.setImageBitmap(actual);
        }

        imageView.invalidate();
        this.defaultBitmap = defaultBitmap;
    }
}
