/*
 * Maps the app's navigation slots to concrete screens; each create method returns an explicit
 * intent for one activity class. The method names do not describe the screens, so the class each
 * method returns is the only record of what it opens. Only the task intent carries extras.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class IntentFactory3 extends IntentFactoryBase {
    @Override
    public Intent createMainIntent(Context context) {
        return new Intent(context, WaitingPeriodActivity.class);
    }

    @Override
    public Intent createSecondIntent(Context context) {
        return new Intent(context, OrderAvisActivity.class);
    }

    @Override
    public Intent createThirdIntent(Context context) {
        return new Intent(context, SwapBodyOverviewActivity.class);
    }

    @Override
    public Intent createSettingsIntent(Context context) {
        return new Intent(context, TelegramEditActivityBase.class);
    }

    @Override
    public Intent createMapIntent(Context context) {
        return new Intent(context, MultiOrderDetailActivity.class);
    }

    @Override
    public Intent createListIntent(Context context) {
        return new Intent(context, OrderDetailActivity2.class);
    }

    @Override
    public Intent createStopIntent(Context context) {
        return new Intent(context, SwapBodyListActivity.class);
    }

    @Override
    public Intent createDetailIntent(Context context) {
        return new Intent(context, TourSummaryActivity.class);
    }

    @Override
    public Intent createTaskIntent(Context context) {
        // The logout screen gets one page parameter naming the tour summary fragment in both of
        // its fields. It is passed as a parcelable list under "taskParameter".
        Intent intent = new Intent(context, LogoutActivity.class);
        ArrayList<LogoutTask2> pageParameters = new ArrayList<>();
        pageParameters.add(new LogoutTask2(TourSummaryFragment.class.getName(), TourSummaryFragment.class.getName()));
        intent.putParcelableArrayListExtra("taskParameter", pageParameters);
        return intent;
    }

    @Override
    public Intent createTaskIntent2(Context context) {
        return new Intent(context, MainDetailActivity.class);
    }
}
