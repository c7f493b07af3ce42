package app.core;

import app.core.Action1;

class ResetHandler implements Action1
{
    ResetHandler(SignaturePresenter4 viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void c(Object value)
    {
        onDone((Void) value);
    }

    /**
     * The Void value is ignored; the view is finished with result code 0.
     */
    public void onDone(Void item)
    {
        viewModel.view.finishWithResult(0);
    }

    private final SignaturePresenter4 viewModel;
}
