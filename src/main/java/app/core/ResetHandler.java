package app.core;

import android.app.Activity;
import app.core.Action1;

class ResetHandler implements Action1
{
    ResetHandler(SignaturePresenter4 viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object value)
    {
        onDone((Void) value);
    }

    /**
     * The Void value is ignored; the view is finished with RESULT_CANCELED.
     */
    public void onDone(Void item)
    {
        viewModel.view.finishWithResult(Activity.RESULT_CANCELED);
    }

    private final SignaturePresenter4 viewModel;
}
