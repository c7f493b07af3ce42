package app.core;

/**
 * The remark of the current stop status: that of the stop being closed (StopDataHolder's first
 * stop), kept on the held record until the closing sync saves it. Every item type remarks on it.
 */
public class TypeRemarkSource extends RemarkRepository {
    public TypeRemarkSource(int itemType) {
    }

    private static OptionalRecord current() {
        return StopDataHolder.INSTANCE.getStopRecord(StopDataHolder.INSTANCE.firstStop().getId());
    }

    @Override
    public Observable<String> observeRemark() {
        return Observable.fromCallable(() -> current().getMimeType());
    }

    @Override
    public void save(String remark) {
        current().setMimeType(remark);
    }
}
