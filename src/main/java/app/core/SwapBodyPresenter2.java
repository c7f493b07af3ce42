/*
 * Presenter for the swap body edit screen. loadData pushes the session to the view, and view
 * events are handled here. Typed codes and barcode scans both run a lookup mapped by
 * ScanResultMapper on the subscribe scheduler, with LoadObserver handling results on the observe
 * scheduler. OK results for request codes 1, 2 and 3 add a damage, replace the address or replace
 * a damage's photos, then redraw. Apply chains location filling, validation and saving, and
 * SaveObserver finishes the view on success.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.slf4j.Logger;

/**
 * Holds the Session4 being edited and keeps it across recreation through the saved-state
 * bundle. Drives code lookups, damage edits and the apply pipeline.
 */
public class SwapBodyPresenter2
    extends AbstractSwapBodyPresenter<SwapBodyView2, Session4>
    implements SwapBodyPresenterContract2<Session4> {

    /**
     * Saves and deletes bodies and damages, and ScanResultMapper asks it whether a code exists.
     */
    final SwapBodyAsyncWriter damageService;
    protected final TaskLookup codeLookup;
	/**
	 * Package-visible so ScanResultMapper and SwapBodyRefresher can use it; validate checks notes
	 * against it as well.
	 */
	final CheckRecordStore validator;

    /**
     * The session must not be null. Its location type is fixed up front: 2 when it uses an
     * address, otherwise 1.
     */
    protected SwapBodyPresenter2(SwapBodyView2 view, Session4 data, SwapBodyAsyncWriter store, TaskLookup codeLookup, CheckRecordStore locationValidator, SubscribeSchedulerProvider subscriber, ObserveSchedulerProvider observer) {
        super(SwapBodyPresenter2.class.getName(), view);
        this.data = data;
        this.data.setLocationType(this.data.usesAddress()?2:1);
        this.damageService = store;
        this.codeLookup = codeLookup;
        this.validator = locationValidator;
        this.subscribeSchedulerProvider = subscriber;
        this.observeSchedulerProvider = observer;
    }

    @Override public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        if(null!=savedState) data = (Session4) savedState.getSerializable("swapbodydata");
    }

    @Override public void onSaveState(Bundle outstate) {
        super.onSaveState(outstate);
        // Uses the same key the edit activity reads from its intent, so saved and launched
        // sessions share one format.
        outstate.putSerializable("swapbodydata", data);
    }

    @Override protected void loadData() {
        view.setData(data);
        // Only a body count of exactly 1 calls refresh3; any other count, including 0, calls
        // clear.
        if(data.getBody().getCount() == 1) {
            view.refresh3();
        } else {
            view.clear();
        }
        // Location type 1 gives the editable, not busy state, and any other type the reverse, the
        // same states selectTruck and selectTrailer set.
        if(data.getLocationType() == 1) {
            view.setEditable(true);
            view.setBusy2(false);
        } else {
            view.setEditable(false);
            view.setBusy2(true);
        }
        // The second edit mode depends only on the body having a label, which LoadObserver sets on
        // a category-0 result.
        view.setEditable2(!StringUtils.isEmpty(data.getBody().getLabel()));
    }

    @Override public void submitCode(String value) {
        // Same chain as onBarcode, except that the lookup's second argument is true here and false
        // there.
        subscriptions.add(codeLookup.lookup(value, true, view.isEditing()).map(createOutcomeMapper()).subscribeOn(subscribeSchedulerProvider.getScheduler()).observeOn(observeSchedulerProvider.getScheduler()).subscribe(new LoadObserver(view, logger, data)));
    }

    /**
     * Protected, so a subclass can replace the mapping step that every lookup passes through.
     */
    protected Func1<LookupResult, LookupResult> createOutcomeMapper() {
        return new ScanResultMapper(this);
    }

    @Override public void selectTruck() {
        data.setLocationType(1);
        view.setBusy2(false);
        view.setEditable(true);
    }

    @Override public void selectTrailer() {
        data.setLocationType(2);
        view.setEditable(false);
        view.setBusy2(true);
    }

    @Override public void onActionSelected(int resultCode) {
        // Only the edit action is handled and any other code is ignored; the edited address
        // returns as request 2.
        if(resultCode ==  R.id.swapbody_customer_action_edit) {
            Intent intent = new Intent(view.getContext(), SwapBodyCustomerActivity.class);
            intent.putExtra("address", data.getAddress());
            view.launchIntentForResult(intent, 2);
        }
    }

    @Override public void handleResult(int requestCode, int resultCode, Intent data2) {
        // A cancelled result changes nothing and also skips the redraw.
        if(resultCode != Activity.RESULT_OK) return;
        if(requestCode == 1) {
            // Request 1 adds a new damage built from the returned DamageInfo, with an empty photo
            // list that request 3 can later fill.
            DamageInfo damageInfo = (DamageInfo) data2.getSerializableExtra("damage_info");
            data.getDamages().add(new SwapBodyDamage()
                    .setLevel(damageInfo.getLevel())
                .setKind(damageInfo.getKind())
                .setDescription(damageInfo.getDescription())
                .setPhotos(new ArrayList<>()));
        } else if(requestCode == 2) {
            // Request 2 replaces the whole address; the same code also answers the blank address
            // screen that SaveObserver opens.
            Address address = (Address) data2.getSerializableExtra("address");
            data.setAddress(address);
        } else if(requestCode == 3) {
            SwapBodyDamage damage = (SwapBodyDamage) data2.getSerializableExtra("damage_info");
            // Request 3 only acts when the returned damage has at least one photo; an empty list
            // leaves the stored photos as they were.
            if(damage != null && null != damage.getPhotos() && damage.getPhotos().size()>0) {
                for(SwapBodyDamage existingDamage : data.getDamages()) {
                    // Every damage of the returned kind gets its photos replaced and is saved, not
                    // just the first match.
                    if(existingDamage.getKind() == damage.getKind()) {
                        existingDamage.getPhotos().clear();
                        existingDamage.getPhotos().addAll(damage.getPhotos());
                        // The save is subscribed with no callbacks, so it runs in the background
                        // and its outcome is not reported.
                        subscriptions.add(damageService.saveDamage(existingDamage).subscribe());
                    }
                }
            }
        }
        // Every OK result redraws, including request codes other than 1 to 3.
        loadData();
    }

    @Override public void onBarcode(ScanEvent event) {
        super.onBarcode(event);
        logger.info("Action 'BARCODE_SCANNED' performed ({}).", event);
        subscriptions.add(codeLookup.lookup(event.getBarcode(), false, view.isEditing()).map(createOutcomeMapper()).subscribeOn(subscribeSchedulerProvider.getScheduler()).observeOn(observeSchedulerProvider.getScheduler()).subscribe(new LoadObserver(view, logger, data)));
    }

    @Override public void onTextSubmitted(String value) {
        // Empty text clears the order. Non-numeric text makes parseInt throw
        // NumberFormatException.
        // Such text (also digits past the int range) is rejected, and the order stays as it was.
        try {
            data.getBody().setOrder(StringUtils.isEmpty(value)?null:Integer.parseInt(value));
        } catch(NumberFormatException e) {
        }
    }

    @Override public boolean validate(String value) {
        // A note is accepted and stored only while the validator holds no record for it (count 0);
        // otherwise the body keeps its previous note.
        if(validator.findByCode(value).getCount() == 0){
            data.getBody().setNote(value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The damage assignment result comes back as request 1 and becomes a new damage.
     */
    @Override public void onSave() {
        final Context context = view.getContext();
        Intent damageIntent = new Intent(context, DamageAssignmentActivity.class);
        damageIntent.putExtra("swapbody_id", data.getBody().getName());
        view.launchIntentForResult(damageIntent, 1);
    }

    /**
     * Opens the photo screen for the damage at index, which must lie within the damage list; the
     * edited damage comes back as request 3.
     */
    @Override public void showError(int index) {
		Intent damageIntent = new Intent(view.getContext(), PhotoActivity.class);
        damageIntent.putExtra("damage_info", (Serializable) data.getDamages().get(index));
        damageIntent.putExtra("swapbody_id", data.getBody().getName());
        view.launchIntentForResult(damageIntent, 3);
	}

	@Override public void showMessage(int index) {
        Long entityId = data.getDamages().get(index).getId();
        // Only a stored damage (non-null id) is also deleted through the service; the list entry
        // is removed at once either way, without waiting for the delete.
        if(entityId!=null) {
            subscriptions.add(damageService.deleteBody(entityId).subscribe());
        }
        data.getDamages().remove(index);
        loadData();
	}

    @Override public void onApply() {
        // Every step, from location filling to the save, runs on the subscribe scheduler, and
        // SaveObserver is called back on the observe scheduler.
        subscriptions.add(
            loadSwapBody(data)
                .flatMap(new SwapBodyRefresher(this))
                .flatMap(new SwapBodySaveMapper(this))
                .subscribeOn(subscribeSchedulerProvider.getScheduler())
                .observeOn(observeSchedulerProvider.getScheduler())
            .subscribe(new SaveObserver(view, logger))
        );
    }

    private Observable<Session4> loadSwapBody(Session4 data) {
        // map is lazy, so SwapbodyLocationFiller runs only once the apply chain is subscribed.
        return Observable.just(data).map(new SwapbodyLocationFiller(this));
    }

    final Observable<Session4> fetchSwapBody(final Session4 data, CheckRecordStore validator) {
        return Observable.just(data).map(new SwapbodyValidationFilter(this, validator));
    }

    Observable<Void> saveSwapBody(Session4 data) {
        // Body and damages are saved together as one aggregate; the Void stream only signals
        // completion or error.
        return damageService.saveBody(new SwapBodyAggregate().setBody(data.getBody()).setDamages(data.getDamages()));
    }

    /**
     * Holds the view and logger through weak references, so a pending save does not keep a closed
     * screen in memory; every callback does nothing once the view is gone.
     */
    static final class SaveObserver extends Subscriber<Void> {
        private final WeakReference<SwapBodyView2> presenterRef;
        private final WeakReference<Logger> loggerRef;

        SaveObserver(SwapBodyView2 view, Logger logger) {
            presenterRef = new WeakReference<>(view);
            loggerRef = new WeakReference<>(logger);
        }

        @Override public void onStart() {
            super.onStart();
            SwapBodyView2 presenter = presenterRef.get();
            if(null != presenter) presenter.setBusy(true);
        }

        @Override public void onCompleted() {
            SwapBodyView2 presenter = presenterRef.get();
            if(null != presenter) {
                presenter.setBusy(false);
                // Only a completed save finishes the screen; onNext has nothing to do because the
                // stream carries Void.
                presenter.finish();
            }
        }

        @Override public void onError(Throwable e) {
            SwapBodyView2 presenter = presenterRef.get();
            if(null != presenter) {
                // An InspectionException opens the customer screen with a blank address, and its
                // result returns as request 2; other errors are only logged.
                if(e instanceof InspectionException){
                    Intent intent = new Intent(presenter.getContext(), SwapBodyCustomerActivity.class);
                    intent.putExtra("address", new Address());
                    presenter.launchIntentForResult(intent, 2);
                }
                presenter.setBusy(false);
                Logger logger = loggerRef.get();
                // The logger check sits inside the view check, so errors are logged only while the
                // view still exists.
                if(null != logger) logger.error(e.getMessage());
            }
        }

        @Override public void onNext(Void value) {
            // nix
        }
    }

    /**
     * Applies each lookup result to the view and the session, held weakly like SaveObserver, and
     * drops results once either is gone.
     */
    protected static final class LoadObserver extends Subscriber<LookupResult> {
        private final WeakReference<SwapBodyView2> presenterRef;
        private final WeakReference<Logger> loggerRef;
        private final WeakReference<Session4> bodyRef;

        LoadObserver(SwapBodyView2 presenter, Logger logger, Session4 body) {
            presenterRef = new WeakReference<>(presenter);
            loggerRef = new WeakReference<>(logger);
            bodyRef = new WeakReference<>(body);
        }

        @Override public void onStart() {
            super.onStart();
            SwapBodyView2 presenter = presenterRef.get();
            if(null != presenter) presenter.setBusy(true);
        }

        @Override public void onCompleted() {
            SwapBodyView2 presenter = presenterRef.get();
            if(null != presenter) {
                presenter.setBusy(false);
            }
        }

        @Override public void onError(Throwable e) {
            SwapBodyView2 presenter = presenterRef.get();
            if(null != presenter) {
                presenter.setBusy(false);
                Logger logger = loggerRef.get();
                if(null != logger) logger.error(e.getMessage());
            }
        }

        @Override public void onNext(LookupResult value) {
            SwapBodyView2 presenter = presenterRef.get();
            if(null != presenter) {
                // Category 0 is a found code: the body takes its value as label and its name, the
                // name is shown and the second edit mode turns on.
                if(value.getCategory() == 0) {
                    Session4 data = bodyRef.get();
                    if(data!=null) {
                        data.getBody().setLabel(value.getValue());
                        data.getBody().setName(value.getName());
                        presenter.showMessage(value.getName());
                        presenter.setEditable2(true);
                    }
                } else {
                    // Category 2 counts as loaded and any other nonzero category does not; e.g.
                    // category 2 gives setLoading(true) when the result is enabled, or
                    // setDisplayCode(value, true) when it is not.
                    boolean wasLoaded = value.getCategory() == 2;
                    if(value.isEnabled()) {
                        presenter.setLoading(wasLoaded);
                    } else {
                        presenter.setDisplayCode(value.getValue(), wasLoaded);
                    }
                    presenter.setEditable2(false);
                }
            }
        }
    }

}
