/*
 * Mutable holder for a result status, a loading status location and a confirmed flag. Each setter
 * returns the builder so calls can be chained, and unset fields stay null or false.
 */
package app.core;

public class ResultBuilder {
    private ResultStatus target;
    private LoadingStatusItem location;
    private boolean confirmed;

    public ResultStatus getTarget() {
        return target;
    }

    public ResultBuilder setTarget(ResultStatus target) {
        this.target = target;
        return this;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public ResultBuilder setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        return this;
    }

    public LoadingStatusItem getLocation() {
        return location;
    }

    public ResultBuilder setLocation(LoadingStatusItem location) {
        this.location = location;
        return this;
    }
}
