/*
 * Click listener that forwards each handled click to the command bar's fireClick.
 */
package app.core;

import android.view.View;

class CloseClickListener extends ThrottledClickListener {
    final CommandBar controller;

    CloseClickListener(CommandBar controller) {
        this.controller = controller;
    }

    @Override
    public void onClicked(final View view) {
        controller.fireClick();
    }
}
