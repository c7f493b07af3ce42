/*
 * Drives the app-mode selection screen. It shows the stored org unit and vehicle, and on login or
 * training it switches test mode and starts the app through the view. A login with no stored
 * device id first gets one: a random id for Play Store installs, or else an id made after a
 * phone-state permission request whose Single is kept in CachedRequest under
 * "appmode_permission_request". PermissionRequestCallback stores the id and starts the app when
 * that request succeeds, and PermissionRequestTrigger evicts the cached request once it
 * terminates, so onPause resumes only a request that is still cached. Logo taps open the admin
 * dialog, and menu items handle unregistering and training data.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.core.Single;
import app.core.Subscription2;
import app.core.SingleDoAfterTerminate;

public class AppModePermissionPresenter extends BasePresenter4<AppModeView> implements AppModePresenter2 {

    protected final SettingsStore config;
    /**
     * Counts logo taps; onLogoClick resets it to 0 each time it reaches 5.
     */
    protected int adminTapCount;
    private Subscription2 permissionSubscription;

    protected AppModePermissionPresenter(AppModeView view, SettingsStore config) {
        super(view);
        this.config = config;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(Bundle inState) {
        super.onRestoreState(inState);

        // Buttons stay hidden while the vehicle info is filled in, then showButtons fades them in.
        view.hideButtons();

        // disable test mode
        ModeHolder.Instance.applyTestMode(false);

        // getFirstName is shown as the org unit and getCity as the vehicle; the view shows empty
        // values as "-".
        String orgUnit = config.readSettings().getFirstName();
        String vehicle = config.readSettings().getCity();
        view.showVehicleInfo(orgUnit, vehicle);
        view.showButtons();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();

        // check for pending request action
        Single<PermissionResultSet> action = new CachedRequest<PermissionResultSet>("appmode_permission_request").restore();
        // A non-null Single is a request that startMode stored and PermissionRequestTrigger has
        // not yet evicted, so it is subscribed again.
        if(action != null) {
            logger.debug("Continue ACTION 'REQUEST_PERMISSION'.");
            requestPermission(action);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLogin() {
        logger.info("Action 'LOGIN' performed.");
        startMode(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTraining() {
        logger.info("Action 'TRAINING' performed.");
        startMode(true);
    }

    private void startMode(boolean training) {
        // apply config changes
        ModeHolder.Instance.applyTestMode(training);
        ProfileInfo clientConfig = config.readSettings();
        String existingId = clientConfig.getPostalCode();

        // Training never needs a device id, so it goes straight to startApp(true).
        if(!training && StringUtils.isEmpty(existingId)) {
            if(!AppInfo.isInstalledFromPlayStore()) {
                // request phone state permission to generate stable device id and start app on success
                requestPermission(new CachedRequest("appmode_permission_request").store(new PermissionRequestImpl()
                    .setPermissionProvider2(new ReadPhoneStatePermissionProvider())
                    .setShowRationale2(true)
                    .toObservable()));
                // On this path PermissionRequestCallback starts the app once the permission result
                // arrives, so startApp must not run here.
                return;
            } else {
                // random device id for app installed from playstore
                logger.info("New clientId required due to installation via playstore.");
                // generateDeviceId(false) skips the device serial and returns a random
                // 20-character id, the first 7 and last 13 hex digits of a UUID.
                config.storeValue(DeviceSerialProvider.generateDeviceId(false));
            }
        }
        view.startApp(training);
    }

    private void requestPermission(Single<PermissionResultSet> single) {
        // Busy stays on until PermissionRequestCallback clears it in onSuccess or onError.
        view.setBusy(true);

        // create permission task
        PermissionRequestTrigger trigger = new PermissionRequestTrigger(this);

        // run task
        permissionSubscription = Single.create(new SingleDoAfterTerminate(single, trigger))
                .subscribe(new PermissionRequestCallback(this));
    }

    /**
     * Checks the click-count and shows the admin access dialog if the threshold is given.
     * {@inheritDoc}
     */
    @Override
    public void onLogoClick() {

        // Pre-increment: taps 1 to 4 do nothing, tap 5 shows the dialog and resets the count, so
        // taps 6 to 10 are needed for the next dialog.
        if ((++adminTapCount) == 5) {

            adminTapCount = 0;  // Reset Counter
            view.showAdminDialog();

        }


    }

    @Override
    public boolean onMenuItem(int id) {

        if(id == R.id.appmode_action_unregister) {
            view.showUnregisterDialog();
            return true;
        }

        if (id == R.id.login_action_training_data) {
            view.openTrainingSelection();
            return true;
        }

        return false;
    }

    @Override
    public void onUnregisterConfirmed() {

        // Stored settings and saved mediums are both cleared before the registration screen opens
        // and this screen finishes.
        config.clearSettings();

        ConfigRequestBuilder.buildConfigRequest().clearSavedMediums();


        view.openRegistration();
        view.finish();
    }

    /**
     * {@inheritDoc}
     *
     * Creates the settings navigation entry.
     */
    @Override
    public List<ListItem> getEvents() {
        List<ListItem> items = new ArrayList<>();

        items.add(new NavigationItem2(
            view.getContext(),
            R.id.settings,
            R.layout.navigation_listitem_layout,
            R.string.settings,
            R.drawable.ic_menu_settings_dark));

        return items;
    }



}
