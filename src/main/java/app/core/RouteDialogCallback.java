/*
 * Dialog callback for the stop list that acts only on cancel and error: cancel puts the stored
 * message back into the search field, and an error message goes to setFilter with the value 6;
 * selection, dismissal and result events do nothing.
 */
package app.core;

class RouteDialogCallback implements ActionDispatcher.ItemActions {

  final StopListPresenter presenter;
  final String message;

  RouteDialogCallback(final StopListPresenter presenter, final String message) {
    this.presenter = presenter;
    this.message = message;
  }

  @Override
  public void onCancelled() {
    presenter.view.setSearchText(message);
  }

  @Override
  public void onSelected(final Reservation item) {

  }

  @Override
  public void onDismissed(final Reservation item) {

  }

  @Override
  public void onResult(final Reservation item,
                       final Subscription3 newState,
                       final boolean notify) {
  }

  @Override
  public void onError(final String message) {
    presenter.view.setFilter(message, 6);
  }
}
