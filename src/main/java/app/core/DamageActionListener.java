/*
 * Routes the action chosen in a damage row's context menu for its position. The delete id calls
 * the presenter's showMessage, the add-photo id calls showError, and any other result id is
 * ignored.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

class DamageActionListener implements ResultListener {
    final AbstractSwapBodyView owner;
    final int position;

    DamageActionListener(AbstractSwapBodyView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(int resultId, Bundle data) {
        // In SwapBodyPresenter, showMessage removes the damage and showError opens the photo
        // screen.
        if(resultId==R.id.swapbody_damage_action_delete){
            ((InputView)owner.presenter).showMessage(position);
        }else if(resultId==R.id.swapbody_damage_action_add_photo){
            ((InputView)owner.presenter).showError(position);
        }
    }
}
