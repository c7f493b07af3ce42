/*
 * Describes the one command a CommandBar shows. The action code picks the default label and icon,
 * while an explicit label overrides the label, and for action 0 only, the icon set here is used.
 * The setters return the item for chaining.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.TextUtils;

public class CommandBarItem {

	private int action;
	private int value;
	private int iconRes;
	private String label;
	private String subtitle;

    public CommandBarItem() {
        // Action -1 is the default that hides the bar, and icon -1 means no icon.
        this.action = -1;
        this.iconRes = -1;
    }

	public String resolveLabel(Context context) {
		// An explicit label wins. Otherwise the action picks a string: for example, action 2 with
		// no label gives action_next, and an unknown action gives "".
		if (!TextUtils.isEmpty(label))
			return label;
		switch (action) {
			case 2:
				return context.getString(R.string.action_next);
			case 3:
				return context.getString(R.string.action_save);
			case 1:
				return context.getString(R.string.action_finish);
            case 4:
                return context.getString(R.string.action_delete);
            case 5:
                return context.getString(R.string.ok);
		}
		return "";
	}

	public String getSubtitle() {
		return subtitle;
	}

	public CommandBarItem setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	public CommandBarItem setLabel(String label) {
		this.label = label;
		return this;
	}

	public int getAction() {
		return action;
	}

	public CommandBarItem setAction(int action) {
		this.action = action;
		return this;
	}

	public int getIconRes() {
		// Only action 0 uses the icon from setIconRes. Actions 1, 3, 4 and 5 share the last-step
		// icon and action 2 uses the next-step icon. Any other action, including the default -1,
		// gives -1.
		switch (action) {
			case 0: return iconRes; // custom icon
			case 3: return R.drawable.ic_action_last_step;
			case 2: return R.drawable.ic_action_next_step;
			case 1: return R.drawable.ic_action_last_step;
			case 4: return R.drawable.ic_action_last_step;
            case 5: return R.drawable.ic_action_last_step;
        }
		return -1;
	}

    public CommandBarItem setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

	public int getValue() {
		return value;
	}
	public CommandBarItem setValue(int value) {
		this.value = value;
		return this;
	}

	/** The stop detail screen's names for the action and its label. */
	public CommandBarItem setMode(int mode) {
		return setAction(mode);
	}

	public CommandBarItem setTitle(String title) {
		return setLabel(title);
	}

	/** The task screens' name for the action: id -1 hides the bar, as the default. */
	public CommandBarItem setId(int id) {
		return setAction(id);
	}
}
