package app.core;

/**
 * The stop details' names for the swap body address that FeatureFactory.createIntent hands to the
 * swap body screens, filled from the stop's address and the last position: the stop's code is the
 * second street line, its region the zip, its country the country code, and the position the
 * coordinates.
 */
public class IntentParams extends app.core.swapbody.Address {

    public IntentParams setLongitude(String street2) {
        setStreet2(street2);
        return this;
    }

    public IntentParams setLatitude(String city) {
        setCity(city);
        return this;
    }

    @Override
    public IntentParams setAddress(String street) {
        setStreet(street);
        return this;
    }

    public IntentParams setPostalCode(String countryCode) {
        setCountryCode(countryCode);
        return this;
    }

    @Override
    public IntentParams setPhone(String phone) {
        super.setPhone(phone);
        return this;
    }

    /** Here the stop's region: it goes to the zip, not to the e-mail. */
    @Override
    public IntentParams setEmail(String zip) {
        setZip(zip);
        return this;
    }

    public IntentParams setCode(Double latitude) {
        setLatitude(latitude);
        return this;
    }

    public IntentParams setZone(Double longitude) {
        setLongitude(longitude);
        return this;
    }
}
