/*
 * Forwards add-damage clicks, through the ThrottledClickListener base, to the presenter's onSave,
 * which in SwapBodyPresenter opens the damage assignment screen.
 */
package app.core;

import android.view.View;

class AddDamageClickListener extends ThrottledClickListener {
    final AbstractSwapBodyView owner;

    AddDamageClickListener(AbstractSwapBodyView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View view) {
        ((InputView) owner.presenter).onSave();
    }
}
