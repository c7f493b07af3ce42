/*
 * Mutable bean of route detail values: a name, a street, a description, several int attributes and
 * a long timestamp. Every setter assigns its field and returns the same instance, so calls can be
 * chained. There is no validation or logic. Ints and the timestamp default to 0 and strings to
 * null until set. Instances are passed to RouteListContract.applyFilter and to RouteListView3's
 * setFilter and applyFilterDetails. A caller that keeps modifying an instance after handing it
 * over changes what the receiver sees.
 */
package app.core;

public class RouteDetails {

    private String name;
    private int type;
    private int rank;
    private int size;
    private int number;
    private int weight;
    private int sequence;
    private String street;
    private int priority;
    /**
     * The only long field. The code does not fix its unit; it is stored and returned unchanged.
     */
    private long timestamp;
    private String description;

    public String getName() {
        return name;
    }

    public RouteDetails setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public RouteDetails setType(int type) {
        this.type = type;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public RouteDetails setStreet(String street) {
        this.street = street;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public RouteDetails setNumber(int number) {
        this.number = number;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public RouteDetails setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getSize() {
        return size;
    }

    public RouteDetails setSize(int size) {
        this.size = size;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public RouteDetails setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getSequence() {
        return sequence;
    }

    public RouteDetails setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public int getRank() {
        return rank;
    }

    public RouteDetails setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RouteDetails setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public RouteDetails setDescription(String description) {
        this.description = description;
        return this;
    }
}
