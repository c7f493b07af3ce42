/*
 * Click handler for the pickup screen's ok-add button; each click calls addOk on the presenter
 * cast to ReportScreen.
 */
package app.core;

import android.view.View;

class OkAddListener implements View.OnClickListener
{
    OkAddListener(LoadingPickupActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ((ReportScreen) activity.presenter).addOk();
    }

    final private LoadingPickupActivity activity;
}
