package app.core;

/**
 * This class holds address data and builds display strings from it.
 */

public class Address {

    private String postalCode;
    private String country;
    private String contactName;
    private String code;
    private String city;
    private String street;
    private String note;
    private String zone;
    private String phone;
    /**
     * Coordinates are boxed and stay null until set.
     */
    private Double latitude;
    private Double longitude;

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * All setters return this so that calls can be chained.
     */
    public Address setPostalCode(final String p) {
        this.postalCode = p;

        return this;
    }

    /** The stop's postal code is a CharSequence. */
    public Address setPostalCode(final CharSequence p) {
        return setPostalCode(p == null ? null : p.toString());
    }

    public String getCountry() {
        return country;
    }

    public Address setCountry(final String country) {
        this.country = country;
        return this;
    }

    public String getContactName() {
        return contactName;
    }

    public Address setContactName(final String contactName) {
        this.contactName = contactName;
        return this;
    }

    public String getCode() {
        return code;
    }

    public Address setCode(final String c) {
        code = c;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Address setCity(final String city) {
        this.city = city;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public Address setStreet(final String street) {
        this.street = street;
        return this;
    }

    public String getNote() {
        return note;
    }

    public Address setNote(final String note) {
        this.note = note;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public Address setPhone(final String p) {
        this.phone = p;

        return this;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Address setLatitude(final Double l) {
        this.latitude = l;

        return this;
    }

    public Double getLongitude() {

        return this.longitude;
    }

    public Address setLongitude(final Double l) {
        this.longitude = l;

        return this;
    }

    public String getZone() {

        return this.zone;
    }

    public Address setZone(final String zone) {

        this.zone = zone;

        return this;
    }

    /**
     * Null parts become empty and the result is trimmed. Example: city null and street "Main 5"
     * give "Main 5".
     */
    public String getShortAddress() {

        return String.format("%s %s", (this.city == null) ? "" : this.city, (this.street == null) ? "" : this.street).trim();
    }

    /**
     * Zone and city are joined by a hyphen when both are non-empty. When city is empty the zone is
     * used, and otherwise the city alone. Example: zone "Z1", city "Town" and street "Main 5" give
     * "Z1-Town Main 5".
     */
    public String getDisplayAddress() {

        if (!StringUtils.isEmpty(this.zone) && !StringUtils.isEmpty(this.city)) {

            return String.format("%s-%s %s", this.zone, this.city, (this.street == null) ? "" : this.street).trim();
        }
        else if (StringUtils.isEmpty(this.city)) {

            return String.format("%s %s", (this.zone == null) ? "" : this.zone, (this.street == null) ? "" : this.street).trim();
        }
        else {

            return String.format("%s %s", this.city, (this.street == null) ? "" : this.street).trim();
        }
    }

    /**
     * The name, as setName stores it: the postal code, which the order detail's address block
     * shows as its name.
     */
    public String getName() {
        return postalCode;
    }

    /**
     * The stop's title in its action dialog: the postal code, as ContainerPresenter2 titles the
     * same dialog.
     */
    public String getLabel() {
        return postalCode;
    }

    /**
     * The stop summary's address block: its second street line is the code, as on the order
     * summary's block; its zip/city line the zone (the stop's zip) and the city.
     */
    public String getStreet2() {
        return code;
    }

    public String getZipCity() {
        return String.format("%s %s", (this.zone == null) ? "" : this.zone, (this.city == null) ? "" : this.city).trim();
    }

    /** The stop details' name for the zone (shown before the city, as a zip). */
    public String getRegion() {
        return zone;
    }

    // StopDetailsPresenter2's names for the address it copies from a stop or an order address,
    // as OrderDetailPresenter and StopDetailsPresenter3 fill the same fields: the name is the
    // postal code (the title it tests for emptiness), the house number the code (the second
    // street line), the zip the zone (shown before the city), the contact the contact name, the
    // comment the note.
    public Address setName(String name) {
        return setPostalCode(name);
    }

    public String getHouseNumber() {
        return getCode();
    }

    public Address setHouseNumber(String houseNumber) {
        return setCode(houseNumber);
    }

    /** A stop's house number, which it keeps as a number. */
    public Address setHouseNumber(int houseNumber) {
        return setCode(String.valueOf(houseNumber));
    }

    public String getZipCode() {
        return getZone();
    }

    public Address setZipCode(String zipCode) {
        return setZone(zipCode);
    }

    public Address setContact(String contact) {
        return setContactName(contact);
    }

    public Address setComment(String comment) {
        return setNote(comment);
    }
}
