/*
 * Drives the device registration screen. On restore it checks the launching intent for a VIEW deep
 * link, then either registers from the link's barcode or opens the dashboard, opens app-mode
 * selection, or drops to state 0. A scanned barcode is parsed into a network config and stored.
 * After a phone-state permission request, which Play Store installs skip, it is sent as a pairing
 * request. The result is kept in registrationResult. It then triggers a cleanup of earlier data or
 * a button-bar dialog, or it is copied into the session before app-mode selection opens.
 * registrationState is shared with the listener classes, and the shown code sets only 0, 1 and 2.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.SingleSubscriber;
import app.core.Subscription2;
import app.core.Subscriber;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.SingleDoOnUnsubscribe;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousSingle;
import rx.Scheduler;

public class DeviceRegistrationPresenter extends BasePresenter4<DeviceRegistrationView2> implements DeviceRegistrationPresentation {
    /**
     * Supplies the scheduler that the cleanup task subscribes on.
     */
    private final SubscribeSchedulerProvider subscribeProvider;
    /**
     * Supplies the scheduler on which cleanup and pairing results are delivered.
     */
    private final ObserveSchedulerProvider observeProvider;

    /**
     * Counts logo clicks; onLogoClicked resets it to 0 on the fifth click.
     */
    private int retryCount;
    /**
     * Holds the permission subscription until registerDevice replaces it with the pairing
     * subscription; onDestroy cancels whichever one is current.
     */
    private Subscription2 permissionTask;
    private Subscription2 cleanupTask;
    /**
     * Set by RegistrationCallback.onNext and null until the pairing emits; startRegistrationFlow
     * and onRegistrationCompleted read it.
     */
    Serializable registrationResult;
    /**
     * 0 blocks scanning and 2 marks the expired state; it starts at 1, and every change goes
     * through setState so the view is told.
     */
    private int registrationState;
    final StateStoreApi registrationStore;
    /**
     * Replaced on each readDeepLink, even when there is no link. State 2 is set only after this
     * has been assigned, so the expired branch of onPause finds it set.
     */
    BarcodeUriChecker deepLinkParser;
    /**
     * Reused for every scanned barcode, while startRegistration builds its own reader.
     */
    private final BarcodeConfigReader configReader = new BarcodeConfigReader();

    /**
     * Index 2 gives state 1 and any other index gives state 0; for example, index 0 or 1 disables
     * scanning.
     */
    @Override
    public void onStateSelected(int index) {
        setStateFlag(index == 2);
    }

    /**
     * Runs when pairing completes. With sync enabled, earlier data is reset first and
     * CleanupCallback continues the flow. A Play Store install opens the button-bar dialog.
     * Otherwise the result is applied and app-mode selection opens.
     */
    final void startRegistrationFlow() {
        boolean syncEnabled = registrationStore.isSyncEnabled();
        if(syncEnabled) {
            // cleanup previous data
            logger.info("Previous registration was expired, start previous data cleanup.");
            Single<Void> cleanupTask = registrationStore.resetAsync();
            Scheduler scheduler = subscribeProvider.getScheduler();
            // A synchronous scalar single is scheduled directly, and any other single is wrapped
            // to subscribe on the scheduler. Either way the results are observed on the observe
            // scheduler, and the subscription is kept for onDestroy.
            this.cleanupTask = (cleanupTask instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) cleanupTask).scalarScheduleOn(scheduler) : Single.create(new SingleSubscribeOn(cleanupTask, scheduler))).observeOn(observeProvider.getScheduler())
                    .subscribe(createCleanupCallback());
        } else if(AppInfo.isInstalledFromPlayStore()) {
            // registrationResult is not applied on this path.
            openButtonBarDialog();
        } else {
            // Applied before openMainScreen finishes the view.
            applyRegistrationData(registrationResult);
            openMainScreen();
        }
    }

    private SingleSubscriber<Void> createCleanupCallback() {
        return new CleanupCallback(this);
    }

    /**
     * In the expired state the view finishes with result 0; otherwise the state is recomputed from
     * Bootstrap.isReady.
     */
    @Override
    public void onRetry() {
        if(isExpiredState()) {
            view.finishWithResult(0);
        } else {
            restoreState();
        }
    }

    /**
     * Same ending as the last branch of startRegistrationFlow: the stored result is applied, then
     * app-mode selection opens.
     */
    @Override
    public void onRegistrationCompleted() {
        applyRegistrationData(registrationResult);
        openMainScreen();
    }

    @Override
    public void onRestore() {
        restoreState();
    }

    /**
     * Offers one navigation entry, for settings.
     */
    @Override
    public List<ListItem> getEvents() {
        List items = new ArrayList();
        items.add(new NavigationItem2(view.getContext(), R.id.settings,
                R.layout.navigation_listitem_layout, R.string.settings,
                R.drawable.ic_menu_settings_dark));
        return items;
    }

    /**
     * Request code 1 identifies this dialog's result when it comes back.
     */
    private void openButtonBarDialog() {
        Intent intent = new Intent(view.getContext(), ButtonBarActivity.class);
        intent.putExtra("buttons", true);
        view.launchIntentForResult(intent, 1);
    }

    /**
     * Opens app-mode selection and finishes the registration view. CleanupCallback,
     * onRegistrationCompleted and onSettingsClicked also end here.
     */
    final void openMainScreen() {
        Intent intent = MainNavigator.Instance.appModeSelection(view.getContext());
        view.launchIntent(intent);
        view.finish();
    }

    /**
     * The state starts at 1, so scans are accepted before any state is restored.
     */
    public DeviceRegistrationPresenter(DeviceRegistrationView2 param, StateStoreApi param3, SubscribeSchedulerProvider subscribeProvider, ObserveSchedulerProvider observeProvider) {
        super(DeviceRegistrationPresenter.class.getName(), param);
        registrationState = 1;
        registrationStore = param3;
        this.subscribeProvider = subscribeProvider;
        this.observeProvider = observeProvider;
    }

    /**
     * Only an ACTION_VIEW intent contributes its data URI; any other intent, or none, gives a
     * parser built over null. Returns true when the parser reports a URI.
     */
    private boolean readDeepLink() {
        Uri uri = null;
        Intent intent = view.getIntent();
        if(intent != null && "android.intent.action.VIEW".equals(intent.getAction())) {
            uri = intent.getData();
        }

        deepLinkParser = new BarcodeUriChecker(uri);
        return deepLinkParser.getUri() != null;
    }

    final boolean isExpiredState() {
        return registrationState == 2;
    }

    /**
     * Re-sends the link's barcode as a MANUAL ScanEvent on the default EventBus, resetting the
     * parser before the post.
     */
    private void reportManualEntry() {
        ScanEvent ky = new ScanEvent(deepLinkParser.getBarcode(), BarcodeSource.MANUAL);
        deepLinkParser.reset();
        EventBus.getDefault().post(ky);
    }

    /**
     * Opens the dashboard and finishes the registration view.
     */
    final void openWizard() {
        Intent intent = MainNavigator.Instance.dashboard(view.getContext());
        view.launchIntent(intent);
        view.finish();
    }

    /**
     * Marks the expired state first. With no barcode, it shows the configuration error. With an
     * authenticated store, it parses the barcode with a fresh reader and compares the result in
     * RegistrationResultListener. With only a token, it clears the session. Otherwise nothing more
     * happens.
     */
    private void startRegistration() {
        setState(2);
        if(!deepLinkParser.hasBarcode()) {
            view.showConfigurationError();
        } else if(registrationStore.isAuthenticated()) {
            String barcode = deepLinkParser.getBarcode();
            deepLinkParser.reset();
            BarcodeConfigReader reader = new BarcodeConfigReader();
            reader.parse(barcode, new RegistrationResultListener(this));
        } else if(registrationStore.hasToken()) {
            SessionManager.Instance.clear();
        }
    }

    /**
     * The order sets the route: a deep link wins over an authenticated store, which wins over a
     * stored token. With none of these, resetIfUnregistered may drop the state to 0.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        boolean hasDeeplink = readDeepLink();
        if(hasDeeplink) {
            startRegistration();
        } else if(registrationStore.isAuthenticated()) {
            openWizard();
        } else if(registrationStore.hasToken()) {
            openMainScreen();
        } else {
            resetIfUnregistered();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The factory is registered only while the screen is resumed. onStart (its pause) removes it.
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        boolean expired = isExpiredState();
        if(expired) {
            // In the expired state a pending link barcode is re-sent as a manual scan. Otherwise
            // the state is recomputed on each resume.
            if (deepLinkParser.hasBarcode()) {
                reportManualEntry();
            }
        } else {
            restoreState();
        }
    }

    @Override
    public void onStart() {
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        super.onStart();
    }

    /**
     * Cancels the cleanup subscription and the permission or pairing subscription; either one is
     * null if it never started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cleanupTask != null) {
            cleanupTask.unsubscribe();
        }

        if(permissionTask != null) {
            permissionTask.unsubscribe();
        }
    }

    /**
     * While the state is not 0, the barcode is parsed with the shared reader, and
     * BarcodeScanListener keeps the event so it can play feedback afterwards. In state 0 the view
     * shows that scanning is disabled and the feedback plays muted.
     */
    @Override
    public void onBarcode(ScanEvent ky) {
        super.onBarcode(ky);
        boolean enabled = registrationState != 0;
        if(enabled) {
            logger.debug("Action 'BARCODE_SCANNED' performed ({}).", ky);
            configReader.parse(ky.getBarcode(), new BarcodeScanListener(this, ky));
            return;
        }

        view.showScanDisabled();
        ky.setSoundEnabled(false);
        ky.playFeedback();
    }

    /**
     * Play Store installs skip the permission request and derive the client id with false. Other
     * installs request the phone-state permission with a rationale, cached under
     * "registration_permission", and PermissionRetryHandler evicts that entry on unsubscribe.
     */
    void requestPermissionAndRegister(NetworkConfig nl) {
        if(AppInfo.isInstalledFromPlayStore()) {
            logger.info("New clientId required due to installation via playstore.");
            String clientId = DeviceSerialProvider.generateDeviceId(false);
            // The client id is committed to the session before pairing starts.
            SessionManager.Instance.getSession().setExternalId(clientId);
            SessionManager.Instance.commit();
            registerDevice(nl, clientId);
        } else {
            CachedRequest<PermissionResultSet> cr = new CachedRequest<PermissionResultSet>("registration_permission");
            Single obs = cr.store(new PermissionRequestImpl().setPermissionProvider2(new ReadPhoneStatePermissionProvider()).setShowRationale2(true).toObservable());
            PermissionRetryHandler retryHandler = new PermissionRetryHandler(this);
            permissionTask = Single.create(new SingleDoOnUnsubscribe(obs.onSubscribe, retryHandler)).subscribe(createPermissionCallback(nl));
        }
    }

    private SingleSubscriber<? super PermissionResultSet> createPermissionCallback(NetworkConfig nl) {
        return new PermissionResultCallback2(this, nl);
    }

    /**
     * Sends the scanned token, a URL provider and the client id as the device name. Results reach
     * RegistrationCallback on the observe scheduler with a buffer of RxRingBuffer.SIZE, and the
     * subscription replaces the permission one in permissionTask.
     */
    final void registerDevice(NetworkConfig nl, String clientId) {
        UrlProvider urlProvider = ConfigRequestBuilder.buildConfigRequest();
        PairingRequest request = new PairingRequest().setPairingToken(nl.getToken()).setUrlProvider(urlProvider).setDeviceName(clientId);
        Observable flow = CachedObservable.from(registrationStore.fetchPayload(request), 16);
        Scheduler scheduler1 = observeProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        OperatorObserveOn op = new OperatorObserveOn<>(scheduler1, bufferSize);
        Observable obs = Observable.create(new OnSubscribeLift(flow.onSubscribe, op));
        permissionTask = Observable.subscribe(createRegistrationCallback(), obs);
    }

    private Subscriber<Serializable> createRegistrationCallback() {
        return new RegistrationCallback(this);
    }

    /**
     * Every state change is pushed to the view.
     */
    void setState(int state) {
        registrationState = state;
        view.showState(registrationState);
    }

    /**
     * true maps to state 1 and false to state 0.
     */
    private void setStateFlag(boolean flag) {
        setState(flag ? 1 : 0);
    }

    @Override
    public void onPressedChanged(boolean flag) {
        EventBus.getDefault().post(new FlagOption().setEnabled(flag));
    }

    @Override
    public void onCancel() {
        view.finish();
    }

    /**
     * The state is 1 when Bootstrap.isReady returns true, otherwise 0.
     */
    private void restoreState() {
        setStateFlag(Bootstrap.isReady());
    }

    /**
     * Example: clicks one to four only count. The fifth resets the counter and opens the admin
     * password dialog, and the tenth does so again.
     */
    @Override
    public void onLogoClicked() {
        retryCount = retryCount + 1;
        if(retryCount == 5) {
            retryCount = 0;
            view.showAdminPasswordDialog();
        }
    }

    @Override
    public void onContinue() {
        openWizard();
    }

    @Override
    public void onSettingsClicked() {
        openMainScreen();
    }

    private void resetIfUnregistered() {
        boolean registered = Bootstrap.isReady();
        // Only a device without a network drops to state 0 (no connection). One online keeps its
        // current state.
        if(!registered) {
            setState(0);
        }
    }

    // Copies the registration result into the session; its getters are looked up by name.
    private void applyRegistrationData(Serializable info) {
        // Each value comes from a no-argument getter, named by its string, called on info through
        // the class that ClassResolver resolves. The session is committed only after every getter
        // and setter has succeeded.
        try {
            UserProfile session = SessionManager.Instance.getSession();
            String country;
            try {
                country = (String) ((Class) ClassResolver.resolve(0, 4, '\0')).getMethod("e", null).invoke(info, null);
            } catch (Throwable e) {
                // A failure inside the getter arrives wrapped, so its cause is rethrown; a failure
                // with no cause, such as a failed lookup, is rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            session.setCountry(country);
            String city;
            try {
                city = (String) ((Class) ClassResolver.resolve(0, 4, '\0')).getMethod("e", null).invoke(info, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            session.setCity(city);
            String webSite;
            try {
                webSite = (String) ((Class) ClassResolver.resolve(0, 4, '\0')).getMethod("d", null).invoke(info, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            session.setWebSite(webSite);
            String zipCode;
            try {
                zipCode = (String) ((Class) ClassResolver.resolve(0, 4, '\0')).getMethod("b", null).invoke(info, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            session.setZipCode(zipCode);
            boolean subscribed;
            try {
                subscribed = (Boolean) ((Class) ClassResolver.resolve(0, 4, '\0')).getMethod("a", null).invoke(info, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            session.setSubscribed(subscribed);
            // The current time from CadisTime is stored through setPaymentMethod.
            DateTime now = CadisTime.INSTANCE.now().toDateTime();
            session.setPaymentMethod(now);
            SessionManager.Instance.commit();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throwable is rethrown without a throws clause at
     * the caller. The method never returns normally; its return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
