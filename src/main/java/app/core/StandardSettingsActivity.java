/*
 * Hosts the standard settings screen: connection state, remember-me, admin functions, send logs
 * and data sync, plus preferences contributed by SettingsExtension plug-ins. Three of these
 * actions take a session snapshot from SessionManager and refuse with a toast when no session is
 * active. Send logs and data sync also refuse with the training-mode message while the snapshot
 * reports isVerified. The admin entry asks the hosting activity to show AdminPasswordDialog. Send
 * logs disables its entry, posts EnableButtonRunnable on the fragment's Handler after 15 seconds
 * and starts a thread running TimeoutWorkerRunnable.
 */
package app.core;

import kam.android.ids.R;
import kam.android.lima.daos.OrderStatusDao;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

public class StandardSettingsActivity extends BaseSettingsActivity {

    /**
     * Holds the most recently shown admin dialog; every showAdminDialog call replaces it with a
     * new instance.
     */
    private AdminPasswordDialog adminDialog;


    public StandardSettingsActivity() {
        super(StandardSettingsActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager already restores the
        // fragment.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new StandardSettingsFragment()).commit();
        }
    }


    /**
     * Private, but reachable from AdminFunctionsClickListener because that class is nested inside
     * this activity.
     */
    private void showAdminDialog() {
        adminDialog = AdminPasswordDialog.newInstance(this);
        adminDialog.show(getFragmentManager(), "AdminFunctions");
    }


    public static class StandardSettingsFragment extends PreferenceFragment {

        private final Handler handler = new Handler();
        private Preference connectionStatePreference;
        private CheckBoxPreference rememberMePreference;
        private Preference dataSyncPreference;
        private Preference adminFunctionsPreference;
        /**
         * Package-private so it is reachable through SendLogsClickListener.fragment from other
         * classes in the package.
         */
        Preference sendLogsPreference;
        private PreferenceCategory otherCategory;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_preferences_standard);

            // *** connection state ***
            connectionStatePreference = findPreference(getString(R.string.pref_support_function_connection_state));
            connectionStatePreference.setOnPreferenceClickListener(new ConnectionStateClickListener());

            // *** remember me ***
            rememberMePreference = (CheckBoxPreference) findPreference(getString(R.string.pref_support_function_remember_me));
            rememberMePreference.setOnPreferenceChangeListener(new RememberMeChangeListener());

            // *** admin functions ***
            adminFunctionsPreference = findPreference(getString(R.string.pref_support_function_admin_functions));
            adminFunctionsPreference.setOnPreferenceClickListener(new AdminFunctionsClickListener());

            // *** send logs ***
            sendLogsPreference = findPreference(getString(R.string.pref_support_function_send_logs));
            sendLogsPreference.setOnPreferenceClickListener(new SendLogsClickListener());

            dataSyncPreference = findPreference(getString(R.string.pref_support_function_data_sync));
            dataSyncPreference.setOnPreferenceClickListener(new DataSyncClickListener());

            // Kept for addExtensionPreferences, which appends plug-in preferences to this
            // category.
            otherCategory = (PreferenceCategory) findPreference(getString(R.string.pref_category_other));

            // Play Store installs drop the system-info entry from the more category.
            if (AppInfo.isInstalledFromPlayStore()) {
                PreferenceCategory moreCategory = (PreferenceCategory) findPreference(getString(R.string.pref_category_more));
                moreCategory.removePreference(findPreference(getString(R.string.pref_support_function_system_info)));
            }

