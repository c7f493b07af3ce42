package app.core;

/**
 * A row of SWAP_BODY, read and written by SwapBodyDao.
 */
public class SwapBodyEntity {

    private Long id;
    private String code;
    private int sortIndex;
    private String name;
    private Integer capacity;
    private int length;
    private String model;
    private String plate;
    private String address;
    private String city;
    private String postalCode;
    private String region;
    private String country;
    private String zone;
    private String contact;
    private String phone;
    private String email;
    private String website;
    private Double latitude;
    private Double longitude;
    private Long updatedAt;

    public SwapBodyEntity() {
    }

    public SwapBodyEntity(Long id) {
        this.id = id;
    }

    public SwapBodyEntity(Long id, String code, int sortIndex, String name, Integer capacity, int length, String model, String plate, String address, String city, String postalCode, String region, String country, String zone, String contact, String phone, String email, String website, Double latitude, Double longitude, Long updatedAt) {
        this.id = id;
        this.code = code;
        this.sortIndex = sortIndex;
        this.name = name;
        this.capacity = capacity;
        this.length = length;
        this.model = model;
        this.plate = plate;
        this.address = address;
        this.city = city;
        this.postalCode = postalCode;
        this.region = region;
        this.country = country;
        this.zone = zone;
        this.contact = contact;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.latitude = latitude;
        this.longitude = longitude;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
