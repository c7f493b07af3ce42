/*
 * Click handler for the edit screen's branch radio button; each click calls onEditClicked on the
 * presenter through SwapBodyPresenterContract.
 */
package app.core;

import android.view.View;

class ClearClickListener2 extends ThrottledClickListener
{

    ClearClickListener2(SwapBodyEditActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view)
    {
        ((SwapBodyPresenterContract) activity.presenter).onEditClicked();
    }

    final private SwapBodyEditActivity2 activity;
}
