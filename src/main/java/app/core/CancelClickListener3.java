/*
 * Click handler for the unload screen: each click casts the activity's presenter to
 * SwapBodyActions and switches it to location mode.
 */
package app.core;

import android.view.View;

class CancelClickListener3 extends ThrottledClickListener
{
    CancelClickListener3(SwapBodyUnloadActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view)
    {

        ((SwapBodyActions) activity.presenter).switchToLocationMode();
    }


    final private SwapBodyUnloadActivity2 activity;
}
