/*
 * Scan fragment for entering a damage remark. buildPresenter creates a RemarkPresenter with a
 * RemarkValidator whose bounds come from the fragment arguments. onViewCreated wires the field:
 * editor actions save, gaining focus shows the keyboard, and text changes feed a subject that is
 * debounced and delivered to RemarkChangeHandler. The change subscription is released in onPause
 * and made again in onResume, before startPresenter. The presenter drives the field back through
 * showRemarkValidation, showRemark and onDamageInfoLoaded.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

public class RemarkFragment extends BaseScanFragment implements ScanCallbacks, RemarkView {
    private CountableEditText remarkInput;
    private TaskHeaderHolder errorView;
    private Subscription2 subscription;
    private Observable observedChanges;

    public RemarkFragment() {
        super(RemarkFragment.class.getName());
    }

    protected RemarkCallbacks buildPresenter(Bundle state) {
        return new RemarkPresenter(this, new SummaryTextProvider(getContext(),
                getFeatureFactory()
                        .getRouter()),
                createValidator(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    @Override
    protected ScanPresenter2 createPresenter(Bundle state) {
        return buildPresenter(state);
    }

    /**
     * Returns the first registered FeatureFactory and throws ErrorCodeException 2000 when none is
     * registered; buildPresenter and createValidator both depend on it.
     */
    private FeatureFactory getFeatureFactory() {
        List<FeatureFactory> plugins = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
        if (plugins.isEmpty()) {
            throw new ErrorCodeException(2000).withDetail("couldn't find ISwapBodyTrackingPlugin in PluginContainer");
        }
        return plugins.get(0);
    }

    private RemarkRules createValidator() {
        // Without arguments, the remark must be at least 1 character and at most the
        // FeatureFactory limit; either argument key overrides its bound.
        int minLength = getArgumentBundle().getInt("remark_min_length", 1);
        int maxLength = getArgumentBundle().getInt("remark_max_length", getFeatureFactory().getLimits().getMaxLength());
        return new RemarkValidator(minLength, maxLength);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        errorView = new TaskHeaderHolder(view);
        PublishSubject signal = PublishSubject.create();
        remarkInput = (CountableEditText) findViewById2(R.id.remark_edtRemark);
        // Caps typed or pasted text at 50 characters, separately from the min and max given to the
        // validator.
        InputFilter filter = new InputFilter.LengthFilter(50);
        remarkInput.setFilters(new InputFilter[]{filter});
        remarkInput.setOnEditorActionListener(new RemarkEditorActionListener(this));
        // RemarkChangeWatcher pushes each edit into signal, which is the source of the pipeline
        // below.
        remarkInput.addTextChangedListener(new RemarkChangeWatcher(this, signal));
        remarkInput.setOnFocusChangeListener(new RemarkFocusListener(this));
        // remark changes pass the timed operator and are observed on the target scheduler
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler computation = Schedulers.computation();
        // 300 ms quiet window on the computation scheduler. Typing a, b and c 100 ms apart emits
        // once, 300 ms after c, with the latest text.
        OperatorDebounceWithTime debounce = new OperatorDebounceWithTime<>(300L, unit, computation);
        Observable changes = Observable.create(new OnSubscribeLift(signal.onSubscribe, debounce));
        // RemarkChangeHandler therefore runs on an io thread, not the main thread.
        Scheduler observeOn = Schedulers.io();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        // changes comes from Observable.create, so the else branch lifts it through
        // OperatorObserveOn with the default ring buffer size; the scalar branch is the RxJava
        // shortcut for single-value sources.
        if (changes instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) changes).scalarScheduleOn(observeOn);
        } else {
            OperatorObserveOn observeOnOperator = new OperatorObserveOn<>(observeOn, bufferSize);
            observed = Observable.create(new OnSubscribeLift(changes.onSubscribe, observeOnOperator));
        }
        // Released in onPause and renewed in onResume.
        observedChanges = observed;
        subscription = observed.subscribe(new RemarkChangeHandler(this));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.remark_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        postMessage(R.string.swapbody_damage_remark_title);
        // Requesting focus triggers RemarkFocusListener, and the selection puts the cursor after
        // any existing text.
        remarkInput.requestFocus();
        remarkInput.setSelection(remarkInput.getText().length());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again only after onPause released the earlier subscription, so the first
        // resume keeps the one made in onViewCreated.
        if (subscription == null && observedChanges != null) {
            subscription = observedChanges.subscribe(new RemarkChangeHandler(this));
        }
        startPresenter();
    }

    @Override
    public void onPause() {
        if (subscription != null) {
            // Unsubscribing drops any pending debounced emission, so an edit made within 300 ms of
            // pausing does not reach the presenter.
            subscription.unsubscribe();
            subscription = null;
        }
        super.onPause();
    }

    @Override
    public void onDamageInfoLoaded(SummaryItem item) {
        errorView.bind(item);
    }

    @Override
    public String getRemark() {
        return remarkInput.getText().toString();
    }

    @Override
    public void showRemarkValidation(String remark, int min, int max) {
        // Setting the text here also fires the change watcher, so this text goes through the
        // debounced pipeline and reaches onRemarkEdited as well.
        remarkInput.setMinCharacters(min);
        remarkInput.setMaxCharacters(max);
        remarkInput.setText(remark);
        remarkInput.setSelection(remarkInput.getText().length());
    }

    @Override
    public void showRemark(String text) {
        // The text goes to the field's error display; the field's content is left as it is.
        remarkInput.setError(text);
        remarkInput.setSelection(remarkInput.getText().length());
    }

    @Override
    public String getLabel() {
        return RemarkFragment.class.getName();
    }

    /**
     * reload and dismiss map the scan callbacks onto save and cancel of the remark presenter.
     */
    @Override
    public void reload() {
        ((RemarkCallbacks) presenter).onSave();
    }

    @Override
    public void dismiss() {
        ((RemarkCallbacks) presenter).onCancel2();
    }

}
