/*
 * Turns a command bar tap into a call to onApply, casting the held view's presenter field to
 * InputView.
 */
package app.core;

class ApplyClickListener implements CommandBar.CommandListener {

    final AbstractSwapBodyView presenter;

    ApplyClickListener(AbstractSwapBodyView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((InputView)presenter.presenter).onApply();
    }


}
