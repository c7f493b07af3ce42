/*
 * Plain holder for a place's name, contact, address and coordinate fields, filled by
 * PlaceDetailsMapper from a Stop and handed out by AppDataProvider.observeDetails. Every setter
 * returns this so the mapper can chain them.
 */
package app.core;

public class PlaceDetails {
    private String name;
    private String region;
    private String city;
    /**
     * Boxed Doubles, so each can hold a null copied from the stop.
     */
    private Double longitude;
    private Double latitude;
    private String notes;
    /**
     * Filled from the stop's street by PlaceDetailsMapper.
     */
    private String address;
    private String phone;
    private String email;
    private String reference;

    public String getName() {
        return name;
    }

    public PlaceDetails setName(String name) {
        this.name = name;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public PlaceDetails setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getCity() {
        return city;
    }

    public PlaceDetails setCity(String city) {
        this.city = city;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public PlaceDetails setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public PlaceDetails setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public PlaceDetails setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public PlaceDetails setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public PlaceDetails setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public PlaceDetails setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getReference() {
        return reference;
    }

    public PlaceDetails setReference(String reference) {
        this.reference = reference;
        return this;
    }
}
