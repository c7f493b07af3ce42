/*
 * Groups Android resource identifiers for layout and font attributes into three holders. AttrIds
 * and StyleIds re-export ids from kam.android.ids.R, while StyleableIds holds attribute arrays
 * together with index constants that point into them, as used when reading a TypedArray. AttrIds
 * and StyleIds also carry instance fields set through their constructors, which are independent of
 * the static ids.
 */
package app.core;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class ResourceIds2 {
    public static final class AttrIds {
        /**
         * Each constant copies the matching R.attr id, so code can refer to it through this class.
         */
        public static final int coordinatorLayoutStyle = kam.android.ids.R.attr.coordinatorLayoutStyle;
        public static final int font = kam.android.ids.R.attr.font;
        public static final int fontProviderAuthority = kam.android.ids.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = kam.android.ids.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = kam.android.ids.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = kam.android.ids.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = kam.android.ids.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = kam.android.ids.R.attr.fontProviderQuery;
        public static final int fontStyle = kam.android.ids.R.attr.fontStyle;
        public static final int fontWeight = kam.android.ids.R.attr.fontWeight;
        public static final int keylines = kam.android.ids.R.attr.keylines;
        public static final int layout_anchor = kam.android.ids.R.attr.layout_anchor;
        public static final int layout_anchorGravity = kam.android.ids.R.attr.layout_anchorGravity;
        public static final int layout_behavior = kam.android.ids.R.attr.layout_behavior;
        public static final int layout_dodgeInsetEdges = kam.android.ids.R.attr.layout_dodgeInsetEdges;
        public static final int layout_insetEdge = kam.android.ids.R.attr.layout_insetEdge;
        public static final int layout_keyline = kam.android.ids.R.attr.layout_keyline;
        public static final int statusBarBackground = kam.android.ids.R.attr.statusBarBackground;

        /**
         * The constructor assigns a TargetSource.Entry here, so Entry must be a kind of Target.
         */
        public Target<?> target;

        public AttrIds() {
        }

        public AttrIds(TargetSource.Entry targetId) {
            this.target = targetId;
        }
    }

    public static final class StyleableIds {
        /**
         * These arrays hold literal values rather than references to the R.attr ids in AttrIds,
         * and nothing in this class keeps the two in step.
         */
        public static final int[] CoordinatorLayout = new int[]{
                2130772187,
                2130772188};

        public static final int[] CoordinatorLayout_Layout = new int[]{
                16842931,
                2130772189,
                2130772190,
                2130772191,
                2130772192,
                2130772193,
                2130772194};

        /**
         * Each index constant is a position in the array named by its prefix; for example,
         * CoordinatorLayout_Layout_layout_anchor = 2 selects the third entry of
         * CoordinatorLayout_Layout.
         */
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;

        public static final int[] FontFamily = new int[]{
                2130772236,
                2130772237,
                2130772238,
                2130772239,
                2130772240,
                2130772241
        };

        /**
         * Indexes 0 to 5 cover all six entries of FontFamily, one per font-provider attribute.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;

        public static final int[] FontFamilyFont = new int[]{
                16844082,
                16844083,
                16844095,
                2130772242,
                2130772243,
                2130772244};

        /**
         * Indexes 0 to 2 select the first three entries of FontFamilyFont, for the
         * android-namespaced font attributes.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;

        /**
         * These are array positions, so they need not follow declaration order: fontStyle is index
         * 3 even though font, at 4, is declared before it.
         */
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
    }

    public static final class StyleIds {
        /**
         * Each constant copies the matching R.style id.
         */
        public static final int Widget_Compat_NotificationActionContainer = kam.android.ids.R.style.Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText = kam.android.ids.R.style.Widget_Compat_NotificationActionText;
        public static final int TextAppearance_Compat_Notification = kam.android.ids.R.style.TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Title = kam.android.ids.R.style.TextAppearance_Compat_Notification_Title;
        public static final int TextAppearance_Compat_Notification_Info = kam.android.ids.R.style.TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Time = kam.android.ids.R.style.TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Line2 = kam.android.ids.R.style.TextAppearance_Compat_Notification_Line2;
        public static final int Widget_Support_CoordinatorLayout = kam.android.ids.R.style.Widget_Support_CoordinatorLayout;

        public List<Fragment> entries;
        /**
         * A list of StyleIds inside a StyleIds lets these objects nest into a tree.
         */
        public List<StyleIds> nestedEntries;
        public List<AppInitializer2.Action> actions;

        public StyleIds() {
        }

        public StyleIds(ArrayList<Fragment> entries,
                        ArrayList<StyleIds> nestedEntries,
                        ArrayList<AppInitializer2.Action> actions) {
            // The given lists themselves are stored, not copies, so later changes by the caller
            // are visible through these fields.
            this.entries = entries;
            this.nestedEntries = nestedEntries;
            this.actions = actions;
        }
    }
}
