package app.core;

/**
 * A row of VEHICLE, read and written by VehicleDao.
 */
public class Vehicle {

    private Long id;
    private String name;

    public Vehicle() {
    }

    public Vehicle(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
