/*
 * Maps the order statistics loaded for the container to the command bar item that
 * ContainerPresenter2.loadData delivers to ActionButtonObserver. The item's value is what a tap
 * later passes back to the presenter.
 */
package app.core;

import kam.android.ids.R;
class ActionButtonMapper implements Func1<OrderInfo2, CommandBarItem>
{
    final ContainerPresenter2 presenter;

    ActionButtonMapper(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public CommandBarItem call(OrderInfo2 stats)
    {
        // the values 1 and 6 are handled by ContainerPresenter2.setFilterType
        if (stats.getWeight() == 1 && stats.getLateCount() == stats.getCount() && stats.getDelayMinutes() == 0) {
            // show action button "release container"
            return new CommandBarItem()
                    .setAction(1)
                    .setLabel(presenter.getString(R.string.terminal_action_release_container))
                    .setValue(1);
        } else if (stats.getWeight() == 0) {
            // show action button "subscribe container"
            return new CommandBarItem()
                    .setAction(1)
                    .setLabel(presenter.getString(R.string.terminal_action_subscribe_container))
                    .setValue(6);
        } else {
            // Action -1 is the same "no action" item that ActionButtonObserver sets after an API
            // error.
            return new CommandBarItem().setAction(-1);
        }
    }
}
