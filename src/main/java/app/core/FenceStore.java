package app.core;

/**
 * Keeps the tour state that TourStateMachine last reported on entering the inside or outside
 * state of its fence; a new store holds none.
 */
class FenceStore {
    private TourState state;

    void store(TourState state) {
        this.state = state;
    }
}
