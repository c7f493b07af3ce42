/*
 * Renders one navigation menu entry: a checkable text row with an icon, and an optional action
 * view in a lazily inflated area. bind copies visibility, check and enabled state, title, icon,
 * action view and descriptions from a MenuItemData. When the item has only an action view, the
 * area is widened to fill the row. The checked look comes from onCreateDrawableState, which reads
 * the bound item, and the text view duplicates this view's state so it draws the same look.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import app.core.dl;
import app.core.eK;
import app.core.fR;
import app.core.fa;
import app.core.kk;

/**
 * A menu item row with a checkable title, an icon and an optional action view.
 */
public class NavigationMenuItemView extends ForegroundFrameLayout
        implements MenuItemView {

    /**
     * Merged into the drawable state when the bound item is both checkable and checked.
     */
    private static final int[] CHECKED_STATE_SET = new int[] {
            android.R.attr.state_checked
    };

    private FrameLayout actionArea;
    private Drawable emptyIcon;

    private MenuItemData menuItemData;

    private boolean needsEmptyIcon;

    private final int iconSize;
    boolean checkable;
    private final eK accessibilityDelegate =
            new ScanAccessibilityDelegate(this);

    private final CheckedTextView textView;

    public NavigationMenuItemView(Context context) {
        this(context, null);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(HORIZONTAL);

        LayoutInflater inf = LayoutInflater.from(context);
        // Inflates the row straight into this view.
        inf.inflate(R.layout.design_navigation_menu_item, this, true);

        iconSize = context.getResources().getDimensionPixelSize(
                R.dimen.design_navigation_icon_size);

        textView = (CheckedTextView) findViewById(R.id.design_menu_item_text);
        // The text view takes its drawable state from this parent, so the checked state set here
        // shows on it.
        textView.setDuplicateParentStateEnabled(true);
        fa.d(textView, accessibilityDelegate);
    }

    @Override
    public final void bind(MenuItemData menuItemData) {
        this.menuItemData = menuItemData;

        setVisibility(menuItemData.isVisible() ? View.VISIBLE : View.GONE);

        // A background is built only when none exists, so one set earlier is kept; if the theme
        // lacks colorControlHighlight, null is passed on.
        if (getBackground() == null) {
            Drawable itemBackground = null;
            TypedValue value = new TypedValue();
            if (getContext().getTheme().resolveAttribute(AttrIds.colorControlHighlight, value, true)) {
                // StateListDrawable picks the first matching entry, and EMPTY_STATE_SET matches
                // every state, so the checked entry must come first.
                StateListDrawable selector = new StateListDrawable();
                selector.addState(CHECKED_STATE_SET, new ColorDrawable(value.data));
                selector.addState(EMPTY_STATE_SET, new ColorDrawable(Color.TRANSPARENT));
                itemBackground = selector;
            }
            fa.a(this, itemBackground);
        }

        setCheckable(menuItemData.isCheckable());
        setChecked(menuItemData.isChecked());
        setEnabled(menuItemData.isEnabled());
        setTitle(menuItemData.getTitle());
        setIcon(menuItemData.getIcon());

        View actionView = menuItemData.getActionView();
        if (actionView != null) {
            // ViewStub.inflate removes the stub from the hierarchy, so the area is looked up once
            // and then cached; old children are cleared before the new action view is added.
            if (actionArea == null) {
                actionArea = (FrameLayout) ((ViewStub) findViewById(
                        R.id.design_menu_item_action_area_stub)).inflate();
            }
            actionArea.removeAllViews();
            actionArea.addView(actionView);
        }

        setContentDescription(menuItemData.getContentDescription());
        kk.d(this, menuItemData.getTooltipText());

        // True only for an item with no title and no icon but with an action view. Such an item
        // hides the text and gives the area MATCH_PARENT width; otherwise the area wraps its
        // content.
        boolean titleIsEmpty = this.menuItemData.getTitle() == null &&
                this.menuItemData.getIcon() == null &&
                this.menuItemData.getActionView() != null;
        if (titleIsEmpty) {
            textView.setVisibility(View.GONE);
            if (actionArea != null) {
                // The cast expects the area's parent to supply FrameLayoutCompat.LayoutParams.
                FrameLayoutCompat.LayoutParams params = (FrameLayoutCompat.LayoutParams)
                        actionArea.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                actionArea.setLayoutParams(params);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            if (actionArea != null) {
                FrameLayoutCompat.LayoutParams params = (FrameLayoutCompat.LayoutParams)
                        actionArea.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                actionArea.setLayoutParams(params);
            }
        }
    }

    @Override
    public final boolean isExpandedByDefault()
    {
        return false;
    }

    @Override
    public final MenuItemData getItemData() {
        return menuItemData;
    }

    public void setTitle(CharSequence title) {
        textView.setText(title);
    }

    public void setCheckable(boolean checkable) {
        refreshDrawableState();
        if (this.checkable != checkable) {
            this.checkable = checkable;
            accessibilityDelegate.d(textView, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public void setChecked(boolean checked) {
        // Drawable state is rebuilt from the bound item, not from the checked argument.
        refreshDrawableState();
        textView.setChecked(checked);
    }

    public void setShortcut(boolean showShortcut, char shortcutKey) {
    }

    public void setIcon(Drawable icon) {
        // A given icon is sized to an iconSize square; 24 gives bounds 0,0,24,24. With no icon and
        // needsEmptyIcon set, a placeholder is loaded once, cached and used instead.
        if (icon != null) {
            icon.setBounds(0, 0, this.iconSize, this.iconSize);
        } else if (needsEmptyIcon) {
            if (emptyIcon == null) {
                emptyIcon = dl.c(getResources(),
                        R.drawable.navigation_empty_icon, getContext().getTheme());
                if (emptyIcon != null) {
                    emptyIcon.setBounds(0, 0, this.iconSize, this.iconSize);
                }
            }
            icon = emptyIcon;
        }
        fR.d(textView, icon, null, null, null);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so CHECKED_STATE_SET fits when merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (menuItemData != null) {
            if (menuItemData.isCheckable() && menuItemData.isChecked()) {
                mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            }
        }
        return drawableState;
    }

    public void setTextAppearance(int textAppearance) {
        fR.d(textView, textAppearance);
    }

    public void setTextColor(ColorStateList colors) {
        textView.setTextColor(colors);
    }

    public void setNeedsEmptyIcon(boolean needsEmptyIcon) {
        // Affects only later setIcon calls with a null icon, such as the next bind.
        this.needsEmptyIcon = needsEmptyIcon;
    }
}
