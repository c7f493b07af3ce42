/*
 * Mutable record with fluent setters whose fields are reached under several names. getLastName,
 * getDisplayName and getBarcode all read lastName; getPassengerId, getAccountId and getId read
 * passengerId; getLoyaltyPoints, getLevel and getOrderId read loyaltyPoints. getRevisionId is the
 * only accessor that does more than touch a field: it asks the shared store's load counter for the
 * status recorded under this row's id and returns that status's owner id.
 */
package app.core;

public class Passenger {
    private Long passengerId;
    private String firstName;
    private Integer age;
    private String lastName;
    private String nationality;
    private String passportNumber;
    private String email;
    private boolean frequentFlyer;
    private String phone;
    /**
     * loyaltyPoints is primitive, so it reads 0 until set and is never null, unlike the boxed
     * passengerId and age.
     */
    private long loyaltyPoints;

    public String getLastName() {
        return this.lastName;
    }

    public Passenger setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public Long getPassengerId() {
        return this.passengerId;
    }

    public Passenger setPassengerId(Long passengerId) {
        this.passengerId = passengerId;
        return this;
    }

    public Integer getAge() {
        return this.age;
    }

    public Passenger setAge(Integer age) {
        this.age = age;
        return this;
    }

    public long getLoyaltyPoints() {
        return this.loyaltyPoints;
    }

    public Passenger setLoyaltyPoints(long loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
        return this;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public Passenger setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getPassportNumber() {
        return this.passportNumber;
    }

    public Passenger setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
        return this;
    }

    public String getPhone() {
        return this.phone;
    }

    public Passenger setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return this.email;
    }

    public Passenger setEmail(String email) {
        this.email = email;
        return this;
    }

    public boolean isFrequentFlyer() {
        return this.frequentFlyer;
    }

    public Passenger setFrequentFlyer(boolean frequentFlyer) {
        this.frequentFlyer = frequentFlyer;
        return this;
    }

    public String getNationality() {
        return this.nationality;
    }

    public Passenger setNationality(String nationality) {
        this.nationality = nationality;
        return this;
    }

    /**
     * joinedMillis has no other name; it is read and written only through its own accessors.
     */
    private Long joinedMillis;

    // EntityMapper's names for these fields.

    /** BARCODE: the package's barcode, which its callers keep as the last name. */
    public String getDisplayName() {
        return lastName;
    }

    public Passenger setDisplayName(String value) {
        this.lastName = value;
        return this;
    }

    /**
     * getVerified returns frequentFlyer, a primitive that defaults to false.
     */
    public boolean getVerified() {
        return frequentFlyer;
    }

    public Passenger setVerified(boolean value) {
        this.frequentFlyer = value;
        return this;
    }

    public Long getLevel() {
        // Boxes loyaltyPoints, so the result is never null.
        return Long.valueOf(loyaltyPoints);
    }

    public Passenger setLevel(Long value) {
        // A null level is stored as 0, so setLevel(null) followed by getLevel() yields 0L, not
        // null.
        this.loyaltyPoints = value == null ? 0L : value.longValue();
        return this;
    }

    /** The package row's key (PACKAGES._id). */
    public Long getAccountId() {
        return passengerId;
    }

    public Passenger setAccountId(Long value) {
        this.passengerId = value;
        return this;
    }

    /**
     * Boxes a primitive id into passengerId: setId(7) makes getAccountId() and getId() return 7L.
     */
    public Passenger setId(long id) {
        return setAccountId(Long.valueOf(id));
    }

    public String getHandle() {
        // Handle aliases firstName.
        return firstName;
    }

    public Passenger setHandle(String value) {
        this.firstName = value;
        return this;
    }

    public String getTimezone() {
        // Timezone aliases nationality, stored as free text.
        return nationality;
    }

    public Passenger setTimezone(String value) {
        this.nationality = value;
        return this;
    }

    /**
     * getStatus returns age, the Integer field, which is null until set.
     */
    public Integer getStatus() {
        return age;
    }

    public Passenger setStatus(Integer value) {
        this.age = value;
        return this;
    }

    /**
     * Locale reads the same string as passportNumber.
     */
    public String getLocale() {
        return passportNumber;
    }

    public Passenger setLocale(String value) {
        this.passportNumber = value;
        return this;
    }

    public Long getJoinedMillis() {
        return joinedMillis;
    }

    public Passenger setJoinedMillis(Long value) {
        this.joinedMillis = value;
        return this;
    }

    /** The package row's key, as setId stores it (Session3's name). */
    public Long getId() {
        return getAccountId();
    }

    // StopDetailsPresenter2's names for the package, as StopDetailsPresenter3's createPackageItem
    // reads it: order id (loyalty points), barcode (last name), description (phone).
    public long getOrderId() {
        return getLoyaltyPoints();
    }

    public String getBarcode() {
        return getLastName();
    }

    /**
     * Reads phone, which setPhone writes.
     */
    public String getDescription() {
        return getPhone();
    }

    /**
     * DeleteJob's name: the order status the package is counted in, the ORDER_STATUS_ID of its
     * package status; null when the package has no status.
     */
    public Long getRevisionId() {
        // getAccountId() is unboxed here, so calling this before any id is set throws
        // NullPointerException; the store lookup also runs on every call.
        Subscription3 status = StoreHolder2.Instance.getStore().getLoadCounter()
                .findStatusByPackageId(getAccountId().longValue());
        // When no status is found, the result is null rather than an exception.
        return status == null ? null : status.getOwnerId();
    }
}
