/*
 * Reacts to the integer produced by ContainerPresenter2.requestRelease's count request. Value 1
 * launches the release screen for this container, 2 shows the empty message and 3 shows the
 * loading state. Any other value does nothing.
 */
package app.core;

import android.content.Intent;

import java.util.Collections;

class ActionSelectionObserver extends SingleSubscriber
{
    final ContainerPresenter2 presenter;

    ActionSelectionObserver(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value)
    {
        onActionChosen((Integer)value);
    }

    public void onActionChosen(Integer actionId) {
        switch (actionId) {
            case 1:
                // The release screen gets the container as a one-element id array. Request code 1
                // brings the result back to handleActivityResult, which refreshes the date range
                // on RESULT_OK.
                Intent intent = new Intent(presenter.view.getContext(), ReleaseLoadingActivity.class);
                intent.putExtra("ids", PrimitiveListUtils.toLongArray(Collections.singletonList(presenter.containerId)));
                // inProcessState is the header type stored by LoadingHeaderObserver, so this flag
                // is false until the header has loaded.
                intent.putExtra("inProcess", presenter.inProcessState == 1);

                presenter.view.launchIntentForResult(intent, 1);

                break;
            case 2:
                presenter.view.showEmptyMessage();
                break;
            case 3:
                presenter.view.showLoading();
                break;
        }
    }

    @Override
    public void onError(Throwable e)
    {
        // Every error, API or not, is rethrown with code 2000.
        throw new ErrorCodeException(2000, e);
    }
}
