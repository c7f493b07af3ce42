/*
 * Shifts a view toward target offsets and, through a nested class, adds views to or removes them
 * from a ViewGroup's overlay; two further nested classes only hold int constants. applyOffsets
 * works out each delta from the view's current position and its fields, so the targets depend only
 * on those fields and not on earlier calls.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public final class ViewOffsetHelper {

    /**
     * These public fields have no checks: view must be set, either through the one-argument
     * constructor or directly, before applyOffsets runs.
     */
    public View view;
    public int topOffset;
    public int leftOffset;

    /**
     * Baseline for topOffset: the vertical target is initialTop plus topOffset.
     */
    public int initialTop;

    public ViewOffsetHelper() {}

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Delta that would put the top at initialTop + topOffset. With initialTop 100, a current
        // top of 130 and topOffset 50, it is 50 - 30 = 20, which gives 150.
        int offsetTop = topOffset - (view.getTop() - initialTop);
        ViewOffsets.offsetTopAndBottom(view, offsetTop);
        // Horizontally there is no baseline, so leftOffset itself is the target. With leftOffset
        // 10 and a current left of 25, the delta is -15, which gives 10.
        int offsetLeft = 0 - (view.getLeft() - leftOffset);
        ViewOffsets.offsetLeftAndRight(view, offsetLeft);
    }

    /**
     * Holds a ViewGroup's overlay; d adds a view to it and a removes one. The no-argument
     * constructor leaves overlay null, so d and a need the ViewGroup constructor.
     */
    public static final class ViewOverlayDecoration implements RecyclerView.p {

        /**
         * Each constant is assigned the field of the same name in kam.android.ids.R.id.
         */
        public static final int action_container = kam.android.ids.R.id.action_container;
        public static final int action_divider = kam.android.ids.R.id.action_divider;
        public static final int action_image = kam.android.ids.R.id.action_image;
        public static final int action_text = kam.android.ids.R.id.action_text;
        public static final int actions = kam.android.ids.R.id.actions;
        public static final int async = kam.android.ids.R.id.async;
        public static final int blocking = kam.android.ids.R.id.blocking;
        public static final int chronometer = kam.android.ids.R.id.chronometer;
        public static final int forever = kam.android.ids.R.id.forever;
        public static final int icon = kam.android.ids.R.id.icon;
        public static final int icon_group = kam.android.ids.R.id.icon_group;
        public static final int info = kam.android.ids.R.id.info;
        public static final int italic = kam.android.ids.R.id.italic;
        public static final int line1 = kam.android.ids.R.id.line1;
        public static final int line3 = kam.android.ids.R.id.line3;
        public static final int normal = kam.android.ids.R.id.normal;
        public static final int notification_background = kam.android.ids.R.id.notification_background;
        public static final int notification_main_column = kam.android.ids.R.id.notification_main_column;
        public static final int notification_main_column_container = kam.android.ids.R.id.notification_main_column_container;
        public static final int right_icon = kam.android.ids.R.id.right_icon;
        public static final int right_side = kam.android.ids.R.id.right_side;
        public static final int tag_transition_group = kam.android.ids.R.id.tag_transition_group;
        public static final int text = kam.android.ids.R.id.text;
        public static final int text2 = kam.android.ids.R.id.text2;
        public static final int time = kam.android.ids.R.id.time;
        public static final int title = kam.android.ids.R.id.title;
        private ViewGroupOverlay overlay;

        public ViewOverlayDecoration() {
        }

        public ViewOverlayDecoration(ViewGroup view) {
            // ViewGroup.getOverlay is available from Android API level 18.
            this.overlay = view.getOverlay();
        }

        @Override
        public final void d(View view) {
            // Views in an overlay are drawn over the group without taking part in its layout.
            overlay.add(view);
        }

        @Override
        public final void a(View view) {
            overlay.remove(view);
        }
    }

    /**
     * Holds two six-element int arrays and index constants. Within each name group the constants
     * take every value from 0 to 5 exactly once, so each one is a valid index into either array.
     */
    public static final class FontFamilyStyleables {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamily = {
                2130772236,
                2130772237,
                2130772238,
                2130772239,
                2130772240,
                2130772241};
        public static final int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                2130772242,
                2130772243,
                2130772244};
    }
}
