package app.core;

import app.core.Action1;

class DecrementHandler implements Action1
{
    DecrementHandler(SignaturePresenter4 viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void c(Object value)
    {
        onDecremented((Void) value);
    }

    /**
     * Finishes with result -1, where ResetHandler finishes with 0.
     */
    public void onDecremented(Void item)
    {
        viewModel.view.finishWithResult(-1);
    }

    private final SignaturePresenter4 viewModel;
}
