package app.core;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the expired-registration screen: shows the text for the registration error code
 * and, on retry, opens the registration again in a fresh task.
 */
class DeviceRegistrationPresenter2 extends BasePresenter4<DeviceRegistrationExpiredView>
        implements DeviceRegistrationExpiredPresenter {

    /**
     * The registration error code, -1 when none was given.
     */
    final int registrationMode;

    DeviceRegistrationPresenter2(DeviceRegistrationExpiredView view, int registrationMode,
            SubscribeSchedulerProvider subscribeSchedulerProvider,
            ObserveSchedulerProvider observeSchedulerProvider) {
        super(DeviceRegistrationPresenter2.class.getName(), view);
        this.registrationMode = registrationMode;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public void onRestoreState(Bundle inState) {
        super.onRestoreState(inState);
        new ErrorMessageListener(this).showErrorMessage(null);
    }

    @Override
    public List<ListItem> getEvents() {
        return new ArrayList<>();
    }

    @Override
    public void onRetry() {
        Intent intent = MainNavigator.Instance.registrationRetry(view.getContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        view.launchIntent(intent);
        view.finish();
    }
}
