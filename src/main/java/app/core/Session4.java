package app.core;

import app.core.swapbody.Address;
import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

/**
 * The swap body being edited, with its damages and the place it stands at. Setters return this, so
 * calls chain.
 */
public class Session4 implements Serializable {
    private Address address;
    private SwapBody body;
    private String branchName;
    private String color;
    private List<SwapBodyDamage> damages;
    private int locationType;
    private String name;
    private Double branchLatitude;
    private Double branchLongitude;
    private boolean locationSwitch;
    private boolean tourState;

    public Address getAddress() {
        return address;
    }

    public Session4 setAddress(Address address) {
        this.address = address;
        return this;
    }

    public SwapBody getBody() {
        return body;
    }

    public Session4 setBody(SwapBody body) {
        this.body = body;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public Session4 setBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public String getColor() {
        return color;
    }

    public List<SwapBodyDamage> getDamages() {
        return damages;
    }

    public Session4 setDamages(ArrayList<SwapBodyDamage> damages) {
        this.damages = damages;
        return this;
    }

    public Session4 setDamages(List<SwapBodyDamage> damages) {
        this.damages = damages;
        return this;
    }

    /**
     * The customer address under the name the second set of swap body screens reads it by.
     */
    public Address getDetails() {
        return address;
    }

    /** The swap body's own row id, which the edit screen's branch case keeps on the body. */
    public Long getId() {
        return body.getId();
    }

    /** The branch position's latitude, which a body at the branch stores (SwapbodyLocationFiller). */
    public Double getLocationName() {
        return branchLatitude;
    }

    /** The branch position's longitude, stored beside its latitude. */
    public Double getBranchLongitude() {
        return branchLongitude;
    }

    public int getLocationType() {
        return locationType;
    }

    /** The branch name, under the name the edit and unload screens read it by. */
    public String getMaterial() {
        return branchName;
    }

    public String getName() {
        return name;
    }

    /** Whether the place may be switched between branch and customer: the "location_switch" extra. */
    public boolean isEditable() {
        return locationSwitch;
    }

    public boolean isEnabled() {
        return locationSwitch;
    }

    public Session4 setBranchLatitude(Double branchLatitude) {
        this.branchLatitude = branchLatitude;
        return this;
    }

    public Session4 setBranchLongitude(Double branchLongitude) {
        this.branchLongitude = branchLongitude;
        return this;
    }

    public Session4 setLocationSwitch(boolean locationSwitch) {
        this.locationSwitch = locationSwitch;
        return this;
    }

    public Session4 setTourState(boolean tourState) {
        this.tourState = tourState;
        return this;
    }

    /**
     * 1 while the swap body stands at the branch, 2 at a customer (SwapBodyLocationMapper).
     */
    public Session4 setLocationType(int locationType) {
        this.locationType = locationType;
        return this;
    }

    /**
     * The location type, as the edit screen names it (its mode 1 shows the branch side).
     */
    public int getEditMode() {
        return locationType;
    }

    public Session4 setEditMode(int editMode) {
        return setLocationType(editMode);
    }

    public Session4 setMode(int mode) {
        return setLocationType(mode);
    }

    /**
     * True when the swap body stands at a customer, so its place is the address (type 2).
     */
    public boolean usesAddress() {
        return locationType == 2;
    }

    public boolean isCustomer() {
        return usesAddress();
    }

    public boolean isReadOnly() {
        return usesAddress();
    }

    public boolean isTourState() {
        return tourState;
    }
}
