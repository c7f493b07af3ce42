package app.core.swapbody;

import java.io.Serializable;

/**
 * The customer address a swap body stands at (location type 2): what the customer screen edits, the
 * swap body screens show, the validator checks and the save mappers copy onto the swap body. It is
 * not the stop address (app.core.Address); the swap body files import it under the same name.
 * Setters return this, so calls chain.
 * <p>
 * The three save mappers (SwapBodyLocationMapper, SwapBodyNormalizer, SwapbodyLocationFiller) copy
 * the same fields in the same order under different getter names, and the overview's buildAddress
 * fills them in that order under its with* names; each such name reads or writes the field it
 * stands for there (e.g. getHouseNumber and getArea are the second street line, withStreet the zip
 * code). The second set of swap body screens and SwapBodyValidator2 read name, street and zip as
 * plate, secondary plate and trailer plate (the validation flags' names). buildAddress also copies
 * the position (setLatitude/setLongitude), so an edit keeps it.
 */
public class Address implements Serializable {
    private String name;
    private String contact;
    private String street;
    private String street2;
    private String name2;
    private String zip;
    private String city;
    private String countryCode;
    private String email;
    private String note;
    private String title;
    private Double latitude;
    private Double longitude;
    private String phone;

    public String getName() {
        return name;
    }

    public Address setName(String name) {
        this.name = name;
        return this;
    }

    public Address withName(String name) {
        return setName(name);
    }

    public String getPlate() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public Address setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public String getFax() {
        return contact;
    }

    public String getColor() {
        return contact;
    }

    public Address withColor(String contact) {
        return setContact(contact);
    }

    public String getStreet() {
        return street;
    }

    public Address setStreet(String street) {
        this.street = street;
        return this;
    }

    public Address withArea(String street) {
        return setStreet(street);
    }

    public String getSecondaryPlate() {
        return street;
    }

    public String getStreet2() {
        return street2;
    }

    public Address setStreet2(String street2) {
        this.street2 = street2;
        return this;
    }

    public String getHouseNumber() {
        return street2;
    }

    public String getArea() {
        return street2;
    }

    public Address withRegion(String street2) {
        return setStreet2(street2);
    }

    public String getName2() {
        return name2;
    }

    public Address setName2(String name2) {
        this.name2 = name2;
        return this;
    }

    public String getCompany() {
        return name2;
    }

    public String getState() {
        return name2;
    }

    public String getRegion() {
        return name2;
    }

    public Address withSummary(String name2) {
        return setName2(name2);
    }

    public String getZip() {
        return zip;
    }

    public Address setZip(String zip) {
        this.zip = zip;
        return this;
    }

    public Address withStreet(String zip) {
        return setZip(zip);
    }

    public String getTrailerPlate() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public Address setCity(String city) {
        this.city = city;
        return this;
    }

    public Address withComment(String city) {
        return setCity(city);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Address setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountry() {
        return countryCode;
    }

    public String getSummary() {
        return countryCode;
    }

    public Address withRemark(String countryCode) {
        return setCountryCode(countryCode);
    }

    public String getEmail() {
        return email;
    }

    public Address setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getRemark() {
        return email;
    }

    public Address withNote(String email) {
        return setEmail(email);
    }

    public String getNote() {
        return note;
    }

    public String getId() {
        return note;
    }

    public String getComment() {
        return note;
    }

    public Address withScore(String note) {
        this.note = note;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Double getScore() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public Address setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /** The dashboard's names (DashboardPresenter.buildStopFilter fills the address from the stop). */
    public Address setAddress(String street) {
        return setStreet(street);
    }

    public Address setContactPhone(String contact) {
        return setContact(contact);
    }

    public Address setReference(String note) {
        this.note = note;
        return this;
    }

    public Address setRegion(String name2) {
        return setName2(name2);
    }

    public Address setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Address setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    // StopDetailsPresenter2's names for the swap body address it fills from the stop's address:
    // the zip code, the country (code) and the house number, which goes on the second street line
    // (as IntentParams puts the stop's code there).
    public Address setZipCode(String zip) {
        return setZip(zip);
    }

    public Address setCountry(String country) {
        return setCountryCode(country);
    }

    public Address setHouseNumber(String houseNumber) {
        return setStreet2(houseNumber);
    }
}
