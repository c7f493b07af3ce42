/*
 * Hands each dispatched command to the state's presenter, which must be an OrderScreenPresenter or
 * the cast throws.
 */
package app.core;

class OrderScreenForwarder implements CommandDispatcher.Listener {
    final OrderScreenState target;

    OrderScreenForwarder(OrderScreenState state) {
        this.target = state;
    }

    @Override
    public void onCommand(Command command) {
        ((OrderScreenPresenter) this.target.presenter).handleCommand(command);
    }
}
