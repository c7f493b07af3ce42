/*
 * Mutable holder for what a stop header shows: a container address and title, drawable resource
 * ids for several icons, order and package progress, and a timestamp. Every setter returns the
 * same instance, so values can be chained in one expression. The view holder reads these values in
 * bind to fill the header views.
 */
package app.core;

public class StopDescriptionModel {

    /**
     * The address's postal code is the text the view holder shows as the stop name; bind reads it
     * unconditionally, so it must be set before binding.
     */
    private Address container;

    private String title;

    private int stateCount;

    private int secondaryCount;

    /**
     * Icon fields hold drawable resource ids. The view holder shows an icon only when its id is
     * greater than zero, so the default 0 leaves the icon hidden.
     */
    private int typeIconRes;

    private int statusIcon;

    private int workingStateIcon;

    /**
     * Each max and progress pair drives both a progress bar and a label of the form progress/max.
     * For example, progress 3 with max 5 shows 3/5.
     */
    private int orderMax;

    private int orderProgress;

    private int packageMax;

    private int packageProgress;

    private int pluginIconRes;

    private long timestamp;

    private int completionIconRes;

    public int getOrderMax() {
        return orderMax;
    }

    /**
     * Returns this for chaining, like every setter here; no setter checks ranges, so progress may
     * exceed max or be negative.
     */
    public StopDescriptionModel setOrderMax(int orderMax) {
        this.orderMax = orderMax;
        return this;
    }

    public int getOrderProgress() {
        return orderProgress;
    }

    public StopDescriptionModel setOrderProgress(int orderProgress) {
        this.orderProgress = orderProgress;
        return this;
    }

    public int getPackageMax() {
        return packageMax;
    }

    public StopDescriptionModel setPackageMax(int packageMax) {
        this.packageMax = packageMax;
        return this;
    }

    public int getPackageProgress() {
        return packageProgress;
    }

    public StopDescriptionModel setPackageProgress(int packageProgress) {
        this.packageProgress = packageProgress;
        return this;
    }

    public int getPluginIconRes() {
        return pluginIconRes;
    }

    public Address getContainer() {
        return container;
    }

    public StopDescriptionModel setContainer(Address container) {
        this.container = container;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public StopDescriptionModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getTypeIconRes() {
        return typeIconRes;
    }

    public StopDescriptionModel setTypeIconRes(int iconRes) {
        this.typeIconRes = iconRes;
        return this;
    }

    public int getStatusIcon() {
        return statusIcon;
    }

    public StopDescriptionModel setStatusIcon(int statusIcon) {
        this.statusIcon = statusIcon;
        return this;
    }

    public int getWorkingStateIcon() {
        return workingStateIcon;
    }

    public StopDescriptionModel setWorkingStateIcon(int workingStateIcon) {
        this.workingStateIcon = workingStateIcon;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public StopDescriptionModel setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public int getStateCount() {
        return stateCount;
    }

    public StopDescriptionModel setStateCount(int stateCount) {
        this.stateCount = stateCount;
        return this;
    }

    public int getSecondaryCount() {
        return secondaryCount;
    }

    public StopDescriptionModel setSecondaryCount(int secondaryCount) {
        this.secondaryCount = secondaryCount;
        return this;
    }

    public int getCompletionIconRes() {
        return completionIconRes;
    }

    public StopDescriptionModel setCompletionIconRes(int completionIconRes) {
        this.completionIconRes = completionIconRes;
        return this;
    }

}
