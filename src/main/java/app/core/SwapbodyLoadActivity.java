/*
 * Load screen for a swap body. It shows the Session4 passed in the launching intent and collects
 * the ID through key, editor, checkbox and timed-observable inputs. Every input goes to a
 * SwapBodyPresenter2 built from that intent. The small listener classes in this package each hold
 * this activity and call its presenter or submitInput, and the presenter calls back through the
 * SwapBodyView2 methods below to show data, errors and the truck or trailer image. A mode request
 * is posted on the event bus on each resume and a stop event on each pause.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.Observable;
import app.core.Subscription2;
import app.core.AndroidSchedulers;
import app.core.OnSubscribeLift;
import app.core.OperatorDebounceWithTime;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.Schedulers;
import app.core.PublishSubject;
import rx.Scheduler;

public class SwapbodyLoadActivity extends AbstractSwapBodyView implements SwapBodyView2 {
    public SwapbodyLoadActivity() {
        super(SwapbodyLoadActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swapbody_load_layout;
    }

    @Override
    protected SwapBodyPresenterContract2<Session4> createPresenter(final Bundle savedInstanceState) {
        return createSwapBodyPresenter(savedInstanceState);
    }

    /**
     * The presenter hook under the name the second load screen overrides.
     */
    protected SwapBodyPresenterContract2<Session4> createViewModel(final Bundle savedInstanceState) {
        return createSwapBodyPresenter(savedInstanceState);
    }

    /**
     * Both presenter hooks end here, so each call builds a new presenter, stores it in the
     * inherited presenter field and returns it. The intent must carry a Session4 under
     * "swapbodydata"; without extras getExtras is null and this throws. Writes go through an async
     * writer over the database store and the tracking profile.
     */
    protected SwapBodyPresenterContract2<Session4> createSwapBodyPresenter(final Bundle savedInstanceState) {
        final GlobalTaskProvider globalTaskProvider = new GlobalTaskProvider();
        final DefaultTaskProvider taskProvider = new DefaultTaskProvider();
        final Bundle bundle = getIntent().getExtras();
        presenter = new SwapBodyPresenter2(
            this,
            (Session4) bundle.getSerializable("swapbodydata"),
            new SwapBodyAsyncWriterImpl(new SwapBodyDbStore(), getTrackingPlugin().getProfile()),
            getTrackingPlugin().getSessionStore(),
            getTrackingPlugin().getLocationProvider(),
            globalTaskProvider,
            taskProvider
        );
        return (SwapBodyPresenterContract2<Session4>) presenter;
    }

    @Override
    protected void initViews() {
        // The base setup runs before anything here, since the code below works on inherited views
        // such as idInput and the radio buttons.
        super.initViews();

        focusCatcher = findViewById(R.id.focus_catcher);

        Observable inputChanges = PublishSubject.create();
        // Hardware Enter and the keyboard's Done action both end in submitInput, so either path
        // hides the keyboard and submits the same way. The empty filter array removes any length
        // filter left on the field.
        idInput.setOnKeyListener(new KeyEventListener(this));
        idInput.setOnEditorActionListener(new EditorActionListener2(this));
        idInput.setFilters(new InputFilter[0]);
        idInput.requestFocus();

        // pass input changes through a timed operator and deliver them on the observe scheduler
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler timerScheduler = Schedulers.computation();
        // Values pushed into the subject are held on the computation scheduler, and only a value
        // followed by 300 ms of quiet passes on. For example, three values 100 ms apart yield only
        // the last.
        OperatorDebounceWithTime timedOperator = new OperatorDebounceWithTime<>(300L, unit, timerScheduler);
        Observable timed = Observable.create(new OnSubscribeLift(inputChanges.onSubscribe, timedOperator));
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        // A scalar observable is scheduled directly; any other goes through observeOn with the
        // ring-buffer size. Both branches use the main-thread scheduler, so TextChangeListener
        // runs on the main thread. The subscription is kept for onDestroy.
        if (timed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) timed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(timed.onSubscribe, observeOperator));
        }
        subscription = observed.subscribe(new TextChangeListener(this));

        validateCheckBox = findViewById(R.id.swapbody_content_cbValidate);
        // The initial state is set before the listener is attached, so restoring it does not fire
        // CheckedChangeListener and trigger a resubmit.
        validateCheckBox.setChecked(getTrackingPlugin().getRouter().isReportable());
        validateCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        validateCheckBox.setVisibility(View.VISIBLE);

        inputLayout = findViewById(R.id.layout_input_elements);

        // The branch radio selects the truck and the customer radio selects the trailer; the menu
        // button gets the listener created along with this activity.
        branchRadio.setOnClickListener(new ValidateClick(this));
        customerRadio.setOnClickListener(new ConfirmClick(this));
        customerMenuButton.setOnClickListener(contextMenuListener);
        setupActions();
    }

    protected void submitInput(final View mainView, final String value) {
        // The keyboard is hidden first. Turning focusable off and back on then takes focus away
        // from the field while leaving it focusable for the next touch.
        KeyboardUtils.hideKeyboard(getContext(), mainView);
        mainView.setFocusableInTouchMode(false);
        mainView.setFocusable(false);
        mainView.setFocusableInTouchMode(true);
        mainView.setFocusable(true);
        ((SwapBodyPresenterContract2) presenter).submitCode(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, not only on creation, so returning from another screen requests
        // the mode again.
        EventBus.getDefault().post(new ModeRequest().setMode(0));
    }

    @Override
    protected void onPause() {
        // The stop event is posted before the base pause runs.
        EventBus.getDefault().post(new RegistrationStoppedEvent());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's listener is cleared and the subscription disposed, so neither calls back
        // into the destroyed activity; the null check and reset make a second call harmless.
        damageAdapter.setClickListener(null);
        if(subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from screens this activity launched are handed to the presenter after the base
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
        ((SwapBodyPresenterContract2) presenter).handleResult(requestCode, resultCode, data);
    }

    public void showSwapBody(final Session4 session) {
        SwapBody swapbody = session.getBody();
        // Fields are refilled from the session each time it is shown, and both radio buttons
        // follow session.isEditable().
        idInput.setText(swapbody.getName());

        validateCheckBox.setChecked(getTrackingPlugin().getRouter().isReportable());

        branchRadio.setEnabled(session.isEditable());
        customerRadio.setEnabled(session.isEditable());

        branchNameView.setText(session.getBranchName());

        // Without an address, the customer fields keep whatever text they already had.
        if(null != session.getAddress()) {
            Address address = session.getAddress();

            customerNameView.setText(address.getName());
            customerStreetView.setText(address.getStreet());
            customerZipView.setText(address.getZip());
            customerCityView.setText(address.getCity());
        }

        // A null order shows an empty field; for example, an order of 12 shows "12".
        Integer loadingCapacity = swapbody.getOrder();
        loadingCapacityInput.setText(loadingCapacity == null ? "" : String.valueOf(loadingCapacity));
        remarkInput.setText(swapbody.getNote());

        // Damage rows receive the router along with the list.
        damageAdapter.setData(session.getDamages(), getTrackingPlugin().getRouter());
    }

    @Override
    public boolean isEditing() {
        // The editing state is read straight from the validation checkbox.
        return validateCheckBox.isChecked();
    }

    @Override
    public void setEditable2(boolean enable) {
        // The input block and the rest of the screen move in opposite directions: true shows the
        // inputs and disables the rest. INVISIBLE keeps the layout's space.
        inputLayout.setVisibility(enable? View.VISIBLE : View.INVISIBLE);
        setEnabled(!enable);
    }

    @Override
    public void clear() {
        // Shows the trailer without a swap body; refresh3 shows the truck instead. Each sets a
        // matching content description.
        truckImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_trailer_without_swapbody_large));
        truckImage.setContentDescription(getString(R.string.swapbody_trailer));
    }

    @Override
    public void refresh3() {
        truckImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_truck_without_swapbody_large));
        truckImage.setContentDescription(getString(R.string.swapbody_truck));
    }

    @Override
    public void showMessage(final String message) {
        // Replaces the field's text and clears its error, then moves focus to focusCatcher and
        // hides the keyboard so the field is not left active.
        idInput.setText(message);
        idInput.setError(null);
        focusCatcher.requestFocus();
        KeyboardUtils.hideKeyboard(this, idInput);
    }

    @Override
    public void setLoading(final boolean notUnique) {
        // The whole text is selected and focused so the next input replaces it; notUnique picks
        // between the not-unique and the invalid-input error.
        idInput.selectAll();
        if (notUnique) {
            idInput.setError(getString(R.string.swapbody_input_not_unique));
        } else {
            idInput.setError(getString(R.string.swapbody_invalid_input));
        }
        idInput.setSelection(0, idInput.getText().length());
        idInput.requestFocus();
    }

    @Override
    public void setDisplayCode(String message, boolean notUnique) {
        // Scan errors go to a dialog instead of the field, with message as the dialog's third
        // part.
        showThreePartDialog(getString(R.string.swapbody_load_title),
            getString(notUnique ? R.string.swapbody_input_not_unique : R.string.swapbody_scan_invalid_barcode),
            message, null, null);
    }

    private void setupActions() {
        // A single command bar entry, action 0, labelled as load.
        setState(new CommandBarItem()
            .setAction(0)
            .setLabel(getString(R.string.swapbody_context_load))
            .setIconRes(R.drawable.ic_swapbody_load)
        );
    }

    @Override
    public void setData(Session4 value) {
        showSwapBody(value);
    }

    protected CheckBox validateCheckBox;
    private View focusCatcher;
    private RelativeLayout inputLayout;
    private Subscription2 subscription;

    /**
     * Holds this activity from construction on, before initViews attaches it to the menu button.
     */
    private final ThrottledClickListener contextMenuListener = new LoadContextClick(this);

    /**
     * Static, so every instance shares it; LoadContextClick reads it for the dialog entries.
     */
    static final List<ChoiceItem> CONTEXT_ACTIONS = new EditContextActions();
}
