package app.core;

/**
 * What the sync client's sync call carries (ApiClient.SyncClient): a request of a type with a new
 * id, which SessionUtils.ensureSession keeps as the processing session's trip id and hands to the
 * sync client once, when a session starts without one.
 */
public class SyncRequest {

    private final int type;

    private final Long value;

    public SyncRequest(int type) {
        this.type = type;
        this.value = Long.valueOf(CadisTime.INSTANCE.now().getMillis());
    }

    public Long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "SyncRequest[type=" + type + ", value=" + value + "]";
    }
}
