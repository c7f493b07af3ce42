/*
 * Runs license activation, reset and deactivation against an external navigation app through the
 * AlkMsg messaging SDK, as a singleton state machine built on StateSequence. A public
 * activateLicense or deactivateLicense call stores an ActivationRequest in productKeyActivation
 * and subscribes an Observable chain that has a timeout and an error mapping. State onEvent
 * handlers then use decideNextState to start SDK messaging and launch the app, and to move from
 * connecting to connected and then into activation. LicenseActivationState sends one product key
 * at a time and switches to LicenseResetState when a key answers LIC_DEACTIVATED. The SDK calls
 * OnConnectionEvent and OnLicenseResponse back by method name, and the final outcome goes to the
 * pending licenseSubscriber, while successfully activated keys are kept in SharedPreferences.
 */
package kam.android.rio.copilot;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alk.sdk.AlkMsg;

import app.core.ActivationResponseException;
import app.core.BaseState;
import app.core.CoPilotDetector;
import app.core.ConnectingTimeoutTask;
import app.core.ConnectionStatusSubscriber;
import app.core.DefaultTaskProvider;
import app.core.Duration;
import app.core.ErrorResponseMapper;
import app.core.OperatorOnErrorResumeNextViaFunction;
import app.core.ErrorReturnFunction;
import app.core.Event2;
import app.core.EventDeliverer;
import app.core.GlobalTaskProvider;
import app.core.LicenseActivity;
import app.core.LicenseMessageException;
import app.core.LicenseResponseListener;
import app.core.LicenseResponseSubscriber;
import app.core.LicenseSubscriptionStarter;
import app.core.OnSubscribeLift;
import app.core.AppContext;
import app.core.Observable;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.Schedulers;
import app.core.State;
import app.core.StateSequence;
import app.core.StatusListener2;
import app.core.OperatorSubscribeOn;
import app.core.Subscriber;
import app.core.Subscription2;
import app.core.OperatorTimeout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

/**
 * Process-wide singleton; the six state objects below are its only states and are compared by
 * identity throughout.
 */
public class CoPilot extends StateSequence {
	/**
	 * Private so getInstance is the only entry point; calling start() here means the machine is
	 * already running, in disconnected or unavailable, when the first caller receives it.
	 */
	private CoPilot() {
		super(CoPilot.class.getName());
		start();
	}

	/**
	 * Upper bound on one whole activation request, including every key; activateLicense turns it
	 * into 30000 ms for OperatorTimeout.
	 */
	private static final Duration LICENSE_TIMEOUT = Duration.standardSeconds(30L);

	/**
	 * Each state is built once per instance, so decideNextState and getStatus can test the current
	 * state with ==.
	 */
	private final DisconnectedState stateDisconnected = new DisconnectedState(this);
	private final ConnectingState stateConnecting = new ConnectingState(this);
	private final ConnectedState stateConnected = new ConnectedState(this);
	private final LicenseActivationState stateLicenseActivation = new LicenseActivationState(this);
	private final LicenseResetState stateLicenseReset = new LicenseResetState(this);
	private final UnavailableState stateUnavailable = new UnavailableState(this);

	/**
	 * Copy-on-write lists let a listener add or remove itself while callLicenseListener or
	 * callStatusListener is iterating, without a ConcurrentModificationException.
	 */
	private final List<LicenseResponseListener> licenseListener = new CopyOnWriteArrayList<>();
	private final List<StatusListener2> statusListener = new CopyOnWriteArrayList<>();

	/**
	 * Event names matched through getName2 in the states' onEvent handlers.
	 */
	private static final String EVENT_CHECK_LICENSE = "CHECK_LICENSE";
	private static final String EVENT_TIMEOUT = "TIMEOUT";
	private static final String EVENT_CONNECTING_TIMEOUT = "CONNECTING_TIMEOUT";
	private static final String EVENT_EXIT_COPILOT = "EXIT_COPILOT";

	/**
	 * Product keys that ProductRegion maps to and from regions; fromProductKey uses them as switch
	 * case labels, so they must stay compile-time constants.
	 */
	private static final String PRODUCT_KEY_SINGLE_REGION = "SINGLE-REGION-PRODUCT-KEY";
	private static final String PRODUCT_KEY_EUROPE = "EUROPE-PRODUCT-KEY";
	private static final String PRODUCT_KEY_TRUCK = "TRUCK-PRODUCT-KEY";
	private static final String PRODUCT_KEY_TRAFFIC = "TRAFFIC-PRODUCT-KEY";

