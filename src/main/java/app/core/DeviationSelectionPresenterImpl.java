/*
 * Presenter that remembers the most recently selected deviation code. Going to the next step
 * returns that code to the caller as the "selected_deviation" extra with RESULT_OK, and going back
 * finishes with RESULT_CANCELED. Typed text is ignored.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public class DeviationSelectionPresenterImpl
        extends BaseFlowPresenter<DeviationSelectionView>
        implements DeviationSelectionPresenter {

    /**
     * Stays null until onSelectionChanged runs, so an onNextTask before any selection puts a null
     * extra.
     */
    private String selectedDeviation;

    public DeviationSelectionPresenterImpl(DeviationSelectionView view, StatusSource searchRepository,
                                           SubscribeSchedulerProvider subscribeSchedulerProvider,
                                           ObserveSchedulerProvider observeSchedulerProvider,
                                           TaskRepository2 taskRepository, StatusRepository statusRepository,
                                           String receiverId, String tag) {
        super(view, searchRepository, subscribeSchedulerProvider,
              observeSchedulerProvider, taskRepository, statusRepository, receiverId, tag);
    }

    @Override
    public void onTextChanged(String text) {
        // do nothing
    }

    @Override
    public void onNextTask() {
        Intent result = new Intent();

        result.putExtra("selected_deviation", selectedDeviation);

        // Finishes with RESULT_OK and the intent that carries the selected code.
        finishWithResult(Activity.RESULT_OK, result);
    }

    @Override
    public void onPreviousTask() {
        finishWithCode(Activity.RESULT_CANCELED);
    }

    @Override
    public void onSelectionChanged(String selection) {
        selectedDeviation = selection;

        // On each selection change the new code is also passed to the shared service's
        // deleteBarcode.
        ContextHolder2.Instance.getService().deleteBarcode(selectedDeviation);
    }
}