            // Runs last, after otherCategory has been looked up, because it adds into that
            // category.
            addExtensionPreferences();
        }


        @Override
        public void onDestroy() {
            // Pending callbacks are dropped first, so a queued re-enable cannot run after
            // destruction; the listener resets follow.
            handler.removeCallbacksAndMessages(null);
            connectionStatePreference.setOnPreferenceChangeListener(null);
            rememberMePreference.setOnPreferenceChangeListener(null);
            adminFunctionsPreference.setOnPreferenceClickListener(null);
            sendLogsPreference.setOnPreferenceClickListener(null);
            dataSyncPreference.setOnPreferenceClickListener(null);
            super.onDestroy();
        }


        class RememberMeChangeListener implements Preference.OnPreferenceChangeListener {

            private RememberMeChangeListener() {
            }

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Writes the flag to DataCapturePrefs, and returning true also lets the checkbox
                // persist it.
                DataCapturePrefs.setRememberMe((Boolean) newValue);
                return true;
            }

        }


        class SendLogsClickListener implements Preference.OnPreferenceClickListener {

            // Outer fragment, reachable from the helper runnables
            final StandardSettingsFragment fragment = StandardSettingsFragment.this;

            private SendLogsClickListener() {
            }

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A fresh snapshot is taken on each click, so the checks reflect the session state
                // at the moment of the tap.
                UserProfile systemProperties = SessionManager.Instance.getSessionSnapshot();
                // Checks run in order: no active session, then verified (training mode), then the
                // send. Only the last path disables the entry and starts work.
                if (!systemProperties.isActive()) {
                    new ToastHelper().showToast(getActivity(), getString(R.string.no_session));
                } else if (systemProperties.isVerified()) {
                    new ToastHelper().showToast(getActivity(), getString(R.string.training_mode_active));
                } else {
                    sendLogsPreference.setEnabled(false);
                    // The 15-second delay keeps the entry disabled, so repeated taps cannot start
                    // overlapping sends.
                    handler.postDelayed(new EnableButtonRunnable(this), 15000);
                    new ToastHelper().showToast(getActivity(), getString(R.string.support_function_send_logs_sendings));

                    new Thread(new TimeoutWorkerRunnable(this)).start();
                }
                return true;
            }

            class SendLogsTask extends AsyncTask<Void, Void, Void> {
                @Override
                protected Void doInBackground(Void... params) {
                    LogFileSender.INSTANCE.sendLogs("Z");
                    return null;
                }
            }

        }


        class AdminFunctionsClickListener implements Preference.OnPreferenceClickListener {

            private AdminFunctionsClickListener() {
            }

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The cast assumes the fragment is hosted by StandardSettingsActivity; another
                // host would fail here with a ClassCastException.
                StandardSettingsActivity settingsActivity = (StandardSettingsActivity) getActivity();
                settingsActivity.showAdminDialog();
                return true;
            }

        }


        class ConnectionStateClickListener implements Preference.OnPreferenceClickListener {

            private ConnectionStateClickListener() {
            }

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Needs only an active session; unlike send logs and data sync, it does not check
                // isVerified.
                UserProfile systemProperties = SessionManager.Instance.getSessionSnapshot();
                if (!systemProperties.isActive()) {
                    new ToastHelper().showToast(getActivity(), getString(R.string.no_session));
                } else {
                    Intent connectionStateIntent = new Intent(getActivity(), ConnectionStateActivity.class);
                    startActivity(connectionStateIntent);
                }
                return true;
            }
        }


        class DataSyncClickListener implements Preference.OnPreferenceClickListener {

            private DataSyncClickListener() {
            }

            @Override
            public boolean onPreferenceClick(Preference preference) {
                UserProfile systemProperties = SessionManager.Instance.getSessionSnapshot();
                // Checks run in order: active session, not verified, no pending orders, connected.
                // Each failing check shows its own toast or dialog and stops, so OrderSyncActivity
                // starts only when all of them pass.
                if (!systemProperties.isActive()) {
                    new ToastHelper().showToast(getActivity(), getString(R.string.no_session));
                } else if (systemProperties.isVerified()) {
                    new ToastHelper().showToast(getActivity(), getString(R.string.training_mode_active));
                } else if (hasPendingOrders()) {
                    // In this case the click shows the pending-orders dialog and does not start
                    // OrderSyncActivity.
                    DialogBuilder.getInstance().createPendingOrdersDialog(getActivity(), new NoOpResultCallback(this)).show();
                } else {
                    // Connectivity is checked last, so the no-communication hint appears only when
                    // everything else allows a sync.
                    if (CommunicationManager.INSTANCE.isConnected()) {
                        new ToastHelper().showToast(getActivity(), getString(R.string.support_function_order_sync_started));
                        Intent syncIntent = new Intent(getActivity(), OrderSyncActivity.class);
                        startActivity(syncIntent);
                    } else {
                        new ToastHelper().showToast(getActivity(), getString(R.string.support_function_order_sync_hint_no_communication));
                    }
                }
                return true;
            }

            /**
             * True when at least one order is in process (an order status in working state 1).
             */
            private boolean hasPendingOrders() {
                final SchemaSession session = DaoManager.INSTANCE.getDaoSession();
                // count() runs a count query instead of loading rows; for example, two orders in
                // that state give 2, so the result is true.
                return session.getOrderStatusDao().queryBuilder().where(OrderStatusDao.Properties.workingState.eq(1)).count() > 0;
            }

        }


        private void addExtensionPreferences() {
            // Each registered extension contributes one preference, built with the hosting
            // activity as Context and added in the order getInstances returns them.
            for (SettingsExtension extension : PluginRegistry.INSTANCE.getInstances(SettingsExtension.class)) {
                otherCategory.addPreference(extension.createPreference(getActivity()));
            }
        }

    }


}
