/*
 * Activity for choosing between login and training mode. It creates an AppModePermissionPresenter
 * over the shared StoreHolder2 store and wires its buttons, logo and menu to that presenter
 * through small listener classes. The presenter calls back through the AppModeView methods here to
 * show vehicle info, fade in the buttons, open dialogs and start other screens. Screen intents
 * come from MainNavigator, so its delegate must be set before registration or login is opened. The
 * view fields are assigned in initViews and stay null until it runs, so the presenter's calls to
 * showButtons, hideButtons or showVehicleInfo depend on it having run first.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

public class AppModeSelectionActivity2 extends BaseActivity2 implements AppModeView {

    private Button loginButton;
    private Button trainingButton;
    private View vehicleContainer;
    private View logoView;
    private Animation fadeInAnimation;
    /**
     * Package-visible so AdminDialogListener can set it to null when the dialog closes.
     */
    AdminPasswordDialog adminDialog;

    @Override
    protected boolean hasNotificationSupport() {
        // This screen opts out of the base activity's notification support.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appmode_selection_layout;
    }

    protected AppModePresenter2 onCreatePresenter(Bundle savedInstanceState) {
        // The config reads and writes the shared StoreHolder2 store. Subclasses can override
        // this to supply another presenter.
        return new AppModePermissionPresenter(this, new SettingsStore(StoreHolder2.Instance.getStore()));
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        // Delegates to onCreatePresenter, which returns the narrower AppModePresenter2 type that
        // the click listeners cast presenter back to.
        return onCreatePresenter(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // One animation instance is shared by both buttons in showButtons.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);

        loginButton = (Button) findViewById(R.id.startup_btnLogin);
        loginButton.setOnClickListener(new AppModeLoginClickListener(this));

        trainingButton = (Button) findViewById(R.id.startup_btnTrainingMode);
        trainingButton.setOnClickListener(new AppModeTrainingClickListener(this));

        // style fix
        loginButton.setText(loginButton.getText().toString().toUpperCase());
        trainingButton.setText(trainingButton.getText().toString().toUpperCase());

        // vehicle data
        vehicleContainer = findViewById(R.id.appmode_selection_cntVehicle);
        // Stays hidden until the presenter supplies data through showVehicleInfo.
        vehicleContainer.setVisibility(View.GONE);

        // logo
        logoView = findViewById(R.id.startup_imgLogo);
        logoView.setOnClickListener(new AppModeLogoClickListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showButtons() {
        loginButton.setVisibility(View.VISIBLE);
        loginButton.startAnimation(fadeInAnimation);

        trainingButton.setVisibility(View.VISIBLE);
        trainingButton.startAnimation(fadeInAnimation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideButtons() {
        loginButton.setVisibility(View.INVISIBLE);
        trainingButton.setVisibility(View.INVISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showVehicleInfo(String orgUnit, String vehicle) {
        vehicleContainer.setVisibility(View.VISIBLE);

        TextView view = (TextView) findViewById(R.id.appmode_selection_txtOrgUnit);
        // Each line reads "label: value", with "-" for an empty or null value; for example, an
        // orgUnit of "" gives the org-unit label followed by ": -".
        view.setText(String.format("%s: %s", getResources().getString(R.string.login_orgUnit), TextUtils.isEmpty(orgUnit) ? "-" : orgUnit));
        view = (TextView) findViewById(R.id.appmode_selection_txtVehicle);
        view.setText(String.format("%s: %s", getResources().getString(R.string.login_vehicle), TextUtils.isEmpty(vehicle) ? "-" : vehicle));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openRegistration() {
        startActivity(MainNavigator.Instance.registrationRetry(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openTrainingSelection() {
        Intent intent = new Intent(this, TrainingSelectionActivity.class);
        // The training selection receives the layout resource for its button bar through the
        // "menuResId" extra.
        intent.putExtra("menuResId", R.layout.training_selection_dialog_button_bar);
        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startApp(boolean training) {
        // login() must return a non-null Intent here because putExtra is called on it directly.
        // The "isTraining" extra carries the chosen mode, and finish removes this screen from the
        // back stack.
        Intent intent = MainNavigator.Instance.login(this);
        intent.putExtra("isTraining", training);
        startActivity(intent);
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showAdminDialog() {
        // A new dialog is created on each call, and its dismiss listener sets adminDialog back to
        // null when it closes.
        adminDialog = AdminPasswordDialog.newInstance(this);
        adminDialog.setDismissListener(new AdminDialogListener(this));
        adminDialog.show(getFragmentManager(), "AdminFunctions");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showUnregisterDialog() {
        // UnregisterDialogListener forwards only button 0 to onUnregisterConfirmed; other results
        // are ignored.
        showCustomDialog(
            getString(R.string.appmode_selection_question_title_unregister),
            R.drawable.ic_alert_question,
            getString(R.string.appmode_selection_question_content_unregister),
            getString(R.string.appmode_selection_question_button_positive_unregister),
            getString(R.string.cancel),
            null,
            new UnregisterDialogListener(this),
            null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appmode_selection_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter handles the item first; because of the short-circuit ||, super runs only
        // when onMenuItem returns false.
        return ((AppModePresenter2) presenter).onMenuItem(item.getItemId()) || super.onOptionsItemSelected(item);
    }
}
