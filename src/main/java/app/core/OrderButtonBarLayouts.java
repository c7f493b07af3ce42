/*
 * Picks the order detail dialog's button bar layout from a state number. States 1, 3, 5 and 6 get
 * the confirm bar, states 2 and 4 get the accept/reject bar, and any other state returns 0.
 */
package app.core;

import kam.android.ids.R;
public class OrderButtonBarLayouts {

    public static int getButtonBarLayout(int state) {
        switch (state) {
            case 1:
            case 3:
            case 5:
            case 6:
                return R.layout.order_detail_dialog_button_bar_confirm_layout;
            case 2:
            case 4:
                return R.layout.order_detail_dialog_button_bar_accept_reject_layout;
            default:
                return 0;
        }
    }
}
