/*
 * Builds "key=value;" description strings for an item placed on one of four sides.
 * describeDrawableSpec either uses an InitialsDrawable's own description or writes label and
 * resource-name entries. describeTextSpec writes a single resource-name entry. The private helpers
 * map a side and sequence number to key prefixes; left and right keys carry the number, while top
 * and bottom ignore it.
 */
package app.core;

import android.graphics.drawable.Drawable;

public class IconDescriptor {
    static String leftKey(int seq) { return "Left" + seq; }
    static String imgLeftIdKey(int seq) { return "imgLeft" + seq + "Id="; }
    static String imgLeftTextKey(int seq) { return "imgLeft" + seq + "Text="; }
    static String imgRightIdKey(int seq) { return "imgRight" + seq + "Id="; }
    static String imgRightTextKey(int seq) { return "imgRight" + seq + "Text="; }
    static String rightKey(int seq) { return "Right" + seq; }

    public static String describeDrawable(IconLabelItem item, int side, ResourceNameResolver resNameResolver) {
        return describeDrawableSpec(item, side, 0, resNameResolver);
    }

    /**
     * A null item gives an empty string. Example: side 0, seq 2, label Home and no priority gives
     * imgLeft2Text=Home;.
     */
    public static String describeDrawableSpec(IconLabelItem item, int side, int seq, ResourceNameResolver resNameResolver) {
        String result = "";
        if (item == null)
            return result;
        Drawable icon = null;
        icon = item.getIcon();
        if (icon != null && icon instanceof InitialsDrawable) {
            // InitialsDrawable icons describe themselves under a side name such as Left2 or Top,
            // and label and priority entries are then skipped.
            result += ((InitialsDrawable)icon).describeNamedImage(getSideName(side, seq));
        }
        else {
            if (!StringUtils.isEmpty(item.getLabel()))
                result += getSideKey(side, seq, false) + item.getLabel() + ";";
            // The priority value is passed to the resolver as a resource id and written by name
            // under the Id key.
            if  (item.hasPriority())
                result += getSideKey(side, seq, true) + resNameResolver.getResourceName(item.getPriority()) + ";";
        }
        return result;
    }

    public static String describeTextSpec(int textResId, int side, ResourceNameResolver resNameResolver) {
        String result = "";
        // An id of zero or below yields an empty string; side 3 gives imgBottomId= followed by the
        // entry name and ";".
        if (textResId > 0)
            result = getSideKey(side, 0, true) + resNameResolver.getResourceName(textResId) + ";";
        return result;
    }

    // side: 0 = left, 1 = top, 2 = right, 3 = bottom
    private static String getSideName(int side, int seq) {
        String result = "";
        switch(side) {
            case 0: { result = leftKey(seq); break; }
            case 1: { result = "Top"; break; }
            case 2: { result = rightKey(seq); break; }
            case 3: { result = "Bottom"; break; }
        }
        return result;
    }

    private static String getSideKey(int side, int seq, boolean isId) {
        String result = "";
        // A side outside 0 to 3 leaves the key empty, so the value is written without a key.
        switch(side) {
            case 0: { result = isId ? imgLeftIdKey(seq) : imgLeftTextKey(seq); break; }
            case 1: { result = isId ? "imgTopId=" : "imgTopText="; break; }
            case 2: { result = isId ? imgRightIdKey(seq) : imgRightTextKey(seq); break; }
            case 3: { result = isId ? "imgBottomId=" : "imgBottomText="; break; }
        }
        return result;
    }
}
