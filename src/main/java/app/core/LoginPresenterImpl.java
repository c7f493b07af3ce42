/*
 * Drives the login sequence for LoginActivity as a numbered step, which is saved and restored with
 * the instance state. Loading the login info fills the view. A login fetches the profile, uploads
 * the session and runs a further mapper on worker threads; the request is registered under
 * "LOGIN_AUTH" so a recreated presenter can reattach to it, and it is followed by the cached
 * permission check. Activity results for request codes 3 to 5 then launch each next screen, and a
 * cancel stops communication and restarts the login screen. onPause registers for EventBus events;
 * onStart undoes that and closes the pending subscription.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

public class LoginPresenterImpl extends BasePresenter<LoginExpiredView> implements LoginPresenterContract {
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;
    private static final int STATE_INIT = 0;
    private static final int STATE_FETCH = 1;
    /**
     * 0 is idle, 1 is authenticating and 2 is the permission check; later values are the request
     * codes of the screens this presenter launches.
     */
    protected int step = STATE_INIT;

    final ConfigService configService;
    final boolean training;
    /**
     * Copied from SessionInfo2.isVerified by LoginInfoHandler. When it is false,
     * validateCredentials accepts empty fields.
     */
    boolean credentialsRequired;

    /**
     * Subscription of the running login or permission check. Each new request replaces it, and
     * onStart closes it.
     */
    private Subscription2 pendingSubscription;

    LoginPresenterImpl(LoginExpiredView view, final ConfigService configService, final SubscribeSchedulerProvider subscribeProvider, final ObserveSchedulerProvider observeProvider, boolean training) {
        super(LoginPresenterImpl.class.getSimpleName(), view);

        this.configService = configService;
        this.training = training;
        this.subscribeProvider = subscribeProvider;
        this.observeProvider = observeProvider;
    }

    @Override
    public void showCredentials(final String locale, final String token) {
        logger.info("Action 'LOGIN' performed.");
        if (Bootstrap.isReady() && validateCredentials()) {
            step = STATE_FETCH;
            view.setBusy(true);
            // Any earlier subscription is dropped before the new request, so only one
            // AuthCallback2 observes it.
            if (pendingSubscription != null) {
                pendingSubscription.unsubscribe();
                pendingSubscription = null;
            }
            authenticate(locale, token);
        }
    }

    /**
     * Method called from the view when the user selected an option from the action bar.
     *
     * @param itemId The id of the action
     */
    @Override
    public void showError(final int itemId) {
        // Steps 6 and 7 double as request codes; their results fall into the default branch of
        // onActivityResult and reset the step to 0.
        if (itemId == R.id.login_action_parameter) {
            step = 6;
            view.showErrorMessage(step);
        } else if (itemId == R.id.login_action_training_data) {
            logger.info("Action 'SHOW_TRAINING_DATA_SELECTION' performed.");
            step = 7;
            view.showTrainingSelection(step);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Each OK result launches the next screen with the next step as its request code: 3 leads
        // to the task runner (4), 4 to the navigator's optional screen (5), and 5 stores the token
        // and opens the dashboard. A cancel at any of these stops communication before the login
        // screen restarts.
        switch (requestCode) {
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    step = 4;
                    view.setErrorCode(step);
                } else {
                    logger.debug("Update cancelled.");
                    finishWithCancel();
                }
                break;
            }
            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    logger.info("Open new session performed successful.");
                    step = 5;
                    view.setTimeout(step);
                } else {
                    logger.info("Open new session cancelled.");
                    finishWithCancel();
                }
                break;
            }
            case 5: {
                if (resultCode == Activity.RESULT_OK) {
                    logger.info("run additional login tasks successfully.");
                    // Saves the session that AuthenticationMapper recorded as the token before
                    // leaving.
                    configService.setToken(AppContext.getCurrentSession());
                    view.navigateBack();
                    view.finish();
                } else {
                    logger.debug("Login tasks cancelled.");
                    finishWithCancel();
                }
                break;
            }
            default: {
                // Results for any other code, such as 6 and 7, return the presenter to the idle
                // step.
                step = STATE_INIT;
            }
        }
    }

    @Override
    public boolean isRegistered() {
        logger.info("Action 'BACK' performed.");
        // A back press during authentication is ignored; at any other step, communication stops
        // and the login screen restarts.
        if (step == STATE_FETCH) {
            return true;
        }
        disconnect(new FinishAction(this));
        return true;
    }

    @Override
    public void showProgress(final int requestCode) {
        // Receives the code of the closed failure dialog. Codes 1526 and 1527 clear the stored
        // config and open device registration; any other code restarts the login screen.
        switch (requestCode) {
            case 1526:
            case 1527: {
                configService.clear();
                finishLoginActivity();
                break;
            }
            default: {
                view.showRetry();
                view.finish();
            }
        }
    }

    /**
     * Updates the login controls for the given credentials and the current connection state.
     *
     * @param locale The username
     * @param token  The password
     */
    @Override
    public void saveCredentials(final String locale, final String token) {
        updateCredentialFields(locale, token, Bootstrap.isReady(), training);
    }

    @Override
    public List<ListItem> getEvents() {
        final List<ListItem> result = new ArrayList<>();
        // The navigation list holds a single settings entry.
        result.add(new NavigationItem2(view.getContext(), R.id.settings, R.layout.navigation_listitem_layout, R.string.settings, R.drawable.ic_menu_settings_dark));
        return result;
    }

    private Subscriber<Void> createAuthObserver() {
        return new AuthCallback2(this);
    }

    /**
     * Stops the communication and runs the given action afterwards.
     *
     * @param action the action to run once the communication is stopped
     */
    void disconnect(final Action1<Void> action) {
        // The stopping message shows first. The blocking disconnector runs on the subscribe
        // scheduler and the action on the observe scheduler; an error goes to RxJava's
        // not-implemented handler, never to the action.
        view.showMessage(true, getString(R.string.infrastructure_login_stopping_communication));
        final CommunicationDisconnector callable = new CommunicationDisconnector(this);
        final Single<Void> single = Single.create(new SingleFromCallable(callable));
        final Scheduler scheduler = subscribeProvider.getScheduler();
        // run on the subscribe scheduler, a scalar single is scheduled directly
        final Single<Void> scheduled = single instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle<Void>) single).scalarScheduleOn(scheduler) : Single.create(new SingleSubscribeOn<>(single, scheduler));
        scheduled.observeOn(observeProvider.getScheduler()).subscribe(action, Actions.errorNotImplemented());
    }

    void showLoginFailure(int errorCode) {
        // Returning to idle before the dialog means a later back press or onPause treats the
        // screen as not logging in.
        step = STATE_INIT;
        view.setResultCode(errorCode);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A stored permission check means the screen was left during the check, so the check is
        // resumed instead of starting the login flow.
        final Single<Void> wa = new CachedRequest<Void>("CACHE_KEY_CHECK_PERMISSIONS").restore();
        if (wa != null) {
            checkPermissions(wa);
        } else {
            if (!training) {
                // Outside training, registers the network status controller factory for
                // SessionFactory; onStart removes it again.
                PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
            }

            // Registering here lets onEventMainThread receive network status events until onStart.
            EventBus.getDefault().register(this);
            EventBus.getDefault().post(new ModeRequest());

            // Only the idle and authenticating steps restart. A still-registered login request is
            // reattached first; otherwise the login info is loaded again.
            if ((step == STATE_INIT || step == STATE_FETCH) && !tryRestoreAuth()) {
                runLoginFlow();
            }
        }
    }

    private void runLoginFlow() {
        final Observable<SessionInfo2> vv = configService.getInfo();
        final Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        final Observable<SessionInfo2> vv1;
        // subscribe on the worker scheduler
        if (vv instanceof ScalarSynchronousObservable) {
            vv1 = ((ScalarSynchronousObservable<SessionInfo2>) vv).scalarScheduleOn(subscribeScheduler);
        } else {
            vv1 = Observable.create(new OperatorSubscribeOn<>(vv, subscribeScheduler));
        }
        final Scheduler observeScheduler = observeProvider.getScheduler();
        final Observable<SessionInfo2> vv2;
        // deliver the results on the observe scheduler
        if (vv1 instanceof ScalarSynchronousObservable) {
            vv2 = ((ScalarSynchronousObservable<SessionInfo2>) vv1).scalarScheduleOn(observeScheduler);
        } else {
            vv2 = Observable.create(new OnSubscribeLift<>(vv1.onSubscribe, new OperatorObserveOn<SessionInfo2>(observeScheduler, RxRingBuffer.SIZE)));
        }
        // LoginInfoHandler applies each value; the subscriber itself ignores values and
        // completion, and sends errors to the not-implemented handler.
        final Observable<SessionInfo2> vv3 = vv2.doOnNext(new LoginInfoHandler(this));
        Observable.subscribe(new ActionSubscriber(Actions.empty(), Actions.ERROR_NOT_IMPLEMENTED, Actions.empty()), vv3);
    }

    void updateCredentialFields(final String locale, final String token, final boolean isReady, final boolean isTraining) {
        // Without bootstrap and outside training, the login item is hidden and the no-connection
        // notice is shown. Otherwise the notice is hidden and the item appears only when both
        // texts are non-empty. Example: ready, username "a" and empty password hides the item.
        // Both strings must be non-null.
        if (!isReady && !isTraining) {
            view.showLoginScreen();
            view.dismiss();
        } else {
            if (locale.isEmpty() || token.isEmpty()) {
                view.showLoginScreen();
            } else {
                view.showRetryDialog();
            }
            view.clearSession();
        }
    }

    private boolean tryRestoreAuth() {
        // A login request still in the registry gets a new AuthCallback2, and the screen goes busy
        // again. The method returns false when none is registered, so onPause loads the info
        // instead.
        final RequestRegistry.PendingRequest<Void> pending = RequestRegistry.Instance.find("LOGIN_AUTH");
        if (pending != null) {
            step = STATE_FETCH;
            view.setBusy(true);
            final Observable<Void> vv = pending.getObservable();
            pendingSubscription = Observable.subscribe(createAuthObserver(), vv);
            return true;
        }

        return false;
    }

    @Override
    public void onStart() {
        // Closes the pending subscription and undoes the registrations made in onPause before the
        // base start runs.
        ResourceCloser.closeAll(pendingSubscription);

        if (!training) {
            PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        }

        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new RegistrationStoppedEvent());
        super.onStart();
    }

    /**
     * Updates the login controls when the network status changed.
     */
    public void onEventMainThread(final IntValueHolder event) {
        if (event.getValue() != 1) {
            return;
        }

        final int state = NetworkMonitor.INSTANCE.getNetworkState().getInterface(1).getIfIndex();
        logger.info("Network status changed {}.", ConnectionStates.getStateName(state));
        // Interface state 2 counts as connected and is passed as the readiness flag. On connect,
        // the info is reloaded for the automatic login check.
        final boolean connected = state == 2;
        updateCredentialFields(view.getMessage(), view.getDetail(), connected, training);
        if (connected) {
            subscribeLoginData();
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Saves the step so a recreated presenter resumes where it was. onRestoreState keeps the
        // current step when no bundle is given.
        outState.putInt("STATE", step);
        super.onSaveState(outState);
    }

    @Override
    public void onRestoreState(final Bundle inState) {
        super.onRestoreState(inState);
        if (inState != null) {
            step = inState.getInt("STATE");
        }
    }

    final Observable<Void> waitForConnection() {
        // The connector blocks only once subscribed. OperatorTimeout switches to the fallback on
        // the computation scheduler, whose single value 1 reaches TimeoutMapper.
        final Observable<Void> vv = Observable.create(new OnSubscribeFromCallable<>(new CommunicationConnector(this)));
        // fails with error 2010 if the connection is not established within 15 seconds
        final Observable<Void> fallback = Observable.create(new OnSubscribeMap<>(ScalarSynchronousObservable.create(1), new TimeoutMapper(this)));
        return Observable.create(new OnSubscribeLift<>(vv.onSubscribe, new OperatorTimeout<Void>(15L, TimeUnit.SECONDS, fallback, Schedulers.computation())));
    }

    @Override
    public void onBarcode(final ScanEvent event) {
        super.onBarcode(event);
        view.showMessage(event.getBarcode());
    }
    boolean validateCredentials() {
        // When no credentials are required, any input passes. Otherwise an empty username is
        // marked and focused without checking the password; an empty password is marked and
        // focused.
        if (!credentialsRequired) {
            return true;
        }

        if (StringUtils.isEmpty(view.getMessage())) {
            view.reset();
            view.hideKeyboard();
            return false;
        } else if (StringUtils.isEmpty(view.getDetail())) {
            view.showSessionExpired();
            view.showNetworkError();
            return false;
        }
        return true;
    }

    /**
     * Logs in the user with the given credentials
     *
     * @param locale The username
     * @param token  The password
     */
    private void authenticate(final String locale, final String token) {
        // The profile fetch feeds AuthenticationMapper, which uploads the response, and
        // LoginExpiredMapper continues from that upload's completion.
        final Observable<Void> vv = configService.fetchProfile(locale, token).flatMap(createAuthMapper()).flatMap(createExpiredMapper());
        final Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        final Observable<Void> vv1;
        // subscribe on the worker scheduler
        if (vv instanceof ScalarSynchronousObservable) {
            vv1 = ((ScalarSynchronousObservable<Void>) vv).scalarScheduleOn(subscribeScheduler);
        } else {
            vv1 = Observable.create(new OperatorSubscribeOn<>(vv, subscribeScheduler));
        }
        final Scheduler observeScheduler = observeProvider.getScheduler();
        final Observable<Void> vv2;
        // deliver the results on the observe scheduler
        if (vv1 instanceof ScalarSynchronousObservable) {
            vv2 = ((ScalarSynchronousObservable<Void>) vv1).scalarScheduleOn(observeScheduler);
        } else {
            vv2 = Observable.create(new OnSubscribeLift<>(vv1.onSubscribe, new OperatorObserveOn<Void>(observeScheduler, RxRingBuffer.SIZE)));
        }
        // Caching with capacity hint 16 and registering under "LOGIN_AUTH" lets tryRestoreAuth
        // attach to this same request after recreation instead of logging in again.
        final Observable<Void> vv3 = CachedObservable.from(vv2, 16);
        final RequestRegistry.PendingRequest<Void> rr = new RequestRegistry.PendingRequest<>("LOGIN_AUTH", vv3);
        RequestRegistry.Instance.register(rr);
        // Subscribing starts the request; the subscription is kept so that a new login or onStart
        // can close it.
        pendingSubscription = Observable.subscribe(createAuthObserver(), vv3);
    }

    private Func1<? super AuthResponse, ? extends Observable<Void>> createAuthMapper() {
        return new AuthenticationMapper(this);
    }

    private Func1<? super Void, ? extends Observable<Void>> createExpiredMapper() {
        return new LoginExpiredMapper(this);
    }

    private void finishLoginActivity() {
        view.finishActivity2();
        view.finish();
    }

    private void finishWithCancel() {
        // Stops communication first; LoginFinishAction then restarts the login screen.
        disconnect(new LoginFinishAction(this));
    }

    /**
     * Loads the login info and logs in directly when no credentials are required.
     */
    final void subscribeLoginData() {
        // LoginResultObserver starts the login only when the last loaded info is unverified and
        // training is off. That is exactly when credentialsRequired is false, so validation passes
        // even with empty fields.
        final Observable<SessionInfo2> vv = configService.getInfo();
        final Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        final Observable<SessionInfo2> vv1;
        // subscribe on the worker scheduler
        if (vv instanceof ScalarSynchronousObservable) {
            vv1 = ((ScalarSynchronousObservable<SessionInfo2>) vv).scalarScheduleOn(subscribeScheduler);
        } else {
            vv1 = Observable.create(new OperatorSubscribeOn<>(vv, subscribeScheduler));
        }
        final Scheduler observeScheduler = observeProvider.getScheduler();
        final Observable<SessionInfo2> vv2;
        // deliver the results on the observe scheduler
        if (vv1 instanceof ScalarSynchronousObservable) {
            vv2 = ((ScalarSynchronousObservable<SessionInfo2>) vv1).scalarScheduleOn(observeScheduler);
        } else {
            vv2 = Observable.create(new OnSubscribeLift<>(vv1.onSubscribe, new OperatorObserveOn<SessionInfo2>(observeScheduler, RxRingBuffer.SIZE)));
        }
        Observable.subscribe(new LoginResultObserver(this), vv2);
    }

    void checkPermissions(final Single<Void> wa) {
        // Closes the login subscription, whose work is done, before the check takes over.
        ResourceCloser.closeAll(pendingSubscription);
        view.setBusy(true);
        final Single<Void> observed = wa.observeOn(observeProvider.getScheduler());
        final Scheduler scheduler = subscribeProvider.getScheduler();
        // run on the subscribe scheduler, a scalar single is scheduled directly
        final Single<Void> wa2 = observed instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle<Void>) observed).scalarScheduleOn(scheduler) : Single.create(new SingleSubscribeOn<>(observed, scheduler));
        // After the check terminates, whether it succeeded or failed, CacheClearAction evicts the
        // stored task; LoginExpiredCallback receives the result.
        pendingSubscription = Single.create(new SingleDoAfterTerminate<>(wa2, new CacheClearAction(this))).subscribe(new LoginExpiredCallback(this));
    }


}
