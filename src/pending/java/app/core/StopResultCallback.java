package app.core;

/**
 * Passes every command-bar item to the view without filtering.
 */
class StopResultCallback implements CommandBar.CommandListener {

    final StopContentPresenter owner;

    StopResultCallback(StopContentPresenter stopContentPresenter) {
        owner = stopContentPresenter;
    }

    @Override
    public void onCommand(CommandBarItem commandBarItem) {
        ((StopContentView) owner.view).showCommand(commandBarItem);
    }
}
