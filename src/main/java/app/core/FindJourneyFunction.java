package app.core;

/**
 * Maps a requested container id to the journey its container points at (ListChildrenTask), with
 * no record-version check.
 */
class FindJourneyFunction implements Func1 {
    final ListChildrenTask owner;

    FindJourneyFunction(ListChildrenTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return findJourney((Long) param);
    }

    public Journey findJourney(Long id) {
        DeviceInfo3 container = this.owner.owner.service.itemTable.findContainer(id);
        return this.owner.owner.service.itemTable.findLocation(container.getUpdatedAt());
    }
}
