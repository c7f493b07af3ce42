/*
 * Address-like record of fourteen fields with chainable setters, read and written under three sets
 * of names: its own, EntityMapper's and StopDetailsPresenter2's. The alias methods touch the same
 * fields, directly or through the plain accessors, so a value written under one name reads back
 * under another. Visits is a primitive long that starts at 0. Every other field is boxed or a
 * String and stays null until set.
 */
package app.core;

public class VehicleProfile {

    private Long timestamp;
    private String nickname;
    private String fullName;
    private String email;
    private String phone;
    private String street;
    private String city;
    private String state;
    private String zip;
    private Integer rating;
    private String country;
    private long visits;
    private Double latitude;
    private Double longitude;

    public String getFullName() {
        return fullName;
    }

    public VehicleProfile setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public VehicleProfile setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public VehicleProfile setEmail(String email) {
        this.email = email;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public VehicleProfile setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public VehicleProfile setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public VehicleProfile setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public VehicleProfile setStreet(String street) {
        this.street = street;
        return this;
    }

    public String getState() {
        return state;
    }

    public VehicleProfile setState(String state) {
        this.state = state;
        return this;
    }

    public long getVisits() {
        return visits;
    }

    public VehicleProfile setVisits(long visits) {
        this.visits = visits;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public VehicleProfile setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCity() {
        return city;
    }

    public VehicleProfile setCity(String city) {
        this.city = city;
        return this;
    }

    public String getZip() {
        return zip;
    }

    public VehicleProfile setZip(String zip) {
        this.zip = zip;
        return this;
    }

    public Integer getRating() {
        return rating;
    }

    public VehicleProfile setRating(Integer rating) {
        this.rating = rating;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public VehicleProfile setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    // EntityMapper's names for these fields. Through ReportRow they land in ORDER_ADDRESS as
    // NAME = street, NAME2 = state, STREET = city, STREET2 = zip, COUNTRY_CODE = email, ZIP = phone,
    // CITY = fullName, PHONE = country, CONTACT_PERSON = nickname: the telegram's field order, in
    // which the importers fill the profile and OrderDetailPresenter shows it. The importers keep
    // the latitude (field 70, N...) in longitude and the longitude in latitude.

    public String getStatus() {
        // Status reads fullName and subtitle reads state: setStatus("A") makes getFullName return
        // "A".
        return fullName;
    }

    public VehicleProfile setStatus(String value) {
        this.fullName = value;
        return this;
    }

    public String getSubtitle() {
        return state;
    }

    public VehicleProfile setSubtitle(String value) {
        this.state = value;
        return this;
    }

    public Integer getCount() {
        // Count is the boxed rating, so it stays null until setCount or setRating runs.
        return rating;
    }

    public VehicleProfile setCount(Integer value) {
        this.rating = value;
        return this;
    }

    public String getCode() {
        // Code is city, the same field getContact below returns.
        return city;
    }

    public VehicleProfile setCode(String value) {
        this.city = value;
        return this;
    }

    public String getOwner() {
        // Owner is zip, the same field getHouseNumber returns.
        return zip;
    }

    public VehicleProfile setOwner(String value) {
        this.zip = value;
        return this;
    }

    public String getTitle() {
        // Title is street: setTitle("X") makes both getName and getStreet return "X".
        return street;
    }

    public VehicleProfile setTitle(String value) {
        this.street = value;
        return this;
    }

    public String getRegion() {
        // Region is phone, and category is email, the field getZipCode returns.
        return phone;
    }

    public VehicleProfile setRegion(String value) {
        this.phone = value;
        return this;
    }

    public String getCategory() {
        return email;
    }

    public VehicleProfile setCategory(String value) {
        this.email = value;
        return this;
    }

    public String getLabel() {
        // Label is nickname, the field getComment returns.
        return nickname;
    }

    public VehicleProfile setLabel(String value) {
        this.nickname = value;
        return this;
    }

    public Long getRowId() {
        // The row id is kept in the timestamp field.
        return timestamp;
    }

    public VehicleProfile setRowId(Long value) {
        this.timestamp = value;
        return this;
    }

    public String getQuantity() {
        // Quantity is country, held as text.
        return country;
    }

    public VehicleProfile setQuantity(String value) {
        this.country = value;
        return this;
    }

    public long getPrice() {
        // Price is visits, a primitive long, so it reads 0 when nothing has been set.
        return visits;
    }

    public VehicleProfile setPrice(long value) {
        this.visits = value;
        return this;
    }

    public Double getCurrency() {
        // Currency reads longitude and discount reads latitude; both stay null until set.
        return longitude;
    }

    public VehicleProfile setCurrency(Double value) {
        this.longitude = value;
        return this;
    }

    public Double getDiscount() {
        return latitude;
    }

    public VehicleProfile setDiscount(Double value) {
        this.latitude = value;
        return this;
    }


    // StopDetailsPresenter2's names for the order's address record (OrderService.findAddress), as
    // OrderDetailPresenter copies the same record into an Address: the name is street (the
    // postal code's slot), the house number zip (the code, the second street line), the zip code
    // email (the zone), the contact city (the contact name), the comment nickname (the note).
    public String getName() {
        // These five only read, and writing goes through the matching setters: setZip("12") makes
        // getHouseNumber and getOwner both return "12".
        return getStreet();
    }

    public String getHouseNumber() {
        return getZip();
    }

    public String getZipCode() {
        return getEmail();
    }

    public String getContact() {
        return getCity();
    }

    public String getComment() {
        return getNickname();
    }
}
