/*
 * Mutable value object that holds one snapshot of release-loading progress: an info text plus done
 * and total counts for stops, orders and packages. Each setter returns this, so ProgressMapper can
 * build a snapshot in one chained expression. ReleaseLoadingActivity.showProgress turns each pair
 * into a "done/total" label and a progress bar.
 */
package app.core;

public class LoadingProgress {
    private String text;

    /**
     * Each total becomes a bar's maximum and each progress value the bar's position. Nothing here
     * checks that progress stays at or below its total, or that either value is non-negative; all
     * of them start at 0.
     */
    private int stopTotal;
    private int stopProgress;
    private int orderTotal;
    private int orderProgress;
    private int packageTotal;
    private int packageProgress;

    public String getText() {
        return text;
    }

    public LoadingProgress setText(final String text) {
        this.text = text;
        return this;
    }

    public int getStopTotal() {
        return stopTotal;
    }

    public LoadingProgress setStopTotal(final int stopTotal) {
        this.stopTotal = stopTotal;
        return this;
    }

    public int getStopProgress() {
        return stopProgress;
    }

    public LoadingProgress setStopProgress(final int stopProgress) {
        this.stopProgress = stopProgress;
        return this;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public LoadingProgress setOrderTotal(final int orderTotal) {
        this.orderTotal = orderTotal;
        return this;
    }

    public int getOrderProgress() {
        return orderProgress;
    }

    public LoadingProgress setOrderProgress(final int orderProgress) {
        this.orderProgress = orderProgress;
        return this;
    }

    public int getPackageTotal() {
        return packageTotal;
    }

    public LoadingProgress setPackageTotal(final int packageTotal) {
        this.packageTotal = packageTotal;
        return this;
    }

    public int getPackageProgress() {
        return packageProgress;
    }

    public LoadingProgress setPackageProgress(final int packageProgress) {
        this.packageProgress = packageProgress;
        return this;
    }
}
