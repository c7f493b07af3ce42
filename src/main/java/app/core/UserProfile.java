/*
 * Mutable profile record with chained setters and a shallow copy. Several getters are aliases over
 * the same fields: getUnitId reads country, getUserId reads city, and getTourId, getDriverId and
 * getDriverCode all read nickname, so a single setter changes every alias of its field.
 */
package app.core;

public class UserProfile implements Cloneable {

    private String externalId;
    private String displayName;
    private String nickname;
    private boolean active;
    private String address;
    private String phone;
    private String email;
    private String webSite;
    /**
     * Boxed, so an age that was never set stays null, and code that unboxes it has to check for
     * null first.
     */
    private Integer age;
    private String avatarUrl;
    private String country;
    private String city;
    private String zipCode;
    /**
     * Latitude and longitude are boxed Doubles and stay null until set, whereas the boolean flags
     * default to false.
     */
    private Double latitude;
    private Double longitude;
    private boolean subscribed;
    private boolean verified;
    private boolean optedIn;
    /**
     * The three DateTime fields are stored by reference, and copy shares them with the original.
     */
    private DateTime shippingAddress;
    private DateTime paymentMethod;
    private DateTime settings;

    @Override
    protected Object clone() {
        // Delegates to copy, so clone and copy return the same kind of shallow copy.
        return copy();
    }

    public Integer getAge() {
        return age;
    }

    /**
     * Accepts null, which clears the age.
     */
    public UserProfile setAge(Integer age) {
        this.age = age;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public UserProfile setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean isOptedIn() {
        return optedIn;
    }

    public UserProfile setOptedIn(boolean optedin) {
        this.optedIn = optedin;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public UserProfile setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public DateTime getShippingAddress() {
        return shippingAddress;
    }

    public UserProfile setShippingAddress(DateTime shippingAddress) {
        this.shippingAddress = shippingAddress;
        return this;
    }

    public String getZipCode() {
        return zipCode;
    }

    public UserProfile setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public DateTime getSettings() {
        return settings;
    }

    public UserProfile setSettings(DateTime settings) {
        this.settings = settings;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public UserProfile setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCity() {
        return city;
    }

    public UserProfile setCity(String city) {
        this.city = city;
        return this;
    }

    public DateTime getPaymentMethod() {
        return paymentMethod;
    }

    public UserProfile setPaymentMethod(DateTime paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public UserProfile setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public UserProfile setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserProfile setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public UserProfile setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserProfile setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getWebSite() {
        return webSite;
    }

    public UserProfile setWebSite(String webSite) {
        this.webSite = webSite;
        return this;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public UserProfile setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public UserProfile setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public UserProfile setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public boolean isVerified() {
        return verified;
    }

    public UserProfile setVerified(boolean verified) {
        this.verified = verified;
        return this;
    }

    public String getExternalId() {
        return externalId;
    }

    public UserProfile setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    /**
     * super.clone copies each field value, so Strings, boxed numbers and DateTime objects are
     * shared with the original rather than duplicated. UserProfile implements Cloneable, so
     * Object.clone does not throw CloneNotSupportedException, and the null kept for the catch is
     * not what gets returned.
     */
    protected UserProfile copy() {
        UserProfile profile = null;
        try {
            profile = (UserProfile) super.clone();
        }
        catch (CloneNotSupportedException e) {
            // ignore
        }
        return profile;
    }

    /**
     * The session's org unit id (ORG_UNIT_ID, which SessionInfoStore keeps as the country), as the
     * BEND telegram names it.
     */
    public String getUnitId() {
        // There is no field of its own, so setCountry is the only way to change this value.
        return getCountry();
    }

    /**
     * The stop detail screen's names for the session values it hands the feature screens, as the
     * swap body screen hands them (city first, nickname as the title).
     */
    public String getUserId() {
        return getCity();
    }

    /**
     * Same field as getDriverId and getDriverCode, so changing the nickname changes all three.
     */
    public String getTourId() {
        return getNickname();
    }

    /** The telegram exporters' name for the driver: the user name the driver logs in with (USER_NAME). */
    public String getDriverId() {
        return getNickname();
    }

    /** The tour telegram's name for the driver (see getDriverId). */
    public String getDriverCode() {
        return getNickname();
    }
}
