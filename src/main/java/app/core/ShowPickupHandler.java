/*
 * Action1 callback that casts its value to PickupState, shows it on the presenter's view, then
 * sets a new command bar item with action 1.
 */
package app.core;

import app.core.Action1;

class ShowPickupHandler implements Action1
{

    ShowPickupHandler(SignaturePresenter4 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void call(Object value)
    {
        applyState((PickupState) value);
    }

    public void applyState(PickupState item)
    {
        presenter.view.showState(item);
        presenter.view.setState(new CommandBarItem().setAction(1));
    }

    private final SignaturePresenter4 presenter;
}
