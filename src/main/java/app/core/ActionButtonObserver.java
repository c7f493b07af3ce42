/*
 * Receives the command bar item computed by ActionButtonMapper and pushes it to the presenter's
 * view. An API failure is turned into the -1 "no action" item.
 */
package app.core;

class ActionButtonObserver extends SingleSubscriber
{
    final ContainerPresenter2 presenter;

    ActionButtonObserver(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value)
    {
        // The raw type forces a cast; the value comes only from loadData's button stream.
        showActionButton((CommandBarItem)value);
    }


    public void showActionButton(CommandBarItem item)
    {
        presenter.view.setState(item);
    }

    @Override
    public void onError(Throwable err)
    {
        // Only ApiException is absorbed. Any other failure is rethrown with error code 2000 and
        // keeps the original as its cause.
        if (!(err instanceof ApiException))
        {
            throw new ErrorCodeException(2000).withCause(err).withDetail("Failed to calculate action button.");
        }

        CommandBarItem item = new CommandBarItem().setAction(-1);
        presenter.view.setState(item);
    }
}
