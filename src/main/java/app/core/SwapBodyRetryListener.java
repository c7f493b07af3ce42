package app.core;

import app.core.CommandBar.CommandListener;

/**
 * Command listener which forwards a command bar action to the presenter of the photo activity.
 */
class SwapBodyRetryListener implements CommandListener {

    final PhotoActivity owner;

    SwapBodyRetryListener(PhotoActivity owner) {
        this.owner = owner;
    }

    /**
     * The tapped item is ignored. The presenter must be a SwapBodyOverviewPresenter, or the cast
     * throws ClassCastException.
     */
    @Override
    public void onCommand(CommandBarItem item) {
        ((SwapBodyOverviewPresenter) owner.presenter).onDone();
    }

}
