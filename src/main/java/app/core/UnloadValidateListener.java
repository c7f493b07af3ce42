/*
 * Click handler for the unload screen's customer radio button; each click switches the presenter,
 * cast to SwapBodyActions, to customer mode.
 */
package app.core;

import android.view.View;

class UnloadValidateListener extends ThrottledClickListener
{
    UnloadValidateListener(SwapBodyUnloadActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view)
    {
        ((SwapBodyActions) activity.presenter).switchToCustomerMode();
    }

    final private SwapBodyUnloadActivity2 activity;
}
