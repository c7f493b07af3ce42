/*
 * Click handler for a CommandBar: it hands its interval to the ThrottledClickListener constructor
 * and, on each call to onClicked, calls the bar's fireClick.
 */
package app.core;

import android.view.View;

class CommandBarClickListener extends ThrottledClickListener {
    final CommandBar commandBar;
    CommandBarClickListener(CommandBar commandBar, long interval) {
        super(interval);
        this.commandBar = commandBar;
    }

    @Override
    public void onClicked(View v) {
        commandBar.fireClick();
    }
}
