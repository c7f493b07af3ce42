package app.core;

import java.util.List;

/** A stop with the orders that a phone AVIS is about: the header shows them and the AVIS goes to each. */
public class TimeCalculation implements AvisHeaderSource, AvisOrderSource {
    private Stop stop;
    private List<MediaItem> timelines;

    public TimeCalculation setStop(Stop stop) {
        this.stop = stop;
        return this;
    }

    public TimeCalculation setTimelines(List<MediaItem> timelines) {
        this.timelines = timelines;
        return this;
    }

    @Override
    public Stop getInfo() {
        return stop;
    }

    @Override
    public List<MediaItem> getItems() {
        return timelines;
    }

    @Override
    public List<MediaItem> getOrders() {
        return timelines;
    }
}
