/*
 * Overview presenter that opens the swap body sub-screens. Both open methods first copy the
 * presenter's branch name, coordinates, tour state and location switch into the session. They then
 * put the session in the "swapbodydata" extra and start a screen for result: load with request
 * code 1, unload with 2, edit with 3.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import kam.android.ids.R;

public class SwapBodyListPresenter extends SwapbodyOverviewPresenter implements SwapbodyPresenter
{
    SwapBodyListPresenter(SwapbodyOverviewView view,
                          SwapBodyLoader provider,
                          SubscribeSchedulerProvider subscribeProvider,
                          ObserveSchedulerProvider observeProvider,
                          Bundle savedInstanceState)
    {
        super(view, provider, subscribeProvider, observeProvider, savedInstanceState);
    }

    @Override
    public void openSwapbodyScreen(int command, Session4 session)
    {
        session.setBranchName(branchName);
        session.setBranchLatitude(branchLatitude);
        session.setBranchLongitude(branchLongitude);
        session.setTourState(tourState);
        session.setLocationSwitch(locationSwitch);

        // Any command other than load, unload or edit still updates the session's branch and tour
        // fields but starts no screen.
        if (command == R.id.swapbody_overview_action_load)
        {
            session.setAddress(address);
            Intent intent = new Intent(activityHost.getContext(), SwapBodyLoadActivity.class);
            intent.putExtra("swapbodydata", session);
            activityHost.launchIntentForResult(intent, 1);
        }
        else if (command == R.id.swapbody_overview_action_unload)
        {
            session.setAddress(address);
            Intent intent = new Intent(activityHost.getContext(), SwapBodyUnloadActivity2.class);
            intent.putExtra("swapbodydata", session);
            activityHost.launchIntentForResult(intent, 2);
        }
        else  if (command == R.id.swapbody_overview_action_edit)
        {
            // Edit builds its address from the body, while load and unload use the presenter's own
            // address.
            session.setAddress(buildAddress(session.getBody()));
            Intent intent = new Intent(activityHost.getContext(), SwapBodyEditActivity2.class);
            intent.putExtra("swapbodydata", session);
            activityHost.launchIntentForResult(intent, 3);
        }
    }

    @Override
    public void openEditor(Session4 session)
    {
        session.setBranchName(branchName);
        session.setBranchLatitude(branchLatitude);
        session.setBranchLongitude(branchLongitude);
        session.setTourState(tourState);
        session.setLocationSwitch(locationSwitch);
        session.setAddress(address);
        final Intent intent;

        // TextUtils.isEmpty treats null and "" alike, so a body without a label opens the load
        // screen and a body with a label opens the unload screen.
        if (!TextUtils.isEmpty(session.getBody().getLabel()))
        {
            intent = new Intent(activityHost.getContext(), SwapBodyUnloadActivity2.class);
            intent.putExtra("swapbodydata", session);
            activityHost.launchIntentForResult(intent, 2);
        }
        else
        {
            intent = new Intent(activityHost.getContext(), SwapBodyLoadActivity.class);
            intent.putExtra("swapbodydata", session);
            activityHost.launchIntentForResult(intent, 1);
        }
    }


}