	/**
	 * volatile is needed for the double-checked locking in getInstance to publish a fully
	 * constructed instance.
	 */
	private static volatile CoPilot instance = null;
	/**
	 * Receives the single final response or error for the current request; subscriberCompleted and
	 * subscriberError null it so it is signalled at most once.
	 */
	public Subscriber licenseSubscriber;
	/**
	 * While this is not unsubscribed, any further activateLicense call is dropped.
	 */
	private Subscription2 licenseSubscription;
	/**
	 * Request being processed; when it is non-null, decideNextState moves from connected straight
	 * into license activation.
	 */
	public ActivationRequest productKeyActivation;
	public LicenseResponse licenseResponse;

	/**
	 * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
	 * check stops two racing threads from each building a machine.
	 */
	public static CoPilot getInstance() {
		if (instance==null) {
			synchronized (CoPilot.class) {
				if (instance==null) {
					instance = new CoPilot();
				}
			}
		}
		return instance;
	}

	/**
	 * Emits exactly one response followed by completion, but only if a live subscriber is waiting,
	 * then drops the reference so no later state can signal it again.
	 */
	private void subscriberCompleted(LicenseResponse response) {
		if (licenseSubscriber!=null && !licenseSubscriber.isUnsubscribed()) {
			licenseSubscriber.onNext(response);
			licenseSubscriber.onCompleted();
		}
		licenseSubscriber = null;
	}

    /**
     * Error counterpart of subscriberCompleted; UnavailableState.onEnter uses it to fail the
     * pending request with the stored error.
     */
    private void subscriberError(Throwable error) {
	    if (licenseSubscriber!=null && !licenseSubscriber.isUnsubscribed()) {
	        licenseSubscriber.onError(error);
        }
	    licenseSubscriber = null;
    }

