/*
 * Sends a transmission-screen command bar press with action 0 to the presenter's cancel; other
 * actions do nothing.
 */
package app.core;

class CancelClickListener implements CommandBar.CommandListener {

    final LogoutTransmissionFragment owner;

    CancelClickListener(LogoutTransmissionFragment owner){

        this.owner = owner;
    }

    @Override
    public void onCommand(CommandBarItem item){

        if (item.getAction() == 0) {
            ((TransmissionPresenter) owner.presenter).cancel();
        }
    }
}
