/*
 * Fragment for entering a remark. It builds its presenter from the fragment arguments, wires the
 * editor's IME, text and focus listeners, and shows the drafts and errors that the presenter sends
 * back. Edits go into a PublishSubject through RemarkChangeWatcher. They are debounced by 300 ms
 * on the computation scheduler, moved to the Android main thread and handed to TextChangeHandler.
 * The subscription is created in onViewCreated and released in onDestroyView. reload and dismiss
 * map to the presenter's showError and showPhoto.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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

public class RemarkFragment3 extends BaseScanFragment implements ScanCallbacks, RemarkView2 {

    private TaskHeaderView2 resultView;
    private CountableEditText remarkEditor;
    private Subscription2 subscription;

    @Override
    protected PhotoView createPresenter(Bundle savedState) {
        return onCreatePresenter(savedState);
    }

    public RemarkFragment3() {
        super(RemarkFragment3.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.remark_layout;
    }

    protected PhotoView onCreatePresenter(Bundle savedState) {
        // scope and itemType choose the remark source. The ids array goes both to the adapter and
        // to the source builder.
        final int scope = aM_().getInt("scope");
        final int typeId = aM_().getInt("itemType");
        final long[] objectIds = aM_().getLongArray("ids");

        return new RemarkPresenter2(this,
            AdapterFactory.create(e(), scope, typeId, objectIds),
            buildRemarkSource(scope, typeId, objectIds),
            new GlobalTaskProvider(),
            new DefaultTaskProvider());
    }

    private RemarkRepository buildRemarkSource(int scope,
        int typeId,
        long[] objectIds) {

        // The length bounds fall back to 0 and 30 characters when the arguments do not supply
        // them.
        final int minLength = aM_().getInt("remark_min_length", 0);
        final int maxLength = aM_().getInt("remark_max_length", 30);

        // Scope 1 accepts only type 2 and builds a source for the first object id, so ids must
        // hold at least one entry. Scope 2 builds a source for the whole type and ignores the ids.
        // Example: scope 1 with type 3 throws ErrorCodeException 2000 with the detail "Unknown
        // type 3".
        switch (scope) {
            case 1:
                switch (typeId) {
                    case 2:
                        return new ObjectRemarkSource(objectIds[0])
                            .setMinLength(minLength)
                            .setMaxLength(maxLength);
                    default:
                        throw new ErrorCodeException(2000)
                            .withDetail("Unknown type " + typeId);
                }
            case 2:
                return new TypeRemarkSource(typeId)
                    .setMinLength(minLength)
                    .setMaxLength(maxLength);
            // Any other scope fails with ErrorCodeException 2000 while the presenter is being built.
            default:
                throw new ErrorCodeException(2000)
                    .withDetail("Unknown scope " + scope);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedState) {
        super.onViewCreated(v, savedState);

        resultView = new TaskHeaderView2(v);

        // Bridges the editor's text watcher to the debounced stream built below.
        final PublishSubject textChanges = PublishSubject.create();

        final String hint = aM_().getString("remark_hint");
        remarkEditor = (CountableEditText) findViewById2(R.id.remark_edtRemark);
        if (!TextUtils.isEmpty(hint)) remarkEditor.setHint(hint);
        remarkEditor.setOnEditorActionListener(new ImeActionHandler(this));
        remarkEditor.addTextChangedListener(
            new RemarkChangeWatcher(this, textChanges));
        remarkEditor.setOnFocusChangeListener(new FocusKeyboardListener(this));

        final Scheduler computationScheduler = Schedulers.computation();
        // Debounce with a 300 ms window on the computation scheduler, so a burst of edits typed
        // within 300 ms of each other reaches the handler as one value.
        final OperatorDebounceWithTime operator = new OperatorDebounceWithTime<>(300L, TimeUnit.MILLISECONDS, computationScheduler);
        final Observable timedChanges = Observable.create(new OnSubscribeLift(textChanges.onSubscribe, operator));

        final Scheduler mainScheduler = AndroidSchedulers.mainThread();
        final Observable observable;
        // A scalar source is scheduled onto the main thread directly; any other source gets an
        // observe-on step with a buffer of RxRingBuffer.SIZE. Either way the handler runs on the
        // main thread, where it may touch views.
        if (timedChanges instanceof ScalarSynchronousObservable) {
            observable = ((ScalarSynchronousObservable) timedChanges).scalarScheduleOn(mainScheduler);
        } else {
            final OperatorObserveOn observeOn = new OperatorObserveOn<>(mainScheduler, RxRingBuffer.SIZE);
            observable = Observable.create(new OnSubscribeLift(timedChanges.onSubscribe, observeOn));
        }

        // Kept so that onDestroyView can unsubscribe; otherwise debounced values could still
        // arrive after the views are gone.
        subscription = observable
            .subscribe(new TextChangeHandler(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        postMessage(R.string.remark_activity_title);
        // Focusing the editor triggers FocusKeyboardListener to show the keyboard, and the cursor
        // is then placed after the last character.
        remarkEditor.requestFocus();
        remarkEditor.setSelection(remarkEditor.getText().length());
    }

    @Override
    public void onStop() {
        super.onStop();
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Null when onViewCreated never ran.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onStatusChanged(TaskHeader2 taskResult) {
        resultView.onStatusChanged(taskResult);
    }

    @Override
    public String getRemarkText() {
        return remarkEditor.getText().toString();
    }

    @Override
    public void setRemarkHandler(RemarkDraft draft) {
        remarkEditor.setMinCharacters(draft.getMinCharacters());
        remarkEditor.setMaxCharacters(draft.getMaxCharacters());
        remarkEditor.setText(draft.getText());
        // Replacing the text resets the cursor, so the cursor is moved back to the end.
        remarkEditor.setSelection(remarkEditor.getText().length());
    }

    @Override
    public void setRemarkText(String errorMessage) {
        // The argument is shown as the editor's error indicator; the editor's text is left as it
        // is.
        remarkEditor.setError(errorMessage);
        remarkEditor.setSelection(remarkEditor.getText().length());
    }

    @Override
    public String getLabel() {
        return RemarkFragment3.class.getName();
    }

    /**
     * Both screen callbacks cast the presenter to PhotoView: reload runs its showError, and
     * dismiss runs its showPhoto.
     */
    @Override
    public void reload() {
        ((PhotoView) presenter).showError();
    }

    @Override
    public void dismiss() {
        ((PhotoView) presenter).showPhoto();
    }

}
