/*
 * Command bar listener that forwards each tapped command bar item to the activity's presenter,
 * seen as StopContentView, through showCommand.
 */
package app.core;

class StopResultCallback implements CommandBar.CommandListener {

    final StopProcessActivity owner;

    StopResultCallback(StopProcessActivity stopContentPresenter) {
        owner = stopContentPresenter;
    }

    @Override
    public void onCommand(CommandBarItem commandBarItem) {
        ((StopContentView) owner.presenter).showCommand(commandBarItem);
    }
}
