/*
 * Shows the damage remark screen: a header view of the remark's task and a length-limited editor,
 * wired to a RemarkScreenPresenter whose rules and header source come from the first registered
 * YardInventoryPlugin. The signal subject handed to RemarkChangeWatcher is debounced for 300 ms on
 * the computation scheduler and observed on the main thread before reaching TextChangeListener2.
 * The subscription is kept until onDestroyView ends it. The editor's done action and reload both
 * go through getContext5 to validate and save, while dismiss goes through onCancel3.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

public class RemarkFragment2 extends BaseScanFragment implements ScanCallbacks, RemarkEditorView {
    private TaskHeaderView remarkDisplay;
    private CountableEditText remarkEditor;
    private Subscription2 pendingSubscription;

    @Override
    protected ScanPresenter2 createPresenter(Bundle state) {
        return onCreatePresenter(state);
    }

    public RemarkFragment2() {
        super(RemarkFragment2.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.remark_layout;
    }

    protected RemarkScreenController onCreatePresenter(Bundle state) {
        return new RemarkScreenPresenter(this,
                new TaskHeaderSource(e(), getYardPlugin().getInventoryConfig()),
                createRules(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    /**
     * Takes the first registered YardInventoryPlugin. With none registered, the screen cannot
     * build its header source, rules or length filter, so it fails with error code 2000.
     */
    private YardInventoryPlugin getYardPlugin() {
        List<YardInventoryPlugin> plugins = PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class);
        if (plugins.isEmpty()) {
            throw new ErrorCodeException(2000)
                    .withDetail("couldn't find IYardInventoryPlugin in PluginContainer");
        }
        return plugins.get(0);
    }

    /**
     * Both bounds are read through aM_(). A missing min defaults to 1, so an empty remark gets
     * code 1 from BoundedRemarkRules and is refused. A missing max falls back to the plugin's
     * setting.
     */
    private RemarkRules2 createRules() {
        int min = aM_().getInt("remark_min_length", 1);
        // fall back to the plugin's max length when not configured
        int max = aM_().getInt("remark_max_length", getYardPlugin().getSettings().getMaxLength());

        return new BoundedRemarkRules(min, max);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        remarkDisplay = new TaskHeaderView(view);

        final PublishSubject signal = PublishSubject.create();
        remarkEditor = (CountableEditText) findViewById2(R.id.remark_edtRemark);
        // Typing is capped at the plugin's max length, not at the remark_max_length value used by
        // the rules.
        remarkEditor.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getYardPlugin().getSettings().getMaxLength())
        });
        remarkEditor.setOnEditorActionListener(new RemarkEditorActionListener2(this));
        remarkEditor.addTextChangedListener(new RemarkChangeWatcher(this, signal));
        remarkEditor.setOnFocusChangeListener(new RemarkFocusListener2(this));

        // pass the editor changes through the timed operator
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler timerScheduler = Schedulers.computation();
        // Debounce emits only after 300 ms pass without another change, so a burst of keystrokes
        // gives one event carrying the last value.
        OperatorDebounceWithTime timedOperator = new OperatorDebounceWithTime<>(300L, unit, timerScheduler);
        Observable changes = Observable.create(new OnSubscribeLift(signal.onSubscribe, timedOperator));
        // observe the changes on the listener scheduler
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        // A scalar observable takes the scalarScheduleOn shortcut. Any other observable is lifted
        // with observeOn and the default ring buffer size, so in both cases TextChangeListener2
        // runs on the main thread.
        if (changes instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) changes).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(changes.onSubscribe, observeOperator));
        }
        // Kept so onDestroyView can unsubscribe, which stops debounced events from reaching a
        // destroyed view.
        pendingSubscription = observed.subscribe(new TextChangeListener2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        postMessage(R.string.swapbody_damage_remark_title);

        // Gaining focus triggers RemarkFocusListener2, which posts its delayed action 50 ms later.
        remarkEditor.requestFocus();
        // bring the cursor to the end.
        remarkEditor.setSelection(remarkEditor.getText().length());
    }

    @Override
    public void onStop() {
        super.onStop();
        refresh();
    }

    @Override
    public void onDestroyView() {
        // The subscription stays null if onViewCreated never ran, so teardown must tolerate it.
        if (pendingSubscription != null) {
            pendingSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void showRemark(TaskHeader remark) {
        remarkDisplay.bind(remark);
    }

    @Override
    public String getRemarkText() {
        return remarkEditor.getText().toString();
    }

    @Override
    public void showEditor(String remark, int minCharacters, int maxCharacters) {
        remarkEditor.setMinCharacters(minCharacters);
        remarkEditor.setMaxCharacters(maxCharacters);
        // show the data on the widget
        remarkEditor.setText(remark);

        // bring the cursor to the end.
        remarkEditor.setSelection(remarkEditor.getText().length());
    }

    @Override
    public void showError(String message) {
        remarkEditor.setError(message);
        // bring the cursor to the end.
        remarkEditor.setSelection(remarkEditor.getText().length());
    }

    @Override
    public String getLabel() {
        return RemarkFragment2.class.getName();
    }

    /**
     * Reload does not fetch data again. Like the editor's done action, it calls getContext5, which
     * validates the text and, when it is valid, saves it and posts a forward status.
     */
    @Override
    public void reload() {
        ((RemarkScreenController) presenter).getContext5();
    }

    /**
     * Leaves without saving by posting a non-forward status through onCancel3.
     */
    @Override
    public void dismiss() {
        ((RemarkScreenController) presenter).onCancel3();
    }
}
