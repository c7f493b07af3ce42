/*
 * A selectable option identified by its int value, with its label kept as a string resource id.
 */
package app.core;

import android.content.Context;

public class ChoiceItem {
    private int resourceId;
    private int value;

    public int getValue() {
        return value;
        }

    public ChoiceItem setValue(int value) {
        this.value = value;
        return this;
    }
    
    public String resolveText(Context c) {
        return c.getString(resourceId);
    }

    public ChoiceItem setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChoiceItem)) {
            return false;
        }

        ChoiceItem that = (ChoiceItem)o;

        // Equality ignores the resource id: two items with value 3 are equal even with different
        // labels, which keeps it consistent with hashCode.
        return value == that.value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
