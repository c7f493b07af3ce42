/*
 * Forwards a button click to the command bar, which notifies its listener only while one is set.
 */
package app.core;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final CommandBarView commandBarView;

    RetryClickListener2(CommandBarView commandBarView) {
        this.commandBarView = commandBarView;
    }

    @Override
    public void onClick(View view) {
        commandBarView.notifyClick();
    }
}
