/*
 * Click handler for an ActionBarItem button that passes each click, after the
 * ThrottledClickListener base class has handled it, to the bound ButtonConfig.
 */
package app.core;

import android.view.View;

class ActionClickListener3 extends ThrottledClickListener {
    final ActionBarItem owner;
    final ButtonConfig action;

    ActionClickListener3(ActionBarItem item, ButtonConfig config) {
        super();
        owner = item;
        action = config;
    }

    @Override
    public void onClicked(View v) {
        // The click is delegated to the config captured when bind() ran.
        action.performClick();
    }
}
