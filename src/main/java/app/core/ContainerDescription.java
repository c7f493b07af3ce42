/*
 * Wraps the StopCollectionBuilder whose stops an event carries, with a chainable setter and
 * getGroup as a second getter name.
 */
package app.core;

public class ContainerDescription {


    private StopCollectionBuilder container;

    public StopCollectionBuilder getContainer() {
        return container;
    }

    public ContainerDescription setContainer(StopCollectionBuilder container) {
        this.container = container;
        return this;
    }

    @Override
    public String toString() {

        // Reads the name, stop count and stop list from the container, so it throws
        // NullPointerException when no container has been set.
        return String.format("{%s container=%s, type=%d, numStops=%d} ", this.getClass().getSimpleName(),
                container.getName(), container.getNumStops(), container.getStops().size());
    }

    /** The stop detail screen's name for the container whose stops the event carries. */
    public StopCollectionBuilder getGroup() {
        return getContainer();
    }
}
