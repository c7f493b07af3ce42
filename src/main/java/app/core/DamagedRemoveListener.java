/*
 * Click handler for the pickup screen's damaged-remove button; each click calls removeDamaged on
 * the presenter cast to ReportScreen.
 */
package app.core;

import android.view.View;

class DamagedRemoveListener implements View.OnClickListener
{
    DamagedRemoveListener(LoadingPickupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ((ReportScreen) activity.presenter).removeDamaged();
    }

    final private LoadingPickupActivity activity;
}
