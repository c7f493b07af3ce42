/*
 * Holds the DamageReport being edited and applies each change the edit screen requests to it in
 * memory. Most of these changes redraw the view afterwards. The report, location and signal
 * strength are read once from the launch bundle at construction. Damages come back from the damage
 * editor as request 1, and photos from the photo editor as request 2, through
 * handleActivityResult. A photo result and saveInventory both turn the report into a
 * TrackingRequest and subscribe to the save use case, logging any failure. Their subscriptions are
 * collected so that onCancel can drop them.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.CompositeSubscription;

public class InventoryEditPresenter extends BasePresenter4<InventoryEditView> implements InventoryEditActions {

    Logger logger = LoggerFactory.getLogger(InventoryEditPresenter.class.getSimpleName());
    protected final DamageReport inventory;

    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;
    private final CompositeSubscription disposables = new CompositeSubscription();
    private final SaveTrackingUseCase requestFactory;
    private final ValidationRules validator;
    private final Integer signalStrength;
    private final Location location;

    public InventoryEditPresenter(InventoryEditView view, SaveTrackingUseCase requestFactory, ValidationRules validator, SubscribeSchedulerProvider subscribeScheduler, ObserveSchedulerProvider observeScheduler, Bundle state) {
        super(InventoryEditPresenter.class.getName(), view);
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        // The bundle must hold the report under "inventory_data". Location and signal strength may
        // be absent, in which case they stay null.
        inventory = (DamageReport) state.getSerializable("inventory_data");
        location = (Location) state.getParcelable("location");
        signalStrength = (Integer) state.getSerializable("signal_strength");
        this.requestFactory = requestFactory;
        this.validator = validator;
    }

    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);
        // Redraws after state restoration, so the view shows the held report.
        updateView();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;

        // result of the damage editor
        if (requestCode == 1) {
            // Builds a new damage from the editor's result, using count as quantity, sort order as
            // severity and code as description. It is appended, so the new row shows last.
            VehicleTypeInfo info = (VehicleTypeInfo) data.getSerializableExtra("damage_info");
            inventory.getDamageEntries().add(new DamageRecord()
                    .setQuantity(info.getCount())
                    .setSeverity(info.getSortOrder())
                    .setDescription(info.getCode()));

        // result of the photo editor
        } else if (requestCode == 2) {
            DamageReport result = (DamageReport) data.getSerializableExtra("inventory_data");
            if (result != null) {
                // The report's photo list is refilled in place from the editor's list rather than
                // being swapped for the returned list object.
                inventory.getSideDamages().clear();
                for (StopRecord damage : result.getSideDamages()) {
                    inventory.getSideDamages().add(damage);
                }
                // Photo changes are saved right away. Damage, removal and remark changes only wait
                // in memory until saveInventory.
                Observable saveRequest = requestFactory.save(toRequest(this.inventory));
                disposables.add(Observable.subscribe(new ActionSubscriber(Actions.empty(), error -> logger.error("Saving inventory photos failed", (Throwable) error), Actions.empty()), saveRequest));
            }
        }
        // Runs for both request codes, and also for any other code with RESULT_OK, redrawing from
        // the current report.
        updateView();
    }

    private void updateView() {
        view.showInventory(inventory);
    }

    /**
     * Copies the report's header, damage entries and photos into a fresh request, which both save
     * paths use.
     */
    private TrackingRequest toRequest(DamageReport rf) {
        TrackingRequest request = new TrackingRequest();
        request.setHeader(rf.getDamageType());
        request.setDamages(rf.getDamageEntries());
        request.setPhotos(rf.getSideDamages());
        return request;
    }

    @Override
    public void onCancel() {
        // Unsubscribes all collected save subscriptions before the base cancel runs.
        if (disposables != null)
            disposables.unsubscribe();
        super.onCancel();
    }

    @Override
    public boolean submitRemark(String remark) {
        // Trims first, so the validator and the stored value see the same text. A validation code
        // of 0 accepts the remark; any other code leaves the header unchanged and returns false.
        remark = remark.trim();
        if (this.validator.checkLength(remark).getCode() == 0) {
            this.inventory.getDamageType().setYardName(remark);
            return true;
        }
        return false;
    }

    @Override
    public void openDamageEditor() {
        Intent intent = new Intent(view.getContext(), DamageAssignmentActivity2.class);
        // The damage editor receives the registration number under "inventory_id", and its result
        // arrives as request code 1.
        intent.putExtra("inventory_id", inventory.getDamageType().getRegistrationNumber());
        view.launchIntentForResult(intent, 1);
    }

    public void saveInventory() {
        Double lat = null;
        Double lng = null;
        // coordinates are only stored with a GPS fix
        if (signalStrength != null && signalStrength == 2 && location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        // Stamps the header with the session nickname, the signal strength (1 when absent) and the
        // coordinates. Without a GPS fix the coordinates stay null; for example, signal 1 with a
        // known location stores no coordinates.
        this.inventory.getDamageType()
                .setDriverName(SessionManager.Instance.getSessionSnapshot().getNickname())
                .setStatus(signalStrength == null ? 1 : signalStrength)
                .setLatitude(lat)
                .setLongitude(lng);

        Observable saveRequest = requestFactory.save(toRequest(this.inventory));
        disposables.add(Observable.subscribe(new ActionSubscriber(Actions.empty(), error -> logger.error("Saving inventory failed", (Throwable) error), Actions.empty()), saveRequest));
        // The screen closes right after subscribing, without waiting for the save to finish.
        view.finish();
    }

    @Override
    public void openPhotoEditor() {
        Intent intent = new Intent(view.getContext(), PhotoActivity2.class);
        // The whole report is passed to the photo editor, which returns it under the same key as
        // request code 2.
        intent.putExtra("inventory_data", inventory);
        view.launchIntentForResult(intent, 2);
    }

    @Override
    public void removeDamageAt(int index) {
        // Removes by position, so the index must match the adapter row the menu was opened from.
        inventory.getDamageEntries().remove(index);
        updateView();
    }
}
