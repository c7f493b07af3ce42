package app.core;

/**
 * A row of ORDERS, read and written by OrderDao. copyTicket() gives a shallow copy.
 */
public class Order implements Cloneable {

    private Long ticketId;
    private String title;
    private long startMillis;
    private int priority;
    private boolean active;
    private Integer seatCount;
    private String firstName;
    private String routeKey;
    private String locationKey;
    private String originKey;
    private String returnKey;
    private String backupKey;
    private Integer retryCount;
    private String note;
    private String summary;
    private String detail;
    private String remark;
    private String reference;
    private String source;
    private String target;
    private String nickname;
    private String preferredName;
    private String fallbackName;
    private String legalName;
    private String shortName;
    private Integer maxCount;
    private String category;
    private String subcategory;
    private Integer minCount;
    private String holder;
    private String issuer;
    private String host;
    private String realm;
    private String zone;
    private String region;
    private Integer rank;
    private String tag;
    private Double latitude;
    private Double width;
    private Double height;
    private String colorCode;
    private String colorName;
    private String iconName;
    private String versandSpedName;
    private String avatarUrl;
    private String bannerUrl;
    private String thumbUrl;
    private String coverUrl;
    private String logoUrl;
    private String badgeText;
    private String hint;
    private String caption;
    private String placeholder;
    private String tooltipLabel;
    private String tooltip;
    private String footer;
    private String header;
    private String subtitleText;
    private Integer pageNumber;
    private Integer pageSize;
    private String emailAddress;
    private String phoneNumber;
    private String faxNumber;
    private String mobileNumber;
    private String websiteUrl;
    private String postalCode;
    private String countryCode;
    private String stateName;
    private String cityName;
    private String streetName;
    private String districtName;
    private String buildingName;
    private String floorLabel;
    private String roomLabel;
    private String deskLabel;
    private String teamName;
    private String groupName;
    private String departmentName;
    private String companyName;
    private String brandName;
    private String vendorName;
    private String supplierName;
    private String customerName;
    private String accountName;
    private boolean archived;

    public Order() {
    }