	/**
	 * Builds the request pipeline in order: create the source, add a 30 s timeout that emits a
	 * code -1 response instead of failing, map any error to a response with ErrorResponseMapper,
	 * subscribe on the GlobalTaskProvider scheduler, observe on the DefaultTaskProvider scheduler,
	 * and subscribe a LicenseResponseSubscriber. The request is stored before the chain is built.
	 */
	private void activateLicense(ActivationRequest request) {
        if (licenseSubscription!=null && !licenseSubscription.isUnsubscribed()) {
            log.warn ("license activation already in process, new activation ignored!");
            return;
        }
        productKeyActivation = request;

        Observable observable = Observable.create(new LicenseSubscriptionStarter(this));
        long timeout = LICENSE_TIMEOUT.iMillis;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // on timeout a TIMEOUT (-1) response for the request is emitted instead
        ScalarSynchronousObservable fallback = ScalarSynchronousObservable.create(LicenseResponse.forRequest(request, -1));
        // The timeout clock runs on the computation scheduler, so it fires even when the subscribe
        // and observe schedulers are busy.
        Scheduler timeoutScheduler = Schedulers.computation();
        OperatorTimeout timeoutOperator = new OperatorTimeout<>(timeout, unit, fallback, timeoutScheduler);
        Observable withTimeout = Observable.create(new OnSubscribeLift(observable.onSubscribe, timeoutOperator));
        ErrorResponseMapper errorMapper = new ErrorResponseMapper(this, request);
        OperatorOnErrorResumeNextViaFunction resumeOperator = new OperatorOnErrorResumeNextViaFunction<>(new ErrorReturnFunction(errorMapper));
        Observable withErrorHandling = Observable.create(new OnSubscribeLift(withTimeout.onSubscribe, resumeOperator));
        Scheduler subscribeScheduler = new GlobalTaskProvider().getScheduler();
        Observable subscribed;
        // A single-value scalar observable is rescheduled directly, so the full subscribeOn
        // operator is only used for general sources; the same shortcut is applied to observeOn
        // below.
        if (withErrorHandling instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) withErrorHandling).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(withErrorHandling, subscribeScheduler));
        }
        Scheduler observeScheduler = new DefaultTaskProvider().getScheduler();
        // Queue capacity that OperatorObserveOn buffers between the two schedulers.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOnOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOnOperator));
        }
        // Kept so the guard at the top of this method can tell whether a request is still running.
        licenseSubscription = Observable.subscribe(new LicenseResponseSubscriber(this), observed);
	}

	/**
	 * Each region becomes its product key in EnumSet order; for example {EUROPE, TRUCK} gives
	 * EUROPE-PRODUCT-KEY then TRUCK-PRODUCT-KEY. UNKNOWN has no entry in keysByRegion, so it adds
	 * a null key.
	 */
	public void activateLicense(EnumSet<ProductRegion> regions) {
		activateLicense(new ActivationRequest(ActivationRequest.Action.ACTIVATE, ProductRegion.toProductKeys(regions)));
	}

	/**
	 * Splits on every single space or comma: "A,B C" gives [A, B, C], while "A, B" gives [A, "",
	 * B] because each separator character counts on its own.
	 */
	public void activateLicense(String productKeys) {
		final String[] keys = productKeys.split(PRODUCT_KEY_SEPARATOR);
		log.debug("activateLicense: product key {}", ProductRegion.fromProductKeys(Arrays.asList(keys)).toString());
		activateLicense(new ActivationRequest(ActivationRequest.Action.ACTIVATE, keys));
	}

	/**
	 * Deactivates exactly the keys saved by the last successful activation; with nothing saved it
	 * only logs and no request or subscription is created.
	 */
	public void deactivateLicense() {
		final String[] keys = readProductKeys();
		if (keys.length==0) {
			log.warn("no activated product keys available");
			return;
		}
		log.debug("deactivateLicense: product keys {}", ProductRegion.fromProductKeys(Arrays.asList(keys)));
		activateLicense(new ActivationRequest(ActivationRequest.Action.DEACTIVATE, keys));
	}

	/**
	 * Fire-and-forget: the SDK result only shows whether the message was accepted and a value of 0
	 * or less is logged, while the real outcome comes later as a LicenseResponse through
	 * OnLicenseResponse. STATUS matches no branch, so result stays 0 and the error is logged.
	 */
	private void sendActivateLicense(ActivationRequest.Action action, String productKey) {
		int result = 0;
		if (action == ActivationRequest.Action.ACTIVATE) {
			log.debug("sending license ACTIVATION with product key {}", ProductRegion.fromProductKey(productKey));
			result = AlkMsg.Msg_ActivateLicense(productKey, AlkMsg.EActivationOptions.ACTIVATE_OPT_OFFLINE_EPK.getValue());
		} else if (action == ActivationRequest.Action.RESET) {
			log.debug("sending license RESET with product key {}", ProductRegion.fromProductKey(productKey));
			result = AlkMsg.Msg_ActivateLicense(productKey, AlkMsg.EActivationOptions.ACTIVATE_OPT_RESET_OFFLINE.getValue());
		} else if (action == ActivationRequest.Action.DEACTIVATE) {
			log.debug("sending license DEACTIVATION with product key {}", ProductRegion.fromProductKey(productKey));
			result = AlkMsg.Msg_DeactivateLicense(productKey, AlkMsg.EActivationOptions.ACTIVATE_OPT_OFFLINE_EPK.getValue());
		}
		if (result<=0) {
			log.error("Msg_ActivateLicense: error {}", result);
		}
	}

	private static final String PREF_PRODUCT_KEY="ProductKey";
	/**
	 * Regex class used both when parsing caller input and when reading saved keys back.
	 */
	private static final String PRODUCT_KEY_SEPARATOR = "[ ,]";

	/**
	 * Stored in a private preferences file named after LicenseActivity's class name, so every
	 * method here reads and writes the same file.
	 */
	private SharedPreferences getPreferences() {
		return AppContext.getAppContext().getSharedPreferences(LicenseActivity.class.getName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Joins the keys with single spaces so readProductKeys' separator regex splits them back
	 * apart; commit() writes synchronously before returning.
	 */
	private void saveProductKeys(List<String> productKeys) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(PREF_PRODUCT_KEY, TextUtils.join(" ", productKeys));
		editor.commit();
	}

	/**
	 * No saved value yields an empty array, which deactivateLicense and hasActivatedProductKeys
	 * treat as "nothing activated".
	 */
	private String[] readProductKeys() {
		final String keys = getPreferences().getString(PREF_PRODUCT_KEY, null);
		if (keys==null) return new String[0];
		return keys.split(PRODUCT_KEY_SEPARATOR);
	}

	private void removeProductKeys() {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.remove(PREF_PRODUCT_KEY);
		editor.commit();
	}

	public boolean hasActivatedProductKeys() {
		return readProductKeys().length>0;
	}

	/**
	 * Cached package name of the installed app; it stays null and is looked up again on each call
	 * until detection succeeds.
	 */
	private String cpPackageName = null;
	private void setCoPilotPackageName() {
		if (cpPackageName != null) return;
		Context context = AppContext.getAppContext();
		if (CoPilotDetector.isCoPilotAvailable(context)) {
			cpPackageName = CoPilotDetector.getInstalledPackage();
			log.debug("Set CoPilotPackageName: " + cpPackageName);
		} else {
			log.debug("Cant set CoPilotPackageName");
		}
	}

	public void startRegistrationActivity(Context context) {
		context.startActivity(startRegistrationIntent(context));
	}

	private Intent startRegistrationIntent(Context context) {
		return new Intent(context, LicenseActivity.class);
	}

	/**
	 * Launches the app's main activity by explicit package and class and passes this application's
	 * package and class names as extras. FLAG_ACTIVITY_NEW_TASK is required because the start
	 * comes from the application context rather than an Activity. A missing install or a failed
	 * launch becomes a LicenseMessageException, which decideNextState turns into the unavailable
	 * state.
	 */
	private void showCoPilot()  throws LicenseMessageException {
		setCoPilotPackageName();
		if (cpPackageName == null) throw new LicenseMessageException("CoPilot not installed");

		Intent intent = new Intent(Intent.ACTION_MAIN);

		String clientPackageName = AppContext.getAppContext().getApplicationContext().getPackageName();
		String clientClassName = AppContext.getAppContext().getApplicationInfo().className;
		intent.putExtra("SDK_CLIENT_PACKAGE_NAME", clientPackageName);
		intent.putExtra("SDK_CLIENT_CLASS_NAME", clientClassName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClassName(cpPackageName, "com.alk.copilot.CopilotActivity");

		try {
			AppContext.getAppContext().startActivity(intent);
		} catch (Exception e) {
			throw new LicenseMessageException("could not start activity");
		}
	}

	/**
	 * Sends the exit message only while SDK messaging reports a connection; otherwise it only
	 * logs.
	 */
	private void exitCoPilot() {
		log.debug("exitCoPilot");
		if (AlkMsg.Msg_IsConnected() <= 0) {
			log.debug("Messaging not connected.");
			return;
		}
		AlkMsg.Msg_SendAppExit(0, -1);
	}

	/**
	 * Subscribes or unsubscribes this object to two SDK topics whose callbacks are looked up by
	 * method name, so renaming OnLicenseResponse or OnLicenseStatusResponse silently breaks
	 * delivery.
	 */
	private void registerLicenseStatusEvents(boolean register) {
		log.debug((register?"registering":"deregistering")+" license callback functions");
		final int LICENSE_RESPONSE = 0xF1005002;
		final int LICENSE_STATUS_RESPONSE = 0xF1005003;

		AlkMsg.Msg_UpdateOptions(LICENSE_RESPONSE,register, false, "OnLicenseResponse", 0, this);
		AlkMsg.Msg_UpdateOptions(LICENSE_STATUS_RESPONSE,register, false, "OnLicenseStatusResponse", 0, this);
	}

	private void registerLicenseStatusEvents() {
		registerLicenseStatusEvents(true);
	}

	// called by SDK
	public void OnLicenseResponse(long client, int topicData) {
		int[] responseType = new int[1];
		int[] code = new int[1];
		long result = AlkMsg.Msg_GetLicenseNotification(client, topicData, responseType, code);
		if (result<0) {
			processEvent(new LicenseResponse(LicenseResponse.ResponseType.UNDEFINED, 0));
			return;
		}
		LicenseResponse.ResponseType type = LicenseResponse.ResponseType.UNDEFINED;
		// The SDK value is used as an ordinal into the enum; any type without a case below stays
		// UNDEFINED.
		AlkMsg.ELicenseResponseType licenseResponseType = AlkMsg.ELicenseResponseType.values()[responseType[0]];
		switch (licenseResponseType) {
			case License_Activation_Response: {
				type = LicenseResponse.ResponseType.ACTIVATION;
				break;
			}
			case License_Deactivation_Response: {
				type = LicenseResponse.ResponseType.DEACTIVATION;
				break;
			}
			case License_Notification: {
				type = LicenseResponse.ResponseType.NOTIFICATION;
				break;
			}
		}
		LicenseResponse response = new LicenseResponse(type, code[0]);
		log.debug("OnLicenseResponse: {}", response.toString());
		processEvent(response);
	}

	// called by SDK
	public void OnConnectionEvent(int connectionEventType, int connectionID) {
		AlkMsg.ConnEventType msgType = AlkMsg.ConnEventType.values()[connectionEventType];
		log.debug("connection status: {}, connected: {}, event: {}, connectionID: {}", msgType,
				AlkMsg.Msg_IsConnected(), connectionEventType, connectionID);

		ConnectionEvent event = null;
		if (msgType == AlkMsg.ConnEventType.CET_Connected) {
			event = new ConnectionEvent(ConnectionEvent.State.CONNECTED);
		} else if (msgType == AlkMsg.ConnEventType.CET_Disconnected) {
			event = new ConnectionEvent(ConnectionEvent.State.DISCONNECTED);
		}
		if (event != null) {
			Observable observable = Observable.create(new EventDeliverer(this, event));
			Scheduler subscribeScheduler = new GlobalTaskProvider().getScheduler();
			Observable subscribed;
			if (observable instanceof ScalarSynchronousObservable) {
				subscribed = ((ScalarSynchronousObservable) observable).scalarScheduleOn(subscribeScheduler);
			} else {
				subscribed = Observable.create(new OperatorSubscribeOn(observable, subscribeScheduler));
			}
			Scheduler observeScheduler = new DefaultTaskProvider().getScheduler();
			int bufferSize = RxRingBuffer.SIZE;
			Observable observed;
			if (subscribed instanceof ScalarSynchronousObservable) {
				observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
			} else {
				OperatorObserveOn observeOnOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
				observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOnOperator));
			}
			Observable.subscribe(new ConnectionStatusSubscriber(this, msgType), observed);
		}
	}

	/**
	 * Resolves a requested state into the state to enter, with side effects. From connecting, if
	 * messaging is already up it loops once as connected, which gives activation when a request is
	 * pending and connected otherwise. If messaging is down it starts it, registers the license
	 * callbacks, launches the app and stays in connecting to wait for CET_Connected. From
	 * disconnected it first closes the app if still connected. Any other state is returned
	 * unchanged.
	 */
	private State decideNextState(State state) {
		while (true) {
			if (state == stateConnected) {
				if (productKeyActivation != null) {
					// Copies the list so activation can remove keys one by one while the request's
					// own list stays whole for saveProductKeys.
					stateLicenseActivation.keysToActivate = new ArrayList<>(productKeyActivation.productKeys);
					return stateLicenseActivation;
				} else {
					return state;
				}
			}

			if (state == stateDisconnected) {
				if (AlkMsg.Msg_IsConnected()>0) exitCoPilot();
				return state;
			}

			if (state != stateConnecting) {
				return state;
			}

			if (AlkMsg.Msg_IsConnected()>0) {
				state = stateConnected;
			} else {
				int result = AlkMsg.Msg_StartUp("OnConnectionEvent", null, true, true, true, 0, this);
				if (result <= 0) {
					log.error("Msg_StartUp failed with error code {}", result);
					// The error is set before the state is returned because
					// UnavailableState.onEnter passes it to the subscriber.
					stateUnavailable.error = new ActivationResponseException(result, "Msg_StarUp failed");
					return stateUnavailable;
				}
				registerLicenseStatusEvents();
				try {
					showCoPilot();
				} catch (LicenseMessageException e) {
					stateUnavailable.error = e;
					return stateUnavailable;
				}
				return state;
			}
		}
	}

	/**
	 * Loading the native library is the only failure it handles, which gives unavailable with the
	 * UnsatisfiedLinkError that getStatus later checks for.
	 */
	private BaseState<CoPilot> init() {
		setCoPilotPackageName();

		try {
			log.debug("initializing alksdk");
			System.loadLibrary("alksdk");
		} catch (UnsatisfiedLinkError e) {
			log.error("alksdk initializing failed", e);
			stateUnavailable.error = e;
			return stateUnavailable;
		}
		return stateDisconnected;
	}

	/**
	 * Idempotent: a running machine is left as it is and init() is not repeated.
	 */
	public CoPilot start() {
		if (!isRunning()) {
			startWithState(init());
		}
		return this;
	}

	/**
	 * Only the connected state reports OK. Unavailable caused by a failed native load and the
	 * disconnected state each get their own message, and every other case, including unavailable
	 * for other errors, falls through to the generic not-available message.
	 */
	public StatusInfo getStatus() {
		if (currentState() == stateUnavailable) {
			if (stateUnavailable.error instanceof UnsatisfiedLinkError) {
				return new StatusInfo(StatusCode.UNINITIALIZED, "CoPilot-Initialisierung fehlgeschlagen");
			}
		} else if (currentState() == stateDisconnected) {
			return new StatusInfo(StatusCode.UNINITIALIZED, "CoPilot-Verbindung konnte nicht hergestellt werden");
		} else if (currentState() == stateConnected) {
			return new StatusInfo(StatusCode.OK, null);
		}
		return new StatusInfo(StatusCode.UNINITIALIZED, "CoPilot ist nicht verfügbar");
	}

	/**
	 * Named codes take priority, then the range -754 to -701 inclusive gets a generic label; for
	 * example -713 gives "LIC_DEACTIVATED (-713)", -720 gives "License error (-720)" and 5 gives
	 * "5".
	 */
	public static String statusToString(final int status) {
		String message = "";
		switch (status) {
			case -713:
				message = "LIC_DEACTIVATED";
				break;
			case -754:
				message = "LIC_CP_PRO_PRODUCT_INACTIVE";
				break;
			case -602:
				message = "PK_ERR_PK_LEN";
				break;
		}
		if (!message.isEmpty()) {
			return String.format(Locale.ROOT, "%s (%d)", message, status);
		}
		if (status<=-701 && status>=-754) return String.format(Locale.ROOT, "License error (%d)", status);
		return String.format(Locale.ROOT, "%d", status);
	}

	/*************
	* Listeners
	*************/

	public void addLicenseListener(LicenseResponseListener l) {
		log.debug("addLicenseListener: {}", l);
		licenseListener.add(l);
	}

	public void removeLicenseListener(LicenseResponseListener l) {
		log.debug("removeLicenseListener: {}", l);
		licenseListener.remove(l);
	}

	/**
	 * Posts to the default EventBus first, then calls each registered listener synchronously on
	 * the calling thread.
	 */
	public final void callLicenseListener(LicenseResponse response) {
		log.debug("callLicenseListener: {}", response);
		EventBus.getDefault().post(response);

		for (LicenseResponseListener l : licenseListener) {
			l.onLicenseResponse(response);
		}
	}

	public void addStatusListener(StatusListener2 l) {
		statusListener.add(l);
	}

	public void removeStatusListener(StatusListener2 l) {
		statusListener.remove(l);
	}

	/**
	 * Called from UnavailableState.onEnter with the result of getStatus.
	 */
	private void callStatusListener(StatusInfo info) {
		for (StatusListener2 l : statusListener) {
			l.onStatusChanged(info);
		}
	}

	/*************
	* Events
	*************/

	public static class LicenseResponse extends Event2 {
		public enum ResponseType {
			UNDEFINED, ACTIVATION, DEACTIVATION, NOTIFICATION,
		}

		public final ResponseType responseType;
		public final int code;

		/**
		 * Every response carries the event name LICENSE_RESPONSE; code 0 means success and
		 * negative values are SDK or license errors.
		 */
		LicenseResponse(ResponseType responseType, int code) {
			super("LICENSE_RESPONSE");
			this.responseType = responseType;
			this.code = code;
		}

		/**
		 * RESET has no case and maps to UNDEFINED. activateLicense uses this with code -1 to build
		 * the timeout response.
		 */
		public static LicenseResponse forRequest(ActivationRequest.Action action, int code) {
		    LicenseResponse.ResponseType rType = ResponseType.UNDEFINED;
		    switch (action) {
                case ACTIVATE:
                    rType = ResponseType.ACTIVATION;
                    break;
                case DEACTIVATE:
                    rType = ResponseType.DEACTIVATION;
                    break;
                case STATUS:
                    rType = ResponseType.NOTIFICATION;
                    break;
            }
            return new LicenseResponse(rType,code);
        }

		public static LicenseResponse forRequest(ActivationRequest request, int code) {
			return forRequest(request.action,code);
		}

		/**
		 * 0, -1 and -2 get fixed labels, -1 being the timeout fallback code, and anything else
		 * goes through statusToString.
		 */
		String describeCode() {
			switch (code) {
				case 0: return "LIC_SUCCESS";
				case -1: return "TIMEOUT";
				case -2: return "ERROR";
			}
			return statusToString(code);
		}

		/**
		 * Only code 0 counts as success, so the timeout value -1 and every license error are
		 * failures.
		 */
		public boolean isSuccess() {
			return (code == 0);
		}

		@Override
		public String toString() {
			return super.toString() + String.format(" {%s, %s}", responseType, describeCode());
		}
	}

	public static class ActivationRequest extends Event2 {
		public enum Action {
			ACTIVATE, RESET, DEACTIVATE, STATUS
		}

		public final Action action;
		/**
		 * Key order is the order in which LicenseActivationState sends them.
		 */
		public final List<String> productKeys = new ArrayList<>();

		/**
		 * The event name LICENSE_ACTIVATE is what UnavailableState matches to retry.
		 */
		private ActivationRequest(Action action) {
			super("LICENSE_ACTIVATE");
			this.action = action;
		}

		ActivationRequest(Action action, String[] productKeys) {
			this(action);
			this.productKeys.addAll(Arrays.asList(productKeys));
		}
	}

	public static class ConnectionEvent extends Event2 {
		public enum State {
			DISCONNECTED, CONNECTED,
		}
		public final State state;

		/**
		 * Created only by OnConnectionEvent and handled by ConnectingState.
		 */
		ConnectionEvent(State state) {
			super("CONNECTION_STATUS");

			this.state = state;
		}
	}

	/**********************
	* Classes and Enums
	**********************/

	public enum StatusCode {
		OK, UNINITIALIZED
	}

	/**
	 * Non-static inner class, so each instance is tied to a CoPilot; getStatus creates them.
	 */
	public class StatusInfo {
		public final StatusCode status;
		public final String message;

		public StatusInfo(StatusCode status, String message) {
			this.status = status;
			this.message = message;
		}
	}

	public enum ProductRegion {
		UNKNOWN(0),
		SINGLE_REGION(1),
		EUROPE(2),
		TRUCK(3),
		TRAFFIC(4),
		;

		/**
		 * Filled for every region except UNKNOWN, which therefore has no key.
		 */
		private static final Map<ProductRegion, String> keysByRegion = new HashMap<>();
		static {
			keysByRegion.put(SINGLE_REGION, PRODUCT_KEY_SINGLE_REGION);
			keysByRegion.put(EUROPE, PRODUCT_KEY_EUROPE);
			keysByRegion.put(TRUCK, PRODUCT_KEY_TRUCK);
			keysByRegion.put(TRAFFIC, PRODUCT_KEY_TRAFFIC);
		}

		public int code;
		ProductRegion(int code) {
			this.code = code;
		}

		public static String[] toProductKeys(EnumSet<ProductRegion> regions) {
			final List<String> keys = new ArrayList<>();
			for (ProductRegion region : regions) {
				keys.add(keysByRegion.get(region));
			}
			return keys.toArray(new String[keys.size()]);
		}

		/**
		 * A switch on a String throws NullPointerException for null, so productKey must be
		 * non-null; unrecognised keys map to UNKNOWN.
		 */
		public static ProductRegion fromProductKey(String productKey) {
			ProductRegion region;
			switch (productKey) {
				case PRODUCT_KEY_SINGLE_REGION: region = SINGLE_REGION; break;
				case PRODUCT_KEY_EUROPE: region = EUROPE; break;
				case PRODUCT_KEY_TRUCK: region = TRUCK; break;
				case PRODUCT_KEY_TRAFFIC: region = TRAFFIC; break;
				default: region = UNKNOWN; break;
			}
			return region;
		}

		/**
		 * Results form a set: duplicate keys collapse, and all unrecognised keys together add a
		 * single UNKNOWN.
		 */
		public static EnumSet<ProductRegion> fromProductKeys(List<String> productKeys) {
			final EnumSet<ProductRegion> result = EnumSet.noneOf(ProductRegion.class);
			for (String key : productKeys) {
				result.add(fromProductKey(key));
			}
			return result;
		}
	}

	/**
	 * Terminal error state. On entry it fails the pending subscriber with error and notifies
	 * status listeners, on exit it clears error, and any LICENSE_ACTIVATE event retries the
	 * connection.
	 */
	class UnavailableState extends BaseState<CoPilot> {
		public Throwable error;

		UnavailableState(CoPilot machine) {
			super(machine);
		}

		private void clearError() {
			error = null;
		}

		@Override
		public void onEnter() {
			// Any code moving here must set error first, because this is where it is delivered.
			subscriberError(error);
			callStatusListener(getStatus());
		}

		@Override
		public void onExit() {
			clearError();
			super.onExit();
		}

		@Override
		public void onEvent(Event2 event) {
			if (event.getName2().equals("LICENSE_ACTIVATE")) {
				transitionTo(decideNextState(stateConnecting));
			}
		}
	}

	/**
	 * Idle state: a new request or a CHECK_LICENSE event starts connecting through
	 * decideNextState.
	 */
	class DisconnectedState extends BaseState<CoPilot> {
		DisconnectedState(CoPilot machine) {
			super(machine);
		}

		@Override
		public void onEvent(Event2 event) {
            if (event instanceof ActivationRequest) {
                transitionTo(decideNextState(stateConnecting));
            } else if (event.getName2().equals(EVENT_CHECK_LICENSE)) {
            	transitionTo(decideNextState(stateConnecting));
            }
		}
	}

	/**
	 * Waits up to 10 s for the SDK's connect event; ConnectingTimeoutTask fires the timeout and
	 * onExit cancels it. ownerOf gives code outside the state access to its machine.
	 */
	public class ConnectingState extends BaseState<CoPilot> {
		private Timer timer;

		public static StateSequence ownerOf(ConnectingState state) {
			return state.getMachine();
		}

		ConnectingState(CoPilot machine) {
			super(machine);
		}

		@Override
		public void onEnter() {
			super.onEnter();
			// A fresh Timer is created on each entry because a cancelled java.util.Timer cannot
			// schedule again.
			timer = new Timer();

			timer.schedule(new ConnectingTimeoutTask(this), 10000L);
		}

		@Override
		public void onExit() {
			timer.cancel();
			timer = null;
			super.onExit();
		}

		@Override
		public void onEvent(Event2 event) {
			if (event instanceof ConnectionEvent) {
				switch (((ConnectionEvent) event).state) {
					case CONNECTED: transitionTo(decideNextState(stateConnected)); break;
					// Disconnect goes through decideNextState, which closes the app if messaging
					// still reports connected.
					case DISCONNECTED: transitionTo(decideNextState(stateDisconnected));
				}
			} else if (event.getName2().equals(EVENT_EXIT_COPILOT)) {
				transitionTo(stateDisconnected);
			} else if (event.getName2().equals(EVENT_CONNECTING_TIMEOUT)) {
				// Set before the transition so UnavailableState.onEnter fails the pending request
				// with this error.
				stateUnavailable.error = new Exception("connection timeout");
				transitionTo(stateUnavailable);
			}
		}
	}

	/**
	 * Connected and idle: a new request re-checks the live connection, going back through
	 * connecting if it dropped or straight into activation otherwise.
	 */
	class ConnectedState extends BaseState<CoPilot> {
		ConnectedState(CoPilot machine) {
			super(machine);
		}

		@Override
		public void onEvent(Event2 event) {
            if (event instanceof ActivationRequest) {
				int connected = AlkMsg.Msg_IsConnected();
				log.debug("IsConnected: {}", connected);
				if (connected <= 0) {
					transitionTo(decideNextState(stateConnecting));
				} else {
					transitionTo(getMachine().stateLicenseActivation);
				}
            } else if (event.getName2().equals(EVENT_EXIT_COPILOT)) {
				transitionTo(getMachine().stateDisconnected);
			}
		}
	}

	/**
	 * Keys are worked through head-first, with one SDK request outstanding at a time. For [A, B],
	 * entry sends A, success removes A and sends B, and success on B empties the list, updates the
	 * saved keys, completes the subscriber and moves toward disconnected.
	 */
	class LicenseActivationState extends BaseState<CoPilot> {
		List<String> keysToActivate = new ArrayList<>();

		LicenseActivationState(CoPilot machine) {
			super(machine);
		}

		private void sendNextActivation() {
			// Precondition: productKeyActivation is set and keysToActivate is non-empty, otherwise
			// get(0) or the action access throws.
			getMachine().sendActivateLicense(productKeyActivation.action, keysToActivate.get(0));
		}

		@Override
		public void onEnter() {
  			super.onEnter();
			sendNextActivation();
		}

		@Override
		public void onEvent(Event2 event) {
			if (event instanceof LicenseResponse) {
				log.info("onEvent: {}", event.toString());
				licenseResponse = (LicenseResponse) event;
				// Notifications are not answers to the sent key, so the state keeps waiting.
				if (licenseResponse.responseType == LicenseResponse.ResponseType.NOTIFICATION) return;
				if (licenseResponse.isSuccess()) {
					keysToActivate.remove(0);
					if (keysToActivate.size() > 0) {
						sendNextActivation();
					} else {
						// Only ACTIVATE and DEACTIVATE change the saved keys; a successful
						// response ends the request either way.
						if (productKeyActivation.action == ActivationRequest.Action.ACTIVATE) {
							saveProductKeys(productKeyActivation.productKeys);
						} else if (productKeyActivation.action == ActivationRequest.Action.DEACTIVATE) {
							removeProductKeys();
						}
						subscriberCompleted(licenseResponse);
						transitionTo(decideNextState(stateDisconnected));
					}
				} else {
					// -713 (LIC_DEACTIVATED): reset the remaining keys first
					if (licenseResponse.responseType == LicenseResponse.ResponseType.ACTIVATION
							&& licenseResponse.code == -713) {
						// The remaining keys, including the failed one at the head, are reset
						// first; afterwards the state re-enters activation, whose onEnter sends
						// that head key again.
						stateLicenseReset.keysToReset = new ArrayList<>(keysToActivate);
						transitionTo(stateLicenseReset);
					} else {
						subscriberCompleted(licenseResponse);
						transitionTo(decideNextState(stateDisconnected));
					}
				}
			} else if (event instanceof ActivationRequest) {
				// A request arriving mid-activation is dropped, since only one can run at a time.
				log.info("event {} ignored!", event.toString());
				return;
			} else if (event.getName2().equals(EVENT_TIMEOUT)) {
				keysToActivate.clear();
				transitionTo(decideNextState(stateDisconnected));
			}
		}
	}

	/**
	 * Resets keys one at a time with the same head-first pattern as activation, then hands back to
	 * activation; any failure or timeout ends the whole request.
	 */
	class LicenseResetState extends BaseState<CoPilot> {
		public List<String> keysToReset = new ArrayList<>();

		LicenseResetState(CoPilot machine) {
			super(machine);
		}

		private void requestReset() {
			getMachine().sendActivateLicense(ActivationRequest.Action.RESET, keysToReset.get(0));
		}

		@Override
		public void onEnter() {
			super.onEnter();
			requestReset();
		}

		@Override
		public void onEvent(Event2 event) {
			if (event instanceof LicenseResponse) {
				LicenseResponse lrsp = (LicenseResponse) event;
				// Resets are sent through Msg_ActivateLicense, so only ACTIVATION-type responses
				// answer them.
				if (lrsp.responseType != LicenseResponse.ResponseType.ACTIVATION) return;
				if (lrsp.isSuccess()) {
					keysToReset.remove(0);
					if (keysToReset.size() > 0) {
						requestReset();
					} else {
						transitionTo(stateLicenseActivation);
					}
				} else {
					// The failed reset response becomes the request's final result.
					subscriberCompleted(lrsp);
					finish();
				}
			} else if (event instanceof ActivationRequest) {
				log.info("event {} ignored!", event.toString());
				return;
			} else if (event.getName2().equals(EVENT_TIMEOUT)) {
				finish();
			}
		}

		/**
		 * Empties the reset list so a later reset starts from the keys given to it, then leaves
		 * toward disconnected.
		 */
		private void finish() {
			keysToReset.clear();
			transitionTo(decideNextState(stateDisconnected));
		}
	}
}
