/*
 * Holds one postal address as five nullable strings, each set through a setter that returns the
 * same instance so that calls chain. TelegramExporter reads the fields into its REFADR row in the
 * order country, street, zip, city, district, so the declaration order here is not the output
 * order.
 */
package app.core;

public class AddressInfo {

    private String street;
    private String zip;
    private String city;
    private String district;
    private String country;

    public String getCountry(){
        return country;
    }

    public AddressInfo setCountry(final String country){
        this.country = country;
        return this;
    }

    public String getStreet(){
        return street;
    }

    public AddressInfo setStreet(final String street){
        this.street = street;
        return this;
    }

    public String getZip(){
        return zip;
    }

    public AddressInfo setZip(final String zip){
        this.zip = zip;
        return this;
    }

    public String getCity(){
        return city;
    }

    public AddressInfo setCity(final String city){
        this.city = city;
        return this;
    }

    public String getDistrict(){
        return district;
    }

    public AddressInfo setDistrict(final String district){
        this.district = district;
        return this;
    }
}
