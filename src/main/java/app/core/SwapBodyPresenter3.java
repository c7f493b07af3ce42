/*
 * Coordinates the swap body unload screen. It pushes the session into the view and reacts to
 * results from the screens it launches. On apply it runs the session through location mapping,
 * validation, loading into the task store and photo deletion. Request codes link launches to
 * results: 1 for damage assignment, 2 for the customer address, 3 for editing a damage's photos.
 * Each accepted result and each damage removal ends in loadData, so the view is rebuilt from the
 * shared session.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.slf4j.Logger;

/**
 * Presenter of the swap body unload view, coordinating the view, the {@link TaskStore}
 * and the {@link CheckRecordStore}.
 */
class SwapBodyPresenter3 extends AbstractSwapBodyPresenter<SwapBodyView3, Session4> implements SwapBodyActions<Session4> {

	final CheckRecordStore checkRecordStore;
	private final TaskStore taskStore;

	/**
	 * Subscriber which toggles the busy state of the view and closes it when completed.
	 */
	static final class SwapBodyCallback extends Subscriber {

		/**
		 * Weak references let the view and logger be collected while the pipeline still runs; each
		 * callback does nothing once the view is gone.
		 */
		private final WeakReference<SwapBodyView3> viewRef;
		private final WeakReference<Logger> loggerRef;

		@Override
		public final void onNext(Object input) {
			handleNext((Void) input);
		}

		SwapBodyCallback(SwapBodyView3 owner, Logger logger) {
			viewRef = new WeakReference<>(owner);
			loggerRef = new WeakReference<>(logger);
		}

		@Override
		public final void onStart() {
			super.onStart();
			SwapBodyView3 owner = viewRef.get();
			if (owner != null) {
				owner.setBusy(true);
			}
		}

		@Override
		public final void onCompleted() {
			SwapBodyView3 owner = viewRef.get();
			if (owner != null) {
				owner.setBusy(false);
				// Completion closes the screen, and handleNext stays empty because the final step
				// yields no value.
				owner.finish();
			}
		}

		@Override
		public final void onError(Throwable error) {
			SwapBodyView3 owner = viewRef.get();
			if (owner != null) {
				// A validation rejection opens the customer screen with an empty address under
				// request code 2, so the address entered there comes back through onResult.
				if (error instanceof InspectionException) {
					Intent intent = new Intent(owner.getContext(), SwapBodyCustomerActivity.class);
					intent.putExtra("address", new Address());
					owner.launchIntentForResult(intent, 2);
				}
				owner.setBusy(false);
				Logger logger = loggerRef.get();
				if (logger != null) {
					logger.error(error.getMessage());
				}
			}
		}

		public final void handleNext(Void input) {
		}
	}

	SwapBodyPresenter3(final SwapBodyView3 view,
					  final TaskStore taskStore,
					  final CheckRecordStore checkRecordStore,
					  final SubscribeSchedulerProvider subscribeScheduler,
					  final ObserveSchedulerProvider observeScheduler,
					  final Session4 data) {
		super(SwapBodyPresenter3.class.getName(), view);
		this.taskStore = taskStore;
		this.checkRecordStore = checkRecordStore;
		this.subscribeSchedulerProvider = subscribeScheduler;
		this.observeSchedulerProvider = observeScheduler;
		this.data = data;
	}

	/**
	 * A body count of 1 shows the truck image and any other count shows the trailer image.
	 * Location type 1 makes the form editable, and every other type locks it.
	 */
	@Override
	protected void loadData() {
		if (data.getBody().getCount() == 1) {
			view.refresh3();
		} else {
			view.clear();
		}
		if (data.getLocationType() == 1) {
			view.setEditable(true);
			view.setBusy2(false);
		} else {
			view.setEditable(false);
			view.setBusy2(true);
		}
		view.setData(this.data);

	}

	@Override
	public void onRestoreState(Bundle state) {
		// Mode 2 means customer and 1 means location, the same values that switchToCustomerMode
		// and switchToLocationMode set.
		data.setMode(data.isCustomer() ? 2 : 1);
		super.onRestoreState(state);
	}

	@Override
	public void onSaveState(Bundle state) {
		super.onSaveState(state);
		// Stored under the same key the activity reads its starting session from.
		state.putSerializable("swapbodydata", data);
	}

	@Override
	public void switchToLocationMode() {
		data.setMode(1);
		view.setBusy2(false);
		view.setEditable(true);
	}

	@Override
	public void switchToCustomerMode() {
		data.setMode(2);
		view.setEditable(false);
		view.setBusy2(true);
	}

	@Override
	public void onActionSelected(int action) {
		if (action == R.id.swapbody_customer_action_edit) {
			Intent intent = new Intent(view.getContext(), SwapBodyCustomerActivity.class);
			intent.putExtra("address", data.getAddress());
			view.launchIntentForResult(intent, 2);
		}
	}

