/*
 * Shows the start screen where the user picks login or training mode. Every button click, menu
 * selection and activity result goes to an AppModePresenter built over a SettingsStore. The
 * presenter calls back through AppModeSelectionView to show or hide the mode buttons, fill in the
 * organisational unit and vehicle, and open the login, training selection, settings or admin
 * password screens. createPresenter delegates to buildPresenter, which a subclass can override.
 * The click listeners and callbacks cast the presenter field to AppModePresenter.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

public class AppModeSelectionActivity extends BaseActivity2 implements AppModeSelectionView {

    private View vehicleContainer;
    /**
     * Set while the admin password dialog is showing; AdminDialogCloser, in the same package,
     * resets it to null when the dialog closes.
     */
    AdminPasswordDialog adminDialog;
    private Button loginButton;
    private Button trainingButton;
    private View logoView;
    /**
     * Loaded in initViews, so initViews must run before showButtons uses it.
     */
    private Animation fadeInAnimation;

    @Override
    protected boolean hasNotificationSupport() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appmode_selection_layout;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    /**
     * Builds the presenter over the store that StoreHolder2.Instance holds; it is protected so a
     * subclass can return a different AppModePresenter.
     */
    protected AppModePresenter buildPresenter(Bundle param) {
        return new AppModePresenterImpl(this, new SettingsStore(StoreHolder2.Instance.getStore()));
    }

    @Override
    protected void initViews() {
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        loginButton = (Button) findViewById(R.id.startup_btnLogin);
        loginButton.setOnClickListener(new ClickListener2(this));
        trainingButton = (Button) findViewById(R.id.startup_btnTrainingMode);
        trainingButton.setOnClickListener(new TrainingClickListener(this));
        // The labels are upper-cased at runtime from whatever text the layout set, using the
        // default locale because toUpperCase gets no locale.
        loginButton.setText(loginButton.getText().toString().toUpperCase());
        trainingButton.setText(trainingButton.getText().toString().toUpperCase());
        vehicleContainer = findViewById(R.id.appmode_selection_cntVehicle);
        // Vehicle info stays hidden until showVehicleInfo runs.
        vehicleContainer.setVisibility(View.GONE);
        logoView = findViewById(R.id.startup_imgLogo);
        logoView.setOnClickListener(new LogoClickListener(this));
    }

    @Override
    public void showButtons() {
        // Both buttons share one animation instance.
        loginButton.setVisibility(View.VISIBLE);
        loginButton.startAnimation(fadeInAnimation);
        trainingButton.setVisibility(View.VISIBLE);
        trainingButton.startAnimation(fadeInAnimation);
    }

    @Override
    public void getActionState() {
        // INVISIBLE, so the buttons keep their layout space while hidden.
        loginButton.setVisibility(View.INVISIBLE);
        trainingButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVehicleInfo(String orgUnit, String vehicle) {
        vehicleContainer.setVisibility(View.VISIBLE);
        TextView orgTxt = (TextView) findViewById(R.id.appmode_selection_txtOrgUnit);
        // Each line reads as the label, a colon and the value, with "-" when the value is null or
        // empty; for example, an empty vehicle shows the vehicle label followed by ": -".
        orgTxt.setText(String.format("%s: %s", new Object[]{this.getResources().getString(R.string.login_orgUnit), TextUtils.isEmpty(orgUnit)? "-" : orgUnit}));
        TextView vehicleTxt = (TextView) findViewById(R.id.appmode_selection_txtVehicle);
        vehicleTxt.setText(String.format("%s: %s", new Object[]{this.getResources().getString(R.string.login_vehicle), TextUtils.isEmpty(vehicle)? "-" : vehicle}));
    }

    /**
     * Starts TrainingSelectionActivity with the button-bar layout id in the extra "menuResId";
     * this activity is not finished.
     */
    @Override
    public void openTrainingSelection() {
        Intent trainingSelectionIntent = new Intent(this, TrainingSelectionActivity.class).putExtra("menuResId", R.layout.training_selection_dialog_button_bar);
        startActivity(trainingSelectionIntent);
    }

    /**
     * Adds the isTraining flag to the intent built by MainNavigator.login, then finishes this
     * activity so the start screen is not kept behind the login screen.
     */
    @Override
    public void openLoginScreen(boolean isTraining) {
        Intent loginIntent = MainNavigator.Instance.login(this);
        loginIntent.putExtra("isTraining", isTraining);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Shows the admin password dialog under the tag "AdminFunctions". The closer is attached
     * before show, so closing the dialog always clears adminDialog.
     */
    @Override
    public void finish2() {
        adminDialog = AdminPasswordDialog.newInstance(this);
        adminDialog.setDismissListener(new AdminDialogCloser(this));
        adminDialog.show(getFragmentManager(), "AdminFunctions");
    }

    @Override
    public void openSettings() {
        Intent intent = MainNavigator.Instance.standardSettings(this);
        startActivity(intent);
    }

    /**
     * Opens SimpleNamedFragment with ParameterFragment named in ":android:show_fragment" and
     * headers turned off. Its result returns through onActivityResult with the caller's
     * requestCode.
     */
    @Override
    public void openSettingsFragment(int requestCode) {
        Intent intent = new Intent(this, SimpleNamedFragment.class);
        intent.putExtra(":android:show_fragment", ParameterFragment.class.getName());
        intent.putExtra(":android:no_headers", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.login_menu, menu);
        // Makes the parameter action visible whatever default the menu resource sets.
        menu.findItem(R.id.login_action_parameter).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The base class handles the result first, then the presenter gets the request code as its
     * item id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((AppModePresenter) presenter).handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The presenter handles the item first; any item it does not handle falls back to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = ((AppModePresenter) presenter).handleMenuItem(item.getItemId());
        return handled || super.onOptionsItemSelected(item);
    }
}
