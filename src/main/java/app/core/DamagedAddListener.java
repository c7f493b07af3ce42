/*
 * Click handler for the pickup screen's damaged-add button; each click calls addDamaged on the
 * presenter cast to ReportScreen.
 */
package app.core;

import android.view.View;

class DamagedAddListener implements View.OnClickListener
{
    DamagedAddListener(LoadingPickupActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ((ReportScreen) activity.presenter).addDamaged();
    }

    final private LoadingPickupActivity activity;
}
