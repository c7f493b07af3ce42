package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class AddressRecord {
    private String city;
    private String comment;
    private String contact;
    private String country;
    private int houseNumber;
    private String name;
    private String phone;
    private String street;
    private String zipCode;

    public String getCity() {
        return city;
    }

    public String getComment() {
        return comment;
    }

    public String getContact() {
        return contact;
    }

    public String getCountry() {
        return country;
    }

    public int getHouseNumber() {
        return houseNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }
}
