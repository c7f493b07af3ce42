/*
 * Shows one deviation entry as a row with a status text, a count, plus, minus and remove buttons
 * and a remark field, and reports user actions to a DeviationListener. Remark edits flow from a
 * text watcher through a 300 ms debounce on the computation scheduler and onto the main thread
 * before they reach the remark callback. setData fills the row without feeding the remark stream.
 * Detaching from the window ends the subscription and cancels any pending keyboard request.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

public class DeviationInputView extends LinearLayout {

	/**
	 * Package-private so the minus and remove click listeners can reach it; while it is null,
	 * their clicks are ignored.
	 */
	DeviationListener listener;

	private TextView statusText;
	private TextView countText;
	private Button plusButton;
	private Button minusButton;
	private ImageButton removeButton;
	private CountableEditText remarkInput;
	private DeviationInputView.DelayedFocusRunnable focusRunnable;
	/**
	 * One watcher instance is kept so setData can detach and reattach the same object.
	 */
	private final DeviationInputView.DeviationTextWatcher watcher = new DeviationInputView.DeviationTextWatcher();
	private Subscription2 subscription;


	public DeviationInputView(Context context) {
		super(context);
		initViews();
	}

	public void setListener(DeviationListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		inflate(getContext(), R.layout.loading_equipment_deviation_input_layout, this);

		statusText =
				(TextView) findViewById(R.id.loading_equipment_deviation_input_txtStatus);
		countText =
				(TextView) findViewById(R.id.loading_equipment_deviation_input_txtCount);
		plusButton =
				(Button) findViewById(R.id.loading_equipment_deviation_input_btnPlus);
		plusButton.setOnClickListener(new ItemExpandClickListener(this));
		minusButton =
				(Button) findViewById(R.id.loading_equipment_deviation_input_btnMinus);
		minusButton.setOnClickListener(new MinusClickListener(this));

		removeButton = (ImageButton) findViewById(R.id.loading_equipment_deviation_input_btnRemove);
		removeButton.setOnClickListener(new RemoveClickListener(this));

		remarkInput = (CountableEditText) findViewById(R.id.loading_equipment_deviation_input_edtRemark);

		// Created once and reused, so removeCallbacks in onDetachedFromWindow cancels the exact
		// instance that was posted.
		focusRunnable = new DeviationInputView.DelayedFocusRunnable(getContext(), remarkInput);

		Observable changes = watcher.remarkChanges();
		TimeUnit unit = TimeUnit.MILLISECONDS;
		Scheduler scheduler = Schedulers.computation();
		// Only the last remark within a 300 ms quiet period is emitted; typing a, ab, abc in quick
		// succession yields just abc.
		OperatorDebounceWithTime debounce = new OperatorDebounceWithTime<>(300L, unit, scheduler);
		Observable debounced = Observable.create(new OnSubscribeLift(changes.onSubscribe, debounce));
		Scheduler mainThread = AndroidSchedulers.mainThread();
		int bufferSize = RxRingBuffer.SIZE;
		Observable observed;
		// A scalar source is rescheduled directly; any other source goes through observeOn with a
		// buffer of RxRingBuffer.SIZE.
		if (debounced instanceof ScalarSynchronousObservable) {
			observed = ((ScalarSynchronousObservable) debounced).scalarScheduleOn(mainThread);
		} else {
			OperatorObserveOn operator = new OperatorObserveOn<>(mainThread, bufferSize);
			observed = Observable.create(new OnSubscribeLift(debounced.onSubscribe, operator));
		}
		subscription = observed.subscribe(createRemarkObserver());
	}

	public void focusRemark() {
		remarkInput.requestFocus();
		// Focus is requested at once, but the keyboard is shown 100 ms later by the runnable.
		remarkInput.postDelayed(focusRunnable, 100L);
	}

	public void clearRemarkFocus() {
		remarkInput.clearFocus();
		KeyboardUtils.hideKeyboard(getContext(), remarkInput);
	}

	private Action1<String> createRemarkObserver() {
		return new ItemRemarkCallback(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (subscription != null) {
			subscription.unsubscribe();
		}
		// Drops a focus request still queued by focusRemark so it does not run after detachment.
		remarkInput.removeCallbacks(focusRunnable);
		super.onDetachedFromWindow();
	}

	public void setData(DeviationItem data) {
		countText.setText(String.valueOf(data.getQuantity()));

		// Detaching the watcher first keeps this programmatic text out of the remark stream, so
		// loading data does not report a remark change.
		remarkInput.removeTextChangedListener(watcher);
		remarkInput.setText(data.getName());
		remarkInput.setSelection(remarkInput.getText().length());
		remarkInput.addTextChangedListener(watcher);
		// Flagged items need at least one remark character; others may leave the remark empty.
		if (data.isFlagged()) {
			remarkInput.setMinCharacters(1);
		} else {
			remarkInput.setMinCharacters(0);
		}

		statusText.setText(EquipmentTexts.formatDetailed(getContext(), data.getCode()));
		// getCount supplies the button flags, while the displayed number comes from getQuantity.
		updateButtons(data.getCount());
	}

	// Bit 1 enables the plus button, bit 2 the minus button.
	private void updateButtons(int flags) {
		// Example: flags 3 enables both buttons, 2 enables only minus, and 0 enables neither;
		// higher bits are ignored.
		if ((flags & 1) == 1) {
			plusButton.setEnabled(true);
		} else {
			plusButton.setEnabled(false);
		}
		if ((flags & 2) == 2) {
			minusButton.setEnabled(true);
		} else {
			minusButton.setEnabled(false);
		}
	}

	public void setCount(int count) {
		countText.setText(String.valueOf(count));
	}

	public void setError(String error) {
		remarkInput.setError(error);
		focusRemark();
	}

	public void setRemark(String remark) {
		// Unlike setData, this leaves the watcher attached, so this text is published to the
		// remark stream.
		remarkInput.setText(remark);
	}

	static class DelayedFocusRunnable implements Runnable {
		/**
		 * Weak references let a queued runnable exist without keeping the context or view alive;
		 * if either is gone, run does nothing.
		 */
		private final WeakReference<Context> contextRef;
		private final WeakReference<View> viewRef;

		public DelayedFocusRunnable(Context context, View view) {
			contextRef = new WeakReference<>(context);
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void run() {
			Context context = contextRef.get();
			View view = viewRef.get();
			if (context != null && view != null) {
				KeyboardUtils.showKeyboard(context, view);
			}
		}
	}

	static class DeviationTextWatcher implements TextWatcher {
		private final PublishSubject<String> subject = PublishSubject.create();
		private CharSequence previousText;

		private DeviationTextWatcher() {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previousText = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!s.toString().equals(previousText)) {
				subject.onNext(s.toString());
			}
		}

		public Observable<String> remarkChanges() {
			Observable source = subject;
			// Consecutive equal remark strings are collapsed into one emission.
			OperatorDistinctUntilChanged operator = OperatorDistinctUntilChanged.Holder.INSTANCE;
			return Observable.create(new OnSubscribeLift(source.onSubscribe, operator));
		}
	}

	public interface DeviationListener {
		void onPlusClicked(DeviationInputView view, int count);

		void onMinusClicked(DeviationInputView view, int count);

		void onRemoveClicked(DeviationInputView view);

		void onRemarkChanged(DeviationInputView view, String remark);
	}
}
