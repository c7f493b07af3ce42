/*
 * Presenter for a startup variant of the mode selection screen. If the stored settings are active,
 * it goes straight to training selection; otherwise it shows the vehicle info and the buttons.
 * Login requires an email, last name and city in the settings; without them the settings screen
 * opens, and handleActivityResult retries login for request code 0 once they are present. Training
 * skips that check, and five logo taps call finish2 on the view.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StartupPresenter extends BasePresenter4<AppModeSelectionView> implements AppModePresenter {

    protected final SettingsStore config;
    private int adminTapCount;

    protected StartupPresenter(AppModeSelectionView view, SettingsStore config) {
        super(view);
        this.config = config;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(Bundle inState) {
        super.onRestoreState(inState);

        view.getActionState();

        // An active profile skips this screen entirely and closes it.
        if(config.readSettings().isActive()) {
            view.openTrainingSelection();
            view.finish();
        } else {
            // disable test mode
            ModeHolder.Instance.applyTestMode(false);

            String orgUnit = config.readSettings().getFirstName();
            String vehicle = config.readSettings().getCity();

            view.showVehicleInfo(orgUnit, vehicle);
            view.showButtons();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoginClicked() {
        logger.info("Action 'LOGIN' performed.");
        startMode(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTrainingClicked() {
        logger.info("Action 'TRAINING' performed.");
        startMode(true);
    }

    private void startMode(boolean training) {
        // start login activity for driver credentials when not already supplied
        if (!training && !hasCredentials()) {
            // The app does not start here; login is retried only from handleActivityResult, for
            // request code 0.
            view.openSettingsFragment(0);
        } else {
            // apply config changes
            ModeHolder.Instance.applyTestMode(training);
            // start app in proper training mode
            view.openLoginScreen(training);
            // exit startup activity
            view.finish();
        }
    }

    protected boolean hasCredentials() {
        ProfileInfo clientConfig = config.readSettings();
        String email = clientConfig.getEmail();
        String carLicense = clientConfig.getLastName();
        String orgUnit = clientConfig.getCity();
        // All three must be non-empty; for example, an email and last name set with an empty city
        // gives false.
        return !TextUtils.isEmpty(email) && !TextUtils.isEmpty(carLicense) && !TextUtils.isEmpty(orgUnit);
    }

    /**
     * Checks the click-count and shows the admin access dialog if the threshold is given.
     * {@inheritDoc}
     */
    @Override
    public void onLogoClicked() {

        // Taps 1 to 4 only count; tap 5 resets the count and calls finish2.
        if((++adminTapCount) == 5) {
            adminTapCount = 0;  // Reset Counter
            view.finish2();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleMenuItem(int id) {

        if(id == R.id.login_action_parameter) {
            view.openSettingsFragment(0);
            return true;
        }

        if (id == R.id.login_action_training_data) {
            view.openSettings();
            return true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0: {
                // Calls startMode(false) only when credentials now exist, so it reaches the else
                // branch and cannot reopen the settings screen in a loop.
                if(hasCredentials()) {
                    // when driver credential were supplies via login, go for login mode
                    startMode(false);
                }
                break;
            }
        }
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
