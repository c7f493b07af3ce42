/*
 * Click handler for the pickup screen's ok-remove button; each click calls removeOk on the
 * presenter cast to ReportScreen.
 */
package app.core;

import android.view.View;

class OkRemoveListener implements View.OnClickListener
{
    OkRemoveListener(LoadingPickupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ((ReportScreen) activity.presenter).removeOk();
    }

    final private LoadingPickupActivity activity;
}
