package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class OrderSummaryBundle {
    private OptionalRecord info;
    private List<MediaItem> items;
    private Stop stop;

    public OrderSummaryBundle setInfo(OptionalRecord info) {
        this.info = info;
        return this;
    }

    public OrderSummaryBundle setItems(List<MediaItem> items) {
        this.items = items;
        return this;
    }

    public OrderSummaryBundle setStop(Stop stop) {
        this.stop = stop;
        return this;
    }

    /** The stop whose customer signs: the signer screen's contact. */
    public Stop getContact() {
        return stop;
    }

    /** The orders of the stop, one package line each on the signer screen. */
    public List<MediaItem> getPackages() {
        return items;
    }
}