    public Order(Long ticketId, String title, long startMillis, int priority, boolean active, Integer seatCount, String firstName, String routeKey, String locationKey, String originKey, String returnKey, String backupKey, Integer retryCount, String note, String summary, String detail, String remark, String reference, String source, String target, String nickname, String preferredName, String fallbackName, String legalName, String shortName, Integer maxCount, String category, String subcategory, Integer minCount, String holder, String issuer, String host, String realm, String zone, String region, Integer rank, String tag, Double latitude, Double width, Double height, String colorCode, String colorName, String iconName, String versandSpedName, String avatarUrl, String bannerUrl, String thumbUrl, String coverUrl, String logoUrl, String badgeText, String hint, String caption, String placeholder, String tooltipLabel, String tooltip, String footer, String header, String subtitleText, Integer pageNumber, Integer pageSize, String emailAddress, String phoneNumber, String faxNumber, String mobileNumber, String websiteUrl, String postalCode, String countryCode, String stateName, String cityName, String streetName, String districtName, String buildingName, String floorLabel, String roomLabel, String deskLabel, String teamName, String groupName, String departmentName, String companyName, String brandName, String vendorName, String supplierName, String customerName, String accountName, boolean archived) {
        this.ticketId = ticketId;
        this.title = title;
        this.startMillis = startMillis;
        this.priority = priority;
        this.active = active;
        this.seatCount = seatCount;
        this.firstName = firstName;
        this.routeKey = routeKey;
        this.locationKey = locationKey;
        this.originKey = originKey;
        this.returnKey = returnKey;
        this.backupKey = backupKey;
        this.retryCount = retryCount;
        this.note = note;
        this.summary = summary;
        this.detail = detail;
        this.remark = remark;
        this.reference = reference;
        this.source = source;
        this.target = target;
        this.nickname = nickname;
        this.preferredName = preferredName;
        this.fallbackName = fallbackName;
        this.legalName = legalName;
        this.shortName = shortName;
        this.maxCount = maxCount;
        this.category = category;
        this.subcategory = subcategory;
        this.minCount = minCount;
        this.holder = holder;
        this.issuer = issuer;
        this.host = host;
        this.realm = realm;
        this.zone = zone;
        this.region = region;
        this.rank = rank;
        this.tag = tag;
        this.latitude = latitude;
        this.width = width;
        this.height = height;
        this.colorCode = colorCode;
        this.colorName = colorName;
        this.iconName = iconName;
        this.versandSpedName = versandSpedName;
        this.avatarUrl = avatarUrl;
        this.bannerUrl = bannerUrl;
        this.thumbUrl = thumbUrl;
        this.coverUrl = coverUrl;
        this.logoUrl = logoUrl;
        this.badgeText = badgeText;
        this.hint = hint;
        this.caption = caption;
        this.placeholder = placeholder;
        this.tooltipLabel = tooltipLabel;
        this.tooltip = tooltip;
        this.footer = footer;
        this.header = header;
        this.subtitleText = subtitleText;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.emailAddress = emailAddress;
        this.phoneNumber = phoneNumber;
        this.faxNumber = faxNumber;
        this.mobileNumber = mobileNumber;
        this.websiteUrl = websiteUrl;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.stateName = stateName;
        this.cityName = cityName;
        this.streetName = streetName;
        this.districtName = districtName;
        this.buildingName = buildingName;
        this.floorLabel = floorLabel;
        this.roomLabel = roomLabel;
        this.deskLabel = deskLabel;
        this.teamName = teamName;
        this.groupName = groupName;
        this.departmentName = departmentName;
        this.companyName = companyName;
        this.brandName = brandName;
        this.vendorName = vendorName;
        this.supplierName = supplierName;
        this.customerName = customerName;
        this.accountName = accountName;
        this.archived = archived;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getRouteKey() {
        return routeKey;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public String getOriginKey() {
        return originKey;
    }

    public void setOriginKey(String originKey) {
        this.originKey = originKey;
    }

    public String getReturnKey() {
        return returnKey;
    }

    public void setReturnKey(String returnKey) {
        this.returnKey = returnKey;
    }

    public String getBackupKey() {
        return backupKey;
    }

    public void setBackupKey(String backupKey) {
        this.backupKey = backupKey;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPreferredName() {
        return preferredName;
    }

    public void setPreferredName(String preferredName) {
        this.preferredName = preferredName;
    }

    public String getFallbackName() {
        return fallbackName;
    }

    public void setFallbackName(String fallbackName) {
        this.fallbackName = fallbackName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public Integer getMinCount() {
        return minCount;
    }

    public void setMinCount(Integer minCount) {
        this.minCount = minCount;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getVersandSpedName() {
        return versandSpedName;
    }

    public void setVersandSpedName(String versandSpedName) {
        this.versandSpedName = versandSpedName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getTooltipLabel() {
        return tooltipLabel;
    }

    public void setTooltipLabel(String tooltipLabel) {
        this.tooltipLabel = tooltipLabel;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getFloorLabel() {
        return floorLabel;
    }

    public void setFloorLabel(String floorLabel) {
        this.floorLabel = floorLabel;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }

    public String getDeskLabel() {
        return deskLabel;
    }

    public void setDeskLabel(String deskLabel) {
        this.deskLabel = deskLabel;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean getArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public Order copyTicket() {
        try {
            return (Order) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }

    /**
     * The name the order is picked by: the preferred one, or the fallback where it has none.
     */
    public String pickName() {
        return preferredName != null ? preferredName : fallbackName;
    }

    // EntityMapper names (toOrder/toMediaItem): second accessors on the fields they stand for.

    public Long getExternalId() {
        return ticketId;
    }

    public void setExternalId(Long value) {
        this.ticketId = value;
    }

    public long getStops() {
        return startMillis;
    }

    public void setStops(long value) {
        this.startMillis = value;
    }

    public boolean getCheckedIn() {
        return active;
    }

    public void setCheckedIn(boolean value) {
        this.active = value;
    }

    public Integer getPassengers() {
        return seatCount;
    }

    public void setPassengers(Integer value) {
        this.seatCount = value;
    }

    public String getCode() {
        return title;
    }

    public void setCode(String value) {
        this.title = value;
    }

    public DateValue getStatus() {
        return routeKey == null ? null : DateValue.parse(routeKey);
    }

    public void setStatus(DateValue value) {
        this.routeKey = value == null ? null : value.toString();
    }

    public LocalDateTimeValue getDepartureTime() {
        return locationKey == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(locationKey));
    }

    public void setDepartureTime(LocalDateTimeValue value) {
        this.locationKey = value == null ? null : value.toString();
    }

    public LocalDateTimeValue getArrivalTime() {
        return originKey == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(originKey));
    }

    public void setArrivalTime(LocalDateTimeValue value) {
        this.originKey = value == null ? null : value.toString();
    }

    public LocalDateTimeValue getScheduledDeparture() {
        return returnKey == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(returnKey));
    }

    public void setScheduledDeparture(LocalDateTimeValue value) {
        this.returnKey = value == null ? null : value.toString();
    }

    public LocalDateTimeValue getScheduledArrival() {
        return backupKey == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(backupKey));
    }

    public void setScheduledArrival(LocalDateTimeValue value) {
        this.backupKey = value == null ? null : value.toString();
    }

    public Integer getCount() {
        return retryCount;
    }

    public void setCount(Integer value) {
        this.retryCount = value;
    }

    public Integer getSeatNumber() {
        return maxCount;
    }

    public void setSeatNumber(Integer value) {
        this.maxCount = value;
    }

    public Integer getSequence() {
        return minCount;
    }

    public void setSequence(Integer value) {
        this.minCount = value;
    }

    public Integer getBaggageAllowance() {
        return rank;
    }

    public void setBaggageAllowance(Integer value) {
        this.rank = value;
    }

    public Integer getBoardingGroup() {
        return pageNumber;
    }

    public void setBoardingGroup(Integer value) {
        this.pageNumber = value;
    }

    public Integer getDistance() {
        return pageSize;
    }

    public void setDistance(Integer value) {
        this.pageSize = value;
    }

    public Double getPrice() {
        return latitude;
    }

    public void setPrice(Double value) {
        this.latitude = value;
    }

    public Double getTaxAmount() {
        return width;
    }

    public void setTaxAmount(Double value) {
        this.width = value;
    }

    public Double getTotalAmount() {
        return height;
    }

    public void setTotalAmount(Double value) {
        this.height = value;
    }

    public String getDuration() {
        return firstName;
    }

    public void setDuration(String value) {
        this.firstName = value;
    }

    public String getVersion() {
        return note;
    }

    public void setVersion(String value) {
        this.note = value;
    }

    public String getLanguage() {
        return summary;
    }

    public void setLanguage(String value) {
        this.summary = value;
    }

    public String getNotes() {
        return detail;
    }

    public void setNotes(String value) {
        this.detail = value;
    }

    public String getBarcode() {
        return remark;
    }

    public void setBarcode(String value) {
        this.remark = value;
    }

    public String getOriginCode() {
        return reference;
    }

    public void setOriginCode(String value) {
        this.reference = value;
    }

    public String getCreatedDate() {
        return target;
    }

    public void setCreatedDate(String value) {
        this.target = value;
    }

    public String getFlightNumber() {
        return nickname;
    }

    public void setFlightNumber(String value) {
        this.nickname = value;
    }

    public String getDestinationCode() {
        return preferredName;
    }

    public void setDestinationCode(String value) {
        this.preferredName = value;
    }

    public String getCarrier() {
        return fallbackName;
    }

    public void setCarrier(String value) {
        this.fallbackName = value;
    }

    public String getGate() {
        return legalName;
    }

    public void setGate(String value) {
        this.legalName = value;
    }

    public String getTerminal() {
        return shortName;
    }

    public void setTerminal(String value) {
        this.shortName = value;
    }

    public String getBookingReference() {
        return category;
    }

    public void setBookingReference(String value) {
        this.category = value;
    }

    public String getCurrency() {
        return subcategory;
    }

    public void setCurrency(String value) {
        this.subcategory = value;
    }

    public String getDiscount() {
        return holder;
    }

    public void setDiscount(String value) {
        this.holder = value;
    }

    public String getFareClass() {
        return issuer;
    }

    public void setFareClass(String value) {
        this.issuer = value;
    }

    public String getCabinClass() {
        return host;
    }

    public void setCabinClass(String value) {
        this.host = value;
    }

    public String getRefundable() {
        return realm;
    }

    public void setRefundable(String value) {
        this.realm = value;
    }

    public String getChangeable() {
        return zone;
    }

    public void setChangeable(String value) {
        this.zone = value;
    }

    public String getIssuedAt() {
        return tag;
    }

    public void setIssuedAt(String value) {
        this.tag = value;
    }

    public String getExpiresAt() {
        return colorCode;
    }

    public void setExpiresAt(String value) {
        this.colorCode = value;
    }

    public String getPassengerName() {
        return colorName;
    }

    public void setPassengerName(String value) {
        this.colorName = value;
    }

    public String getPassengerEmail() {
        return iconName;
    }

    public void setPassengerEmail(String value) {
        this.iconName = value;
    }

    public String getPassengerPhone() {
        return versandSpedName;
    }

    public void setPassengerPhone(String value) {
        this.versandSpedName = value;
    }

    public String getDocumentNumber() {
        return avatarUrl;
    }

    public void setDocumentNumber(String value) {
        this.avatarUrl = value;
    }

    public String getNationality() {
        return bannerUrl;
    }

    public void setNationality(String value) {
        this.bannerUrl = value;
    }

    public String getBirthDate() {
        return thumbUrl;
    }

    public void setBirthDate(String value) {
        this.thumbUrl = value;
    }

    public String getGender() {
        return coverUrl;
    }

    public void setGender(String value) {
        this.coverUrl = value;
    }

    public String getLoyaltyNumber() {
        return logoUrl;
    }

    public void setLoyaltyNumber(String value) {
        this.logoUrl = value;
    }

    public String getMealPreference() {
        return badgeText;
    }

    public void setMealPreference(String value) {
        this.badgeText = value;
    }

    public String getSpecialRequest() {
        return hint;
    }

    public void setSpecialRequest(String value) {
        this.hint = value;
    }

    public String getBoardingTime() {
        return caption;
    }

    public void setBoardingTime(String value) {
        this.caption = value;
    }

    public String getRemarks() {
        return placeholder;
    }

    public void setRemarks(String value) {
        this.placeholder = value;
    }

    public String getChannel() {
        return tooltipLabel;
    }

    public void setChannel(String value) {
        this.tooltipLabel = value;
    }

    public String getAgentId() {
        return tooltip;
    }

    public void setAgentId(String value) {
        this.tooltip = value;
    }

    public String getPaymentMethod() {
        return footer;
    }

    public void setPaymentMethod(String value) {
        this.footer = value;
    }

    public String getPaymentStatus() {
        return header;
    }

    public void setPaymentStatus(String value) {
        this.header = value;
    }

    public String getBaseFare() {
        return subtitleText;
    }

    public void setBaseFare(String value) {
        this.subtitleText = value;
    }

    public String getSurcharge() {
        return emailAddress;
    }

    public void setSurcharge(String value) {
        this.emailAddress = value;
    }

    public String getServiceFee() {
        return phoneNumber;
    }

    public void setServiceFee(String value) {
        this.phoneNumber = value;
    }

    public String getInsurance() {
        return faxNumber;
    }

    public void setInsurance(String value) {
        this.faxNumber = value;
    }

    public String getAircraft() {
        return mobileNumber;
    }

    public void setAircraft(String value) {
        this.mobileNumber = value;
    }

    public String getOperatedBy() {
        return websiteUrl;
    }

    public void setOperatedBy(String value) {
        this.websiteUrl = value;
    }

    public String getCodeShare() {
        return postalCode;
    }

    public void setCodeShare(String value) {
        this.postalCode = value;
    }

    public String getOriginCity() {
        return countryCode;
    }

    public void setOriginCity(String value) {
        this.countryCode = value;
    }

    public String getDestinationCity() {
        return stateName;
    }

    public void setDestinationCity(String value) {
        this.stateName = value;
    }

    public String getOriginTerminal() {
        return cityName;
    }

    public void setOriginTerminal(String value) {
        this.cityName = value;
    }

    public String getDestinationTerminal() {
        return streetName;
    }

    public void setDestinationTerminal(String value) {
        this.streetName = value;
    }

    public String getActualDeparture() {
        return districtName;
    }

    public void setActualDeparture(String value) {
        this.districtName = value;
    }

    public String getActualArrival() {
        return buildingName;
    }

    public void setActualArrival(String value) {
        this.buildingName = value;
    }

    public String getDelayed() {
        return floorLabel;
    }

    public void setDelayed(String value) {
        this.floorLabel = value;
    }

    public String getCancelled() {
        return roomLabel;
    }

    public void setCancelled(String value) {
        this.roomLabel = value;
    }

    public String getCancelReason() {
        return deskLabel;
    }

    public void setCancelReason(String value) {
        this.deskLabel = value;
    }

    public String getUpdatedDate() {
        return teamName;
    }

    public void setUpdatedDate(String value) {
        this.teamName = value;
    }

    public String getCustomerId() {
        return groupName;
    }

    public void setCustomerId(String value) {
        this.groupName = value;
    }

    public String getTags() {
        return departmentName;
    }

    public void setTags(String value) {
        this.departmentName = value;
    }

    public String getSynced() {
        return companyName;
    }

    public void setSynced(String value) {
        this.companyName = value;
    }

    public String getQrCode() {
        return brandName;
    }

    public void setQrCode(String value) {
        this.brandName = value;
    }

    public String getDocumentUrl() {
        return vendorName;
    }

    public void setDocumentUrl(String value) {
        this.vendorName = value;
    }

    public String getTimezone() {
        return supplierName;
    }

    public void setTimezone(String value) {
        this.supplierName = value;
    }

    public String getSegment() {
        return customerName;
    }

    public void setSegment(String value) {
        this.customerName = value;
    }

    public String getLeg() {
        return accountName;
    }

    public void setLeg(String value) {
        this.accountName = value;
    }
    // end of EntityMapper names

    // The stop builder's names for the order's time window values (StopProcessor).

    public LocalDateTimeValue getLocationRef() {
        return getDepartureTime();
    }

    public LocalDateTimeValue getOriginRef() {
        return getArrivalTime();
    }

    public LocalDateTimeValue getReturnRef() {
        return getScheduledDeparture();
    }

    public LocalDateTimeValue getBackupRef() {
        return getScheduledArrival();
    }
}
