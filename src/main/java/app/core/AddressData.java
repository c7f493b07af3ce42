package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class AddressData {
    private String city;
    private String country;
    private int houseNumber;
    private String name;
    private String street;
    private String zipCode;
    private String comment;
    private String contact;
    private String phone;

    public String getCity() {
        return city;
    }

    public AddressData setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public AddressData setCountry(String country) {
        this.country = country;
        return this;
    }

    public int getHouseNumber() {
        return houseNumber;
    }

    public AddressData setHouseNumber(int houseNumber) {
        this.houseNumber = houseNumber;
        return this;
    }

    public String getName() {
        return name;
    }

    public AddressData setName(String name) {
        this.name = name;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public AddressData setStreet(String street) {
        this.street = street;
        return this;
    }

    public String getZipCode() {
        return zipCode;
    }

    public AddressData setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public AddressData setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public AddressData setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public AddressData setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
