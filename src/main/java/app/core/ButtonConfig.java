/*
 * Describes an action button through chainable setters: label, type, icon and click callback. When
 * no label or icon is given, getLabel and getIconResource derive them from the type (1 finish, 2
 * next, 3 save). performClick forwards to the callback only if one is set.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.TextUtils;

public class ButtonConfig {
    private String label;
    private int type;
    /**
     * -1 means unset, which makes getIconResource fall back to a type-based icon.
     */
    private int iconResource = -1;
    private ButtonCallback listener;


    // type: 1 = finish, 2 = next, 3 = save
    public String getLabel(Context context) {
        // Example: type 2 with no label yields the action_next string; a label of Go is returned
        // as is; type 0 with no label returns the stored label, null or empty.
        String localizedLabel = null;
        if (TextUtils.isEmpty(label)) {
            switch (type) {
                case 1:
                    localizedLabel = context.getString(R.string.action_finish);
                    break;
                case 2:
                    localizedLabel = context.getString(R.string.action_next);
                    break;
                case 3:
                    localizedLabel = context.getString(R.string.action_save);
                    break;
            }
        }
        if (localizedLabel == null) {
            localizedLabel = label;
        }

        return localizedLabel;
    }

    public ButtonConfig setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getType() {
        return type;
    }

    public ButtonConfig setType(int type) {
        this.type = type;
        return this;
    }

    public int getIconResource() {
        // Types 1 and 3 share the last-step icon. For any other type with no icon set, -1 is
        // returned.
        if (iconResource == -1) {
            switch (type) {
                case 1:
                case 3:
                    return R.drawable.ic_action_last_step;
                case 2:
                    return R.drawable.ic_action_next_step;
            }
        }
        return iconResource;
    }

    public ButtonConfig setListener(ButtonCallback listener) {
        this.listener = listener;
        return this;
    }

    public void performClick() {
        if(listener != null){
            listener.onAction();
        }
    }

    public interface ButtonCallback {
        void onAction();
    }
}
