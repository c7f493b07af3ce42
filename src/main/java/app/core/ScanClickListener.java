/*
 * Click handler for the edit screen's customer radio button; each click calls onAddressCancel on
 * the presenter through SwapBodyPresenterContract.
 */
package app.core;

import android.view.View;

class ScanClickListener extends ThrottledClickListener
{

    ScanClickListener(SwapBodyEditActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view)
    {
        ((SwapBodyPresenterContract) activity.presenter).onAddressCancel();
    }


    final private SwapBodyEditActivity2 activity;
}
