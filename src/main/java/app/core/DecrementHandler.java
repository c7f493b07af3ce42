/*
 * Action1 callback holding a SignaturePresenter4; call casts the value to Void, which only null
 * passes without a ClassCastException, and onDecremented then ends the view's screen.
 */
package app.core;

import android.app.Activity;
import app.core.Action1;

class DecrementHandler implements Action1
{
    DecrementHandler(SignaturePresenter4 viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object value)
    {
        onDecremented((Void) value);
    }

    /**
     * Finishes with RESULT_OK, where ResetHandler finishes with RESULT_CANCELED.
     */
    public void onDecremented(Void item)
    {
        viewModel.view.finishWithResult(Activity.RESULT_OK);
    }

    private final SignaturePresenter4 viewModel;
}
