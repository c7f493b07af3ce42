package app.core;

/**
 * A row of STOP, read and written by StopDao.
 */
public class ScheduledTask {

    private Long id;
    private String cadisId;
    private Integer sequence;
    private int changeIndicator;
    private boolean parked;
    private Integer type;
    private Integer content;
    private String dayOfExecutionString;
    private String startTimeString;
    private String endTimeString;
    private String name;
    private String street;
    private String street2;
    private String zip;
    private String city;
    private String countryCode;
    private String phone;
    private String contactPerson;
    private Double latitude;
    private Double longitude;
    private long containerId;

    public ScheduledTask() {
    }

    public ScheduledTask(Long id) {
        this.id = id;
    }

    public ScheduledTask(Long id, String cadisId, Integer sequence, int changeIndicator, boolean parked, Integer type, Integer content, String dayOfExecutionString, String startTimeString, String endTimeString, String name, String street, String street2, String zip, String city, String countryCode, String phone, String contactPerson, Double latitude, Double longitude, long containerId) {
        this.id = id;
        this.cadisId = cadisId;
        this.sequence = sequence;
        this.changeIndicator = changeIndicator;
        this.parked = parked;
        this.type = type;
        this.content = content;
        this.dayOfExecutionString = dayOfExecutionString;
        this.startTimeString = startTimeString;
        this.endTimeString = endTimeString;
        this.name = name;
        this.street = street;
        this.street2 = street2;
        this.zip = zip;
        this.city = city;
        this.countryCode = countryCode;
        this.phone = phone;
        this.contactPerson = contactPerson;
        this.latitude = latitude;
        this.longitude = longitude;
        this.containerId = containerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCadisId() {
        return cadisId;
    }

    public void setCadisId(String cadisId) {
        this.cadisId = cadisId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public int getChangeIndicator() {
        return changeIndicator;
    }

    public void setChangeIndicator(int changeIndicator) {
        this.changeIndicator = changeIndicator;
    }

    public boolean isParked() {
        return parked;
    }

    public void setParked(boolean parked) {
        this.parked = parked;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getContent() {
        return content;
    }

    public void setContent(Integer content) {
        this.content = content;
    }

    public String getDayOfExecutionString() {
        return dayOfExecutionString;
    }

    public void setDayOfExecutionString(String dayOfExecutionString) {
        this.dayOfExecutionString = dayOfExecutionString;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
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

    public long getContainerId() {
        return containerId;
    }

    public void setContainerId(long containerId) {
        this.containerId = containerId;
    }
}