	@Override
	public void onResult(int request, int result, Intent intent) {
		// Cancelled or failed results leave the session untouched and skip the reload.
		if (result != Activity.RESULT_OK) {
			return;
		}

		if (request == 1) {
			DamageInfo info = (DamageInfo) intent.getSerializableExtra("damage_info");
			data.getDamages().add(new SwapBodyDamage()
					.setLevel(info.getLevel())
					.setKind(info.getKind())
					.setDescription(info.getDescription())
					.setPhotos(new ArrayList<SwapBodyPhoto>()));
		} else if (request == 2) {
			Address address = (Address) intent.getSerializableExtra("address");
			data.setAddress(address);
		} else if (request == 3) {
			SwapBodyDamage damage = (SwapBodyDamage) intent.getSerializableExtra("damage_info");
			// Photos are replaced only when the returned damage has at least one photo. Matching
			// is by kind, so every local damage of that kind gets the returned list and has its
			// stored task deleted.
			if (damage != null && null != damage.getPhotos() && damage.getPhotos().size() > 0) {
				for (SwapBodyDamage item : data.getDamages()) {
					if (item.getKind() == damage.getKind()) {
						item.getPhotos().clear();
						item.getPhotos().addAll(damage.getPhotos());
						subscriptions.add(taskStore
								.deleteTask(item)
								.subscribe());
					}
				}
			}
		}

		loadData();
	}

	@Override
	public void onTextSubmitted(String extra) {
		// Empty text clears the order. Non-numeric text makes parseInt throw
		// NumberFormatException.
		// Such text (also digits past the int range) is rejected, and the order stays as it was.
		try {
			data.getBody().setOrder(StringUtils.isEmpty(extra) ? null : Integer.parseInt(extra));
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public boolean validate(String value) {
		// A code with no check records is accepted and kept as the body's note. For example, a
		// total of 0 accepts, and any other total rejects without changing the note.
		CheckRecord record = checkRecordStore.findByCode(value);
		if (record.getTotal() == 0) {
			data.getBody().setNote(value);
			return true;
		}
		return false;
	}

	@Override
	public void onSave() {
		Intent intent = new Intent(view.getContext(), DamageAssignmentActivity.class);
		intent.putExtra("swapbody_id", data.getBody().getName());
		view.launchIntentForResult(intent, 1);

	}

	@Override
	public void showError(int position) {
		Intent intent = new Intent(view.getContext(), PhotoActivity.class);
		intent.putExtra("damage_info", (Serializable) data.getDamages().get(position));
		intent.putExtra("swapbody_id", data.getBody().getName());
		view.launchIntentForResult(intent, 3);

	}

	@Override
	public void showMessage(int position) {
		// A damage whose id is null is only removed from the in-memory list; otherwise its stored
		// task is deleted as well.
		Long id = data.getDamages().get(position).getId();
		if (null != id) {
			subscriptions.add(taskStore.deleteTaskById(id)
					.subscribe());
		}
		data.getDamages().remove(position);
		loadData();
	}

	@Override
	public void onApply() {
		// Order matters: the location mapper sets the status and address the validator reads, and
		// photos are deleted only after the session has been loaded into the task store. Work runs
		// on the subscribe scheduler and callbacks on the observe scheduler.
		subscriptions.add(prepareSwapBody(data)
				.flatMap(new ValidateSwapBodyFunction(this))
				.flatMap(new LoadSwapBodyFunction(this))
				.flatMap(new DeletePhotosFunction(this))
				.subscribeOn(subscribeSchedulerProvider.getScheduler())
				.observeOn(observeSchedulerProvider.getScheduler())
				.subscribe(new SwapBodyCallback(view, logger)));
	}

	Observable<Void> deletePhotos(Session4 data) {
		return Observable.fromCallable(new DeletePhotosTask(this, data));
	}

	/**
	 * Validates the swap body's data on certain business rules.
	 * @param data The swap body to validate
	 * @param validator The CheckRecordStore
	 * @return The observable
	 */
	Observable<Session4> validateSwapBody(Session4 data, final CheckRecordStore validator) {
		return Observable.just(data).map(new SwapBodyValidator(this, validator));
	}

	Observable<Session4> loadSwapBody(Session4 session) {
		// Only the body and the damages are copied into the aggregate handed to the task store.
		SwapBodyAggregate current = new SwapBodyAggregate()
				.setBody(session.getBody())
				.setDamages(session.getDamages());
		return taskStore.loadSession(current);
	}

	Observable<Session4> prepareSwapBody(Session4 data) {
		return Observable.just(data).map(new SwapBodyLocationMapper(this));
	}

}
