package app.core;

/**
 * The option ids chosen in the route filter dialog (see RouteFilterOptions).
 */
public class RouteFilterSelection implements DialogEvent {
    public final int typeFilter;
    public final int statusFilter;
    public final int confirmationFilter;
    public final int otherFilter;

    public RouteFilterSelection(int typeFilter, int statusFilter, int confirmationFilter, int otherFilter) {
        this.typeFilter = typeFilter;
        this.statusFilter = statusFilter;
        this.confirmationFilter = confirmationFilter;
        this.otherFilter = otherFilter;
    }
}
