/*
 * Login screen showing the org unit, the vehicle and the credential fields; every user action is
 * handed to LoginPresenterImpl, which calls back the view methods here. The training flag from the
 * launching intent decides which parts are visible and which menu is inflated. Follow-up screens
 * are started for a result, using the presenter's step as the request code, and every result goes
 * back to the presenter to continue the sequence. The keyboard action and the command bar both end
 * in submit.
 */
package app.core;

import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class LoginActivity extends BaseActivity2 implements LoginExpiredView {
    protected EditText usernameField, passwordField;
    private View credentialsContainer;
    private ViewGroup vehicleContainer;
    private TextView noConnectionText;
    private TextView orgUnitText;
    private TextView vehicleText;
    /**
     * Last info passed to showLoginRequest. It is null until then, which keeps the normal menu
     * even in training.
     */
    protected SessionInfo2 loginInfo;
    /**
     * Set from the "isTraining" extra in buildPresenter before any view method reads it. It is
     * false when the extra is missing.
     */
    protected boolean training;
    private CommandBar commandBar;

    public LoginActivity() {
        super(LoginActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(final Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    /**
     * The training flag is read here, so it is set when createPresenter runs. The first provider
     * fills the presenter's subscribe-scheduler slot and the second its observe-scheduler slot.
     */
    protected LoginPresenterContract buildPresenter(final Bundle savedInstanceState) {
        final GlobalTaskProvider gf = new GlobalTaskProvider();
        final DefaultTaskProvider gv = new DefaultTaskProvider();
        training = getIntent().getBooleanExtra("isTraining", false);
        return new LoginPresenterImpl(this, new ConfigServiceImpl(StoreHolder2.Instance.getStore().getSettingsApi(), AppConfigProvider.Instance.getApiClient().syncClient()), gf, gv, training);
    }

    @Override
    protected void initViews() {
        credentialsContainer = findViewById(R.id.login_cntCredentials);
        orgUnitText = (TextView) findViewById(R.id.login_txtOrgUnit);
        vehicleText = (TextView) findViewById(R.id.login_txtVehicle);
        usernameField = (EditText) findViewById(R.id.login_edtUsername);
        passwordField = (EditText) findViewById(R.id.login_edtPassword);
        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        passwordField.setOnEditorActionListener(new EditorActionListener4(this));
        // The command bar holds a single login item with action 2; pressing it submits through
        // LoginButtonListener.
        commandBar = CommandBar.createForActivity(this, new LoginButtonListener(this));
        commandBar.setItem(new CommandBarItem().setAction(2).setLabel(getString(R.string.login_action_login_in)));
        final TextWatcher watcher = createTextWatcher();
        usernameField.addTextChangedListener(watcher);
        passwordField.addTextChangedListener(watcher);
        vehicleContainer = (ViewGroup) findViewById(R.id.login_cntVehicle);
        // The vehicle row and the no-connection notice start hidden; showLoginRequest and the
        // presenter's connection updates reveal them.
        vehicleContainer.setVisibility(View.GONE);
        noConnectionText = (TextView) findViewById(R.id.login_txtNoConnection);
        noConnectionText.setVisibility(View.GONE);
    }

    private TextWatcher createTextWatcher() {
        return new CredentialsTextWatcher(this);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    /**
     * The presenter ignores this unless bootstrap is ready and any required fields are filled.
     */
    void submit(final View v) {
        KeyboardUtils.hideKeyboard(this, v);
        ((LoginPresenterContract) presenter).showCredentials(getMessage(), getDetail());
    }

    @Override
    public void onBackPressed() {
        // The presenter's isRegistered returns true on every path, so the default back handling
        // never runs. The presenter either ignores back during authentication, or stops
        // communication and restarts the login screen.
        if (!((LoginPresenterContract) presenter).isRegistered()) {
            super.onBackPressed();
        }
    }

    /**
     * Empty values are shown as "-". Credentials are hidden only when training is off and the info
     * is unverified. The vehicle line shows getAccessToken() (the stored vehicle), the username
     * field gets getLocale() (the remembered driver) and the password field getRegion(); null
     * becomes empty.
     */
    @Override
    public void showLoginRequest(final SessionInfo2 loginInfo) {
        this.loginInfo = loginInfo;
        orgUnitText.setText(String.format("%s: %s", getResources().getString(R.string.login_orgUnit), TextUtils.isEmpty(loginInfo.getDisplayName()) ? "-" : loginInfo.getDisplayName()));
        vehicleText.setText(String.format("%s: %s", getResources().getString(R.string.login_vehicle), TextUtils.isEmpty(loginInfo.getAccessToken()) ? "-" : loginInfo.getAccessToken()));
        // INVISIBLE rather than GONE keeps the vehicle row's space in the layout during training.
        vehicleContainer.setVisibility(training ? View.INVISIBLE : View.VISIBLE);
        credentialsContainer.setVisibility(!training && !loginInfo.isVerified() ? View.GONE : View.VISIBLE);
        passwordField.setText(loginInfo.getRegion() == null ? "" : loginInfo.getRegion());
        usernameField.setText(loginInfo.getLocale() == null ? "" : loginInfo.getLocale());
        // With the credentials shown, focus goes to the username field when no username is
        // remembered, and to the password field otherwise.
        if (credentialsContainer.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(loginInfo.getLocale())) {
                hideKeyboard();
            } else {
                showNetworkError();
            }
        }
        // Rebuilds the menu, because onCreateOptionsMenu picks the training menu only once
        // loginInfo is set.
        invalidateOptionsMenu();
    }

    @Override
    public String getMessage() {
        // The presenter reads this for validation, for the login request and for updating the
        // controls.
        return usernameField.getText().toString();
    }

    @Override
    public String getDetail() {
        return passwordField.getText().toString();
    }

    /**
     * Shows the no-connection notice; the presenter calls this when bootstrap is not ready and
     * training is off.
     */
    @Override
    public void dismiss() {
        noConnectionText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the no-connection notice again once bootstrap is ready or training is on.
     */
    @Override
    public void clearSession() {
        noConnectionText.setVisibility(View.GONE);
    }

    /**
     * Shows the command bar with the login item; the presenter does this only when both fields are
     * non-empty.
     */
    @Override
    public void showRetryDialog() {
        commandBar.setHidden(false);
    }

    /**
     * Hides the login item while a field is empty or there is no connection.
     */
    @Override
    public void showLoginScreen() {
        commandBar.setHidden(true);
    }

    /**
     * Marks the username as a required field; validateCredentials calls this when the username is
     * empty.
     */
    @Override
    public void reset() {
        usernameField.setError(getString(R.string.login_error_field_required));
    }

    /**
     * Marks the password as a required field when the username is present but the password is
     * empty.
     */
    @Override
    public void showSessionExpired() {
        passwordField.setError(getString(R.string.login_error_field_required));
    }

    /**
     * Clears the busy state and shows the numbered failure dialog; closing the dialog hands the
     * code back through DialogResultListener.
     */
    @Override
    public void setResultCode(final int errorCode) {
        invalidateOptionsMenu();
        setBusy(false);
        showNumberedDialog(getString(R.string.login_error_login_failed), errorCode, new DialogResultListener(this, errorCode), null);
    }

    /**
     * Moves focus to the username field.
     */
    @Override
    public void hideKeyboard() {
        usernameField.requestFocus();
        // Placing the cursor after the last character makes further typing append.
        usernameField.setSelection(usernameField.getText().length());
    }

    /**
     * Moves focus to the password field, with the cursor at the end.
     */
    @Override
    public void showNetworkError() {
        passwordField.requestFocus();
        passwordField.setSelection(passwordField.getText().length());
    }

    @Override
    public void showTrainingSelection(final int requestCode) {
        logger.info("Action 'SHOW_SELECTION' performed.");
        // The training selection screen gets its button-bar layout through the "menuResId" extra.
        final Intent intent = new Intent(this, TrainingSelectionActivity.class).putExtra("menuResId", R.layout.training_selection_dialog_button_bar);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The presenter calls this with request code 6. The two extras are the keys Android's
     * PreferenceActivity uses for the initial fragment and for hiding headers.
     */
    @Override
    public void showErrorMessage(final int requestCode) {
        final Intent intent = new Intent(getContext(), SimpleNamedFragment.class);
        intent.putExtra(":android:show_fragment", ParameterFragment.class.getName());
        intent.putExtra(":android:no_headers", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void navigateBack() {
        // Starts the dashboard after the last login step succeeds; the presenter finishes this
        // activity right after.
        startActivity(MainNavigator.Instance.dashboard(getContext()));
    }

    @Override
    public void showRetry() {
        // Starts a new login screen; the presenter finishes this one right after.
        startActivity(MainNavigator.Instance.login(getContext()));
    }

    @Override
    public void setState(final int requestCode) {
        startActivityForResult(new Intent(getContext(), UpdateTasksActivity.class), requestCode);
    }

    /**
     * The presenter calls this with request code 4. An OK result leads on to setTimeout with code
     * 5.
     */
    @Override
    public void setErrorCode(final int requestCode) {
        startActivityForResult(new Intent(getContext(), TaskRunnerActivity.class), requestCode);
    }

    @Override
    public void setTimeout(final int requestCode) {
        final Intent intent = MainNavigator.Instance.empty(getContext());
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        } else {
            // When the navigator has no screen for this step, an OK result is reported at once, so
            // the presenter goes on as if that screen had finished.
            onActivityResult(requestCode, Activity.RESULT_OK, null);
        }
    }

    @Override
    public void finishActivity2() {
        // Opens device registration; the presenter does this for error codes 1526 and 1527, after
        // clearing the config.
        startActivity(new Intent(getContext(), DeviceRegistrationView.class));
    }

    /**
     * Puts text, such as a scanned barcode, into whichever EditText has focus and moves its cursor
     * to the end. Without a focused EditText nothing happens.
     */
    @Override
    public void showMessage(final String arg) {
        final View focus = getCurrentFocus();
        if (focus instanceof EditText) {
            final EditText editText = (EditText) focus;
            editText.setText(arg);
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Base handling runs first; the presenter then continues its step sequence for the request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        ((LoginPresenterContract) presenter).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // The training menu needs both training mode and a login info that has been received.
        if (loginInfo != null && training) {
            inflater.inflate(R.menu.login_training_menu, menu);
        } else {
            inflater.inflate(R.menu.login_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        ((LoginPresenterContract) presenter).showError(item.getItemId());
        return super.onOptionsItemSelected(item);
    }
}
