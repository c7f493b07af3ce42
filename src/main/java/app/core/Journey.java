package app.core;

/**
 * Route data with chained setters. Origin and destination are DateTime values, kept apart from
 * their string codes.
 */
public class Journey {

    private String routeId;
    /**
     * distance and passengers are boxed and stay null until set, so a missing value differs from
     * 0.
     */
    private Long distance;
    private Integer passengers;
    private DateTime origin;
    private String originCode;
    private DateTime destination;
    private String destinationCode;
    /**
     * Primitive long, so an unset departure time reads as 0.
     */
    private long departureTime;
    /**
     * Free-form string, null until set. No set of allowed values is enforced here.
     */
    private String status;
    /**
     * The release instruction that comes with a release answer (the NOTE column).
     */
    private String instruction;

    public DateTime getOrigin() {
        return origin;
    }

    public Journey setOrigin(DateTime origin) {
        this.origin = origin;
        return this;
    }

    public DateTime getDestination() {
        return destination;
    }

    public Journey setDestination(DateTime destination) {
        this.destination = destination;
        return this;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public Journey setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
        return this;
    }

    public String getOriginCode() {
        return originCode;
    }

    public Journey setOriginCode(String originCode) {
        this.originCode = originCode;
        return this;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public Journey setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
        return this;
    }

    public Long getDistance() {
        return distance;
    }

    public Journey setDistance(Long distance) {
        this.distance = distance;
        return this;
    }

    public Integer getPassengers() {
        return passengers;
    }

    public Journey setPassengers(Integer passengers) {
        this.passengers = passengers;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public Journey setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getInstruction() {
        return instruction;
    }

    public Journey setInstruction(String instruction) {
        this.instruction = instruction;
        return this;
    }

    public String getRouteId() {
        return routeId;
    }

    public Journey setRouteId(String routeId) {
        this.routeId = routeId;
        return this;
    }

    // Setters that take the type EntityMapper hands over.

    public Journey setDestinationCode(long value) {
        return setDestinationCode(String.valueOf(value));
    }

    // Setters that take the type EntityMapper hands over.

    public Journey setPassengers(Long value) {
        return setPassengers(value == null ? null : Integer.valueOf(value.intValue()));
    }

    // Setters that take the type EntityMapper hands over.

    public Journey setDestination(Long value) {
        return setDestination(value == null ? null : new DateTime(value.longValue()));
    }

    // The stop assignment's names for a container's status: its id (the row id is the
    // container's), when it was first seen (the creation date) and its number (the id).

    public Journey setId(long id) {
        // Both fields carry the id, as OrderStopMapper.createJourney sets them: the stored
        // row takes its key from the distance and its CREATED_AT from the departure time, as
        // EntityMapper.toJourney reads them back.
        return setDepartureTime(id).setDistance(Long.valueOf(id));
    }

    public Journey setLastSeen(DateTime lastSeen) {
        return setOrigin(lastSeen);
    }

    public long getNumber() {
        return getDepartureTime();
    }

    // The loading list's names for the container status (RecordLoader): its working state (the
    // count createJourney starts at 0), its status code and its note.

    public Integer getLimit() {
        return getPassengers();
    }

    public String getAuthor() {
        return getOriginCode();
    }

    public String getSummary() {
        return getInstruction();
    }

    /** The order selection's name for the container code (as ContainerSelectionPresenter reads it). */
    public String getCode() {
        return getRouteId();
    }

    // The package selection's names (PackageSelectionPresenter): the container status code, which
    // keys the container type icon, and its working state (both start at 0, see
    // OrderStopMapper.createJourney).

    public String getIconKey() {
        return getOriginCode();
    }

    public Integer getWorkingState() {
        return getPassengers();
    }
}
