/*
 * Mutable record with chainable setters whose fields are read and written under several names:
 * beside its own getter and setter, most fields have alias accessors for other callers, so a value
 * written through any name is what every other name for that field returns. A few aliases derive a
 * value instead of passing it through: getPlayCount hides counts that are not positive, getSlot
 * and getOrderType turn a missing type into 0 or null, and getDisplayName picks quality or falls
 * back to size. copy and clone give a shallow copy. hasDuplicate and isLinkedTo, the latter also
 * reached as hasFlag and hasFeature, query the store held by StoreHolder2 by rowId, and isLinkedTo
 * blocks until its receipt stream completes.
 */
package app.core;

public class MediaItem implements Cloneable {
    /**
     * Read by getPriority, getBitrate and getSeatNumber and written by their setters, so
     * setBitrate(3) makes getPriority() return 3; the bitrate field below is left untouched by all
     * of them.
     */
    private Integer priority;
    /**
     * Reached only through getBaggageAllowance and setBaggageAllowance; getBitrate and setBitrate
     * use priority instead.
     */
    private Integer bitrate;
    /**
     * Also written by setOriginCode and setWatermarkText and read by getOriginCode.
     */
    private String mood;
    /**
     * Shared with getCreatedDate and setCreatedDate.
     */
    private String seasonNo;
    /**
     * Shared with getFlightNumber and setFlightNumber, and read by getPriorityCode.
     */
    private String season;
    /**
     * Shared with getDestinationCode and setDestinationCode.
     */
    private String publisher;
    /**
     * Shared with getCarrier and setCarrier.
     */
    private String homepage;
    /**
     * Shared with getGate and setGate, and read by getNotification.
     */
    private String keywords;
    /**
     * Shared with getTerminal and setTerminal.
     */
    private String episode;
    /**
     * Shared with getBookingReference and setBookingReference.
     */
    private String tagline;
    /**
     * Shared with getTotalAmount and setTotalAmount.
     */
    private Double score;
    /**
     * Shared with getPrice and setPrice.
     */
    private Double ratio;
    /**
     * Shared with getTaxAmount and setTaxAmount.
     */
    private Double rating;
    /**
     * Stored as given by setPlayCount or setSequence; getPlayCount and getValue filter it, while
     * getSequence returns it raw.
     */
    private Integer playCount;
    /**
     * Shared with getCurrency and setCurrency.
     */
    private String watermark;
    /**
     * Written by setDescription, setDiscount, setDisplayCode and setTrackNoText, the last call
     * winning; read by getDescription and getDiscount.
     */
    private String description;
    /**
     * Shared with getFareClass and setFareClass.
     */
    private String format;
    /**
     * Shared with getCabinClass and setCabinClass, and read by getDeliveryDepot.
     */
    private String thumbUrl;
    /**
     * Shared with getRefundable and setRefundable, and read by getType.
     */
    private String isbn;
    /**
     * Shared with getChangeable and setChangeable.
     */
    private String credits;
    /**
     * Shared with getIssuedAt and setIssuedAt.
     */
    private String title;
    private String notes;
    /**
     * Shared with getExpiresAt and setExpiresAt.
     */
    private String summary;
    /**
     * Shared with getPassengerName and setPassengerName.
     */
    private String remark;
    private String source;
    /**
     * Shared with getPassengerEmail and setPassengerEmail.
     */
    private String slug;
    /**
     * Primitive int, so it reads 0 until set; setSyncState writes it as well.
     */
    private int position;
    /**
     * Shared with getPassengerPhone and setPassengerPhone.
     */
    private String composer;
    /**
     * Written by setCacheKey, setDocumentNumber, setAssetKey and setSourceUrlAlt; read by
     * getCacheKey, getDocumentNumber and getConsignee.
     */
    private String cacheKey;
    /**
     * Has no setMeta: it is written by setExtraMeta and setLeg, and read by getMeta, getLeg and
     * getStatusText.
     */
    private String meta;
    /**
     * Primitive, false until set; shared with getArchived and setArchived.
     */
    private boolean cached;
    /**
     * Shared with getSegment and setSegment, and read by getStatusReason.
     */
    private String assetId;
    /**
     * Shared with getTimezone and setTimezone, and read by getStatusCode.
     */
    private String extra;
    /**
     * Shared with getLoyaltyNumber and setLoyaltyNumber, and also written by setPosterUrl.
     */
    private String downloadUrl;
    /**
     * Shared with getMealPreference and setMealPreference.
     */
    private String fileName;
    private String duration;
    /**
     * Shared with getSpecialRequest and setSpecialRequest.
     */
    private String encoding;
    /**
     * Shared with getBoardingTime and setBoardingTime.
     */
    private String altTitle;
    /**
     * Shared with getRemarks and setRemarks.
     */
    private String modifiedAt;
    /**
     * Shared with getChannel and setChannel, and read by getHeader.
     */
    private String mimeType;
    /**
     * Shared with getBoardingGroup and setBoardingGroup.
     */
    private Integer year;
    /**
     * Shared with getAgentId and setAgentId.
     */
    private String copyright;
    /**
     * Shared with getPaymentMethod and setPaymentMethod.
     */
    private String localPath;
    /**
     * Shared with getDistance and setDistance.
     */
    private Integer sortOrder;
    /**
     * Shared with getPaymentStatus and setPaymentStatus.
     */
    private String backdropUrl;
    /**
     * Shared with getBaseFare and setBaseFare.
     */
    private String studio;
    /**
     * Shared with getSurcharge and setSurcharge.
     */
    private String license;
    /**
     * Shared with getServiceFee and setServiceFee.
     */
    private String cachePath;
    /**
     * Shared with getInsurance and setInsurance.
     */
    private String artist;
    /**
     * Shared with getAircraft and setAircraft.
     */
    private String album;
    /**
     * Shared with getOperatedBy and setOperatedBy.
     */
    private String createdAt;
    /**
     * Shared with getCodeShare and setCodeShare.
     */
    private String genre;
    /**
     * Shared with getOriginCity and setOriginCity.
     */
    private String label;
    /**
     * Shared with getDestinationCity and setDestinationCity.
     */
    private String streamUrl;
    private String region;
    private String barcode;
    /**
     * Shared with getOriginTerminal and setOriginTerminal.
     */
    private String edition;
    /**
     * Written by setCategory, setDestinationTerminal, setCollection, setDisplayOrder and setInfo;
     * read by getCategory, getDestinationTerminal and getCategoryCode.
     */
    private String category;
    private String version;
    private String language;
    /**
     * Key for the store queries in hasDuplicate and isLinkedTo; also read as getExternalId, getId,
     * getSortIndex and getMediaId, and written by setRowId and setExternalId.
     */
    private Long rowId;
    /**
     * Read as getPath, getCode, getRouteId, getOrderNumber, getCadisId, getLocale and, through
     * getCode, getReference; written by setPath and setCode.
     */
    private String path;
    /**
     * Primitive, false until set; shared with getCheckedIn and setCheckedIn.
     */
    private boolean favorite;
    /**
     * Primitive long, 0 until set; read as getTimestamp, getStops, getStopKey, getRecordId and
     * getStopId, written by setTimestamp and setStops.
     */
    private long timestamp;
    /**
     * Written by setThumbnail, setDepartureTime and setStartDate; read by getThumbnail,
     * getDepartureTime and getDeliveryDate.
     */
    private LocalDateTimeValue thumbnail;
    /**
     * Boxed and possibly null: getRetries and getPassengers return it as is, getSlot and getState
     * give 0 for null, and getOrderType gives null for null or otherwise its decimal text.
     */
    private Integer retries;
    /**
     * Read also by getServiceType and getStatusTime.
     */
    private DateValue status;
    /**
     * Shared with getActualDeparture and setActualDeparture.
     */
    private String localFile;
    /**
     * Written by setBanner, setArrivalTime and setEndDate; read by getBanner, getArrivalTime and
     * getTimeFrom.
     */
    private LocalDateTimeValue banner;
    /**
     * Shared with getScheduledDeparture and setScheduledDeparture, and read by getTimeTo.
     */
    private LocalDateTimeValue poster;
    /**
     * Shared with getCount and setCount.
     */
    private Integer trackNo;
    /**
     * Shared with getScheduledArrival and setScheduledArrival.
     */
    private LocalDateTimeValue icon;
    /**
     * Shared with getActualArrival and setActualArrival, and read by getCity.
     */
    private String groupKey;
    /**
     * Shared with getDelayed and setDelayed, and read by getStreet.
     */
    private String owner;
    /**
     * Shared with getCancelled and setCancelled.
     */
    private String coverUrl;
    /**
     * Shared with getCancelReason and setCancelReason.
     */
    private String sourceUrl;
    /**
     * Written by setSortName, setUpdatedDate, setSortKey and setNote; read by getSortName,
     * getUpdatedDate and getNote.
     */
    private String sortName;
    /**
     * Shared with getCustomerId and setCustomerId.
     */
    private String subtitle;
    /**
     * Shared with getTags and setTags.
     */
    private String backdrop;
    /**
     * Shared with getSynced and setSynced; getDisplayName and getCustomerName return it when it is
     * not empty.
     */
    private String quality;
    /**
     * Shared with getQrCode and setQrCode.
     */
    private String checksum;
    /**
     * Shared with getDocumentUrl and setDocumentUrl.
     */
    private String lyrics;
    /**
     * Shared with getGender and setGender; the fallback of getDisplayName when quality is empty.
     */
    private String size;
    /**
     * Shared with getBirthDate and setBirthDate.
     */
    private String hash;
    /**
     * Shared with getNationality and setNationality.
     */
    private String notice;

    /**
     * Delegates to copy, so clone and copy return the same kind of shallow copy.
     */
    @Override
    public Object clone() {
        return copy();
    }

    public String getTitle() {
        return title;
    }

    public MediaItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getAlbum() {
        return album;
    }

    public MediaItem setAlbum(String album) {
        this.album = album;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public MediaItem setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getGenre() {
        return genre;
    }

    public MediaItem setGenre(String genre) {
        this.genre = genre;
        return this;
    }

    public String getComposer() {
        return composer;
    }

    public MediaItem setComposer(String composer) {
        this.composer = composer;
        return this;
    }

    public String getDuration() {
        return duration;
    }

    public MediaItem setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public String getPath() {
        return path;
    }

    public MediaItem setPath(String path) {
        this.path = path;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public MediaItem setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public MediaItem setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public MediaItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public MediaItem setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public String getLyrics() {
        return lyrics;
    }

    public MediaItem setLyrics(String lyrics) {
        this.lyrics = lyrics;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public MediaItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DateValue getStatus() {
        return status;
    }

    public MediaItem setStatus(DateValue status) {
        this.status = status;
        return this;
    }

    public LocalDateTimeValue getThumbnail() {
        return thumbnail;
    }

    public MediaItem setThumbnail(LocalDateTimeValue thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public LocalDateTimeValue getPoster() {
        return poster;
    }

    public MediaItem setPoster(LocalDateTimeValue poster) {
        this.poster = poster;
        return this;
    }

    public LocalDateTimeValue getIcon() {
        return icon;
    }

    public MediaItem setIcon(LocalDateTimeValue icon) {
        this.icon = icon;
        return this;
    }

    public LocalDateTimeValue getBanner() {
        return banner;
    }

    public MediaItem setBanner(LocalDateTimeValue banner) {
        this.banner = banner;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public MediaItem setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public MediaItem setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public MediaItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public MediaItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getCredits() {
        return credits;
    }

    public MediaItem setCredits(String credits) {
        this.credits = credits;
        return this;
    }

    public Double getRating() {
        return rating;
    }

    public MediaItem setRating(Double rating) {
        this.rating = rating;
        return this;
    }

    public String getAltTitle() {
        return altTitle;
    }

    public MediaItem setAltTitle(String altTitle) {
        this.altTitle = altTitle;
        return this;
    }

    public Integer getYear() {
        return year;
    }

    public MediaItem setYear(Integer year) {
        this.year = year;
        return this;
    }

    public String getCopyright() {
        return copyright;
    }

    public MediaItem setCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    public String getPublisher() {
        return publisher;
    }

    public MediaItem setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public MediaItem setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getIsbn() {
        return isbn;
    }

    public MediaItem setIsbn(String isbn) {
        this.isbn = isbn;
        return this;
    }

    public String getEdition() {
        return edition;
    }

    public MediaItem setEdition(String edition) {
        this.edition = edition;
        return this;
    }

    public Double getRatio() {
        return ratio;
    }

    public MediaItem setRatio(Double ratio) {
        this.ratio = ratio;
        return this;
    }

    public String getHomepage() {
        return homepage;
    }

    public MediaItem setHomepage(String homepage) {
        this.homepage = homepage;
        return this;
    }

    public Long getRowId() {
        return rowId;
    }

    public MediaItem setRowId(Long rowId) {
        this.rowId = rowId;
        return this;
    }

    public String getSource() {
        return source;
    }

    public MediaItem setSource(String source) {
        this.source = source;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public MediaItem setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public MediaItem setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public MediaItem setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getBarcode() {
        return barcode;
    }

    public MediaItem setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public MediaItem setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getStudio() {
        return studio;
    }

    public MediaItem setStudio(String studio) {
        this.studio = studio;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public MediaItem setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public MediaItem setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public Integer getPlayCount() {
        // Zero and negative counts read as absent: a stored -3 or 0 gives null, 4 gives 4, and
        // null stays null.
        if (playCount != null && playCount.intValue() > 0) {
            return playCount;
        }
        return null;
    }

    public MediaItem setPlayCount(Integer playCount) {
        this.playCount = playCount;
        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public MediaItem setTagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public MediaItem setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public Integer getTrackNo() {
        return trackNo;
    }

    public MediaItem setTrackNo(Integer trackNo) {
        this.trackNo = trackNo;
        return this;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public MediaItem setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public String getSortName() {
        return sortName;
    }

    public MediaItem setSortName(String sortName) {
        this.sortName = sortName;
        return this;
    }

    public String getSeason() {
        return season;
    }

    public MediaItem setSeason(String season) {
        this.season = season;
        return this;
    }

    public String getEpisode() {
        return episode;
    }

    public MediaItem setEpisode(String episode) {
        this.episode = episode;
        return this;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public MediaItem setSeasonNo(String seasonNo) {
        this.seasonNo = seasonNo;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public MediaItem setFormat(String format) {
        this.format = format;
        return this;
    }

    public String getEncoding() {
        return encoding;
    }

    public MediaItem setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public String getChecksum() {
        return checksum;
    }

    public MediaItem setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public String getHash() {
        return hash;
    }

    public MediaItem setHash(String hash) {
        this.hash = hash;
        return this;
    }

    /**
     * The tour import's name for the order's planned position (field 5, the priority, as the
     * loading import sets it): a stop built from the order is planned at it.
     */
    public Integer getBitrate() {
        return priority;
    }

    public MediaItem setBitrate(Integer bitrate) {
        // Overwrites priority, so the last of setPriority, setSeatNumber and setBitrate wins; e.g.
        // setPriority(1) then setBitrate(7) leaves getPriority() at 7.
        this.priority = bitrate;
        return this;
    }

    public String getSize() {
        return size;
    }

    public MediaItem setSize(String size) {
        this.size = size;
        return this;
    }

    public String getQuality() {
        return quality;
    }

    public MediaItem setQuality(String quality) {
        this.quality = quality;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public MediaItem setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getMeta() {
        return meta;
    }

    public MediaItem setExtraMeta(String extraMeta) {
        this.meta = extraMeta;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public MediaItem setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public MediaItem setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public MediaItem setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public MediaItem setGroupKey(String groupKey) {
        this.groupKey = groupKey;
        return this;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public MediaItem setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    public String getAssetId() {
        return assetId;
    }

    public MediaItem setAssetId(String assetId) {
        this.assetId = assetId;
        return this;
    }

    public String getLocalFile() {
        return localFile;
    }

    public MediaItem setLocalFile(String localFile) {
        this.localFile = localFile;
        return this;
    }

    public Integer getRetries() {
        return retries;
    }

    public MediaItem setRetries(Integer retries) {
        this.retries = retries;
        return this;
    }

    public String getCachePath() {
        return cachePath;
    }

    public MediaItem setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public MediaItem setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public MediaItem setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public MediaItem setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
        return this;
    }

    public String getWatermark() {
        return watermark;
    }

    public MediaItem setWatermark(String watermark) {
        this.watermark = watermark;
        return this;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public MediaItem setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    public Double getScore() {
        return score;
    }

    public MediaItem setScore(Double score) {
        this.score = score;
        return this;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public MediaItem setBackdrop(String backdrop) {
        this.backdrop = backdrop;
        return this;
    }

    public String getBackdropUrl() {
        return backdropUrl;
    }

    public MediaItem setBackdropUrl(String backdropUrl) {
        this.backdropUrl = backdropUrl;
        return this;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public MediaItem setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public String getLicense() {
        return license;
    }

    public MediaItem setLicense(String license) {
        this.license = license;
        return this;
    }

    /**
     * Asks the store's size repository to count records for data together with this item's rowId;
     * any count above zero means true, and zero means false.
     */
    public boolean hasDuplicate(String data) {
        return StoreHolder2.Instance.getStore()
            .getSizeRepositoryBase().countAttribute(data, rowId) > 0;
    }

    /**
     * Counts this item's receipts that EntryMatcher accepts and reports whether there is at least
     * one. The chain is filter, then reduce from seed 0 adding one per match, then a blocking
     * single with default 0, so the calling thread waits until the receipt stream completes.
     */
    public boolean isLinkedTo(String tag) {
        // rowId is unboxed here, so it must be set before the call; a null rowId throws
        // NullPointerException before any query runs.
        Observable receipts = StoreHolder2.Instance.getStore().getReportRepository()
            .observeReceipts(this.rowId.longValue());
        EntryMatcher matcher = new EntryMatcher(this, tag);
        Observable matching = Observable.create(new OnSubscribeFilter(receipts, matcher));
        Integer initialCount = 0;
        InternalObservableUtils.PlusOneFunc2 accumulator = InternalObservableUtils.COUNTER;
        // COUNTER adds one per element, so three matching receipts reduce 0 to 3; with no match
        // the seed 0 is still emitted on completion.
        Observable counted = Observable.create(new OnSubscribeReduceSeed(matching, initialCount, accumulator));
        BlockingObservable blockingCount = new BlockingObservable<>(counted);
        Integer defaultCount = 0;
        Observable countSource = blockingCount.o;
        UtilityFunctions.Identity countTerminal = UtilityFunctions.Identity.INSTANCE;
        Observable lastCount = Observable.create(new OnSubscribeMap(countSource, countTerminal));
        // The reduce emits exactly one count on completion, so the single step sees one value even
        // when no receipt matched.
        OperatorSingle countDefault = new OperatorSingle<>(defaultCount);
        // Waits for completion; an error from the receipt stream is rethrown from here instead of
        // being counted as zero.
        return ((Integer) blockingCount.blockForSingle(Observable.create(new OnSubscribeLift(lastCount.onSubscribe, countDefault)))).intValue() > 0;
    }

    public boolean isCached() {
        return cached;
    }

    public MediaItem setCached(boolean isCached) {
        this.cached = isCached;
        return this;
    }

    public String getNotice() {
        return notice;
    }

    public MediaItem setNotice(String notice) {
        this.notice = notice;
        return this;
    }

    public String getMood() {
        return mood;
    }

    public MediaItem setMood(String mood) {
        this.mood = mood;
        return this;
    }

    public Integer getPriority() {
        return priority;
    }

    public MediaItem setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public String getSlug() {
        return slug;
    }

    public MediaItem setSlug(String slug) {
        this.slug = slug;
        return this;
    }

    /**
     * Returns quality unless StringUtils.isEmpty reports it empty, otherwise size, which is not
     * checked and may be null; getCustomerName returns the same value.
     */
    public String getDisplayName() {
        if (!StringUtils.isEmpty(this.quality))
            return quality;

        return size;
    }

    /**
     * Object.clone copies each field value, so the strings and the DateValue and
     * LocalDateTimeValue objects are shared with the original, while a setter on the copy replaces
     * its own field without affecting the original.
     */
    public MediaItem copy() {
        try {
            return (MediaItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Required by the checked exception; since the class implements Cloneable and extends
            // Object, Object.clone does not throw it here.
            return null;
        }
    }

    // EntityMapper names (toOrder/toMediaItem): second accessors on the fields they stand for.

    public Long getExternalId() {
        return rowId;
    }

    public MediaItem setExternalId(Long value) {
        this.rowId = value;
        return this;
    }

    public long getStops() {
        return timestamp;
    }

    public MediaItem setStops(long value) {
        this.timestamp = value;
        return this;
    }

    public boolean getCheckedIn() {
        return favorite;
    }

    public MediaItem setCheckedIn(boolean value) {
        this.favorite = value;
        return this;
    }

    public boolean getArchived() {
        return cached;
    }

    public MediaItem setArchived(boolean value) {
        this.cached = value;
        return this;
    }

    /** The order's type (ORDERS.TYPE), which the importers set as retries. */
    public Integer getPassengers() {
        return retries;
    }

    public MediaItem setPassengers(Integer value) {
        this.retries = value;
        return this;
    }

    public String getCode() {
        return path;
    }

    public MediaItem setCode(String value) {
        this.path = value;
        return this;
    }

    public LocalDateTimeValue getDepartureTime() {
        return thumbnail;
    }

    public MediaItem setDepartureTime(LocalDateTimeValue value) {
        this.thumbnail = value;
        return this;
    }

    public LocalDateTimeValue getArrivalTime() {
        return banner;
    }

    public MediaItem setArrivalTime(LocalDateTimeValue value) {
        this.banner = value;
        return this;
    }

    public LocalDateTimeValue getScheduledDeparture() {
        return poster;
    }

    public MediaItem setScheduledDeparture(LocalDateTimeValue value) {
        this.poster = value;
        return this;
    }

    public LocalDateTimeValue getScheduledArrival() {
        return icon;
    }

    public MediaItem setScheduledArrival(LocalDateTimeValue value) {
        this.icon = value;
        return this;
    }

    /** The order's package count (ORDERS.NUMBER_OF_PACKAGES), which the importers set as trackNo. */
    public Integer getCount() {
        return trackNo;
    }

    public MediaItem setCount(Integer value) {
        this.trackNo = value;
        return this;
    }

    public Integer getSeatNumber() {
        return priority;
    }

    public MediaItem setSeatNumber(Integer value) {
        this.priority = value;
        return this;
    }

    public Integer getSequence() {
        // Returns the raw field, unlike getPlayCount: after setSequence(0) this gives 0 while
        // getPlayCount gives null.
        return playCount;
    }

    public MediaItem setSequence(Integer value) {
        this.playCount = value;
        return this;
    }

    public Integer getBaggageAllowance() {
        // The only reader of the bitrate field; getBitrate reads priority.
        return bitrate;
    }

    public MediaItem setBaggageAllowance(Integer value) {
        this.bitrate = value;
        return this;
    }

    public Integer getBoardingGroup() {
        return year;
    }

    public MediaItem setBoardingGroup(Integer value) {
        this.year = value;
        return this;
    }

    public Integer getDistance() {
        return sortOrder;
    }

    public MediaItem setDistance(Integer value) {
        this.sortOrder = value;
        return this;
    }

    public Double getPrice() {
        return ratio;
    }

    public MediaItem setPrice(Double value) {
        this.ratio = value;
        return this;
    }

    public Double getTaxAmount() {
        return rating;
    }

    public MediaItem setTaxAmount(Double value) {
        this.rating = value;
        return this;
    }

    public Double getTotalAmount() {
        return score;
    }

    public MediaItem setTotalAmount(Double value) {
        this.score = value;
        return this;
    }

    public String getOriginCode() {
        return mood;
    }

    public MediaItem setOriginCode(String value) {
        this.mood = value;
        return this;
    }

    public String getCreatedDate() {
        return seasonNo;
    }

    public MediaItem setCreatedDate(String value) {
        this.seasonNo = value;
        return this;
    }

    public String getFlightNumber() {
        return season;
    }

    public MediaItem setFlightNumber(String value) {
        this.season = value;
        return this;
    }

    public String getDestinationCode() {
        return publisher;
    }

    public MediaItem setDestinationCode(String value) {
        this.publisher = value;
        return this;
    }

    public String getCarrier() {
        return homepage;
    }

    public MediaItem setCarrier(String value) {
        this.homepage = value;
        return this;
    }

    public String getGate() {
        return keywords;
    }

    public MediaItem setGate(String value) {
        this.keywords = value;
        return this;
    }

    public String getTerminal() {
        return episode;
    }

    public MediaItem setTerminal(String value) {
        this.episode = value;
        return this;
    }

    public String getBookingReference() {
        return tagline;
    }

    public MediaItem setBookingReference(String value) {
        this.tagline = value;
        return this;
    }

    public String getCurrency() {
        return watermark;
    }

    public MediaItem setCurrency(String value) {
        this.watermark = value;
        return this;
    }

    public String getDiscount() {
        return description;
    }

    public MediaItem setDiscount(String value) {
        this.description = value;
        return this;
    }

    public String getFareClass() {
        return format;
    }

    public MediaItem setFareClass(String value) {
        this.format = value;
        return this;
    }

    public String getCabinClass() {
        return thumbUrl;
    }

    public MediaItem setCabinClass(String value) {
        this.thumbUrl = value;
        return this;
    }

    public String getRefundable() {
        return isbn;
    }

    public MediaItem setRefundable(String value) {
        this.isbn = value;
        return this;
    }

    public String getChangeable() {
        return credits;
    }

    public MediaItem setChangeable(String value) {
        this.credits = value;
        return this;
    }

    public String getIssuedAt() {
        return title;
    }

    public MediaItem setIssuedAt(String value) {
        this.title = value;
        return this;
    }

    public String getExpiresAt() {
        return summary;
    }

    public MediaItem setExpiresAt(String value) {
        this.summary = value;
        return this;
    }

    public String getPassengerName() {
        return remark;
    }

    public MediaItem setPassengerName(String value) {
        this.remark = value;
        return this;
    }

    public String getPassengerEmail() {
        return slug;
    }

    public MediaItem setPassengerEmail(String value) {
        this.slug = value;
        return this;
    }

    public String getPassengerPhone() {
        return composer;
    }

    public MediaItem setPassengerPhone(String value) {
        this.composer = value;
        return this;
    }

    public String getDocumentNumber() {
        return cacheKey;
    }

    public MediaItem setDocumentNumber(String value) {
        this.cacheKey = value;
        return this;
    }

    public String getNationality() {
        return notice;
    }

    public MediaItem setNationality(String value) {
        this.notice = value;
        return this;
    }

    public String getBirthDate() {
        return hash;
    }

    public MediaItem setBirthDate(String value) {
        this.hash = value;
        return this;
    }

    public String getGender() {
        return size;
    }

    public MediaItem setGender(String value) {
        this.size = value;
        return this;
    }

    public String getLoyaltyNumber() {
        return downloadUrl;
    }

    public MediaItem setLoyaltyNumber(String value) {
        this.downloadUrl = value;
        return this;
    }

    public String getMealPreference() {
        return fileName;
    }

    public MediaItem setMealPreference(String value) {
        this.fileName = value;
        return this;
    }

    public String getSpecialRequest() {
        return encoding;
    }

    public MediaItem setSpecialRequest(String value) {
        this.encoding = value;
        return this;
    }

    public String getBoardingTime() {
        return altTitle;
    }

    public MediaItem setBoardingTime(String value) {
        this.altTitle = value;
        return this;
    }

    public String getRemarks() {
        return modifiedAt;
    }

    public MediaItem setRemarks(String value) {
        this.modifiedAt = value;
        return this;
    }

    public String getChannel() {
        return mimeType;
    }

    public MediaItem setChannel(String value) {
        this.mimeType = value;
        return this;
    }

    public String getAgentId() {
        return copyright;
    }

    public MediaItem setAgentId(String value) {
        this.copyright = value;
        return this;
    }

    public String getPaymentMethod() {
        return localPath;
    }

    public MediaItem setPaymentMethod(String value) {
        this.localPath = value;
        return this;
    }

    public String getPaymentStatus() {
        return backdropUrl;
    }

    public MediaItem setPaymentStatus(String value) {
        this.backdropUrl = value;
        return this;
    }

    public String getBaseFare() {
        return studio;
    }

    public MediaItem setBaseFare(String value) {
        this.studio = value;
        return this;
    }

    public String getSurcharge() {
        return license;
    }

    public MediaItem setSurcharge(String value) {
        this.license = value;
        return this;
    }

    public String getServiceFee() {
        return cachePath;
    }

    public MediaItem setServiceFee(String value) {
        this.cachePath = value;
        return this;
    }

    public String getInsurance() {
        return artist;
    }

    public MediaItem setInsurance(String value) {
        this.artist = value;
        return this;
    }

    public String getAircraft() {
        return album;
    }

    public MediaItem setAircraft(String value) {
        this.album = value;
        return this;
    }

    public String getOperatedBy() {
        return createdAt;
    }

    public MediaItem setOperatedBy(String value) {
        this.createdAt = value;
        return this;
    }

    public String getCodeShare() {
        return genre;
    }

    public MediaItem setCodeShare(String value) {
        this.genre = value;
        return this;
    }

    public String getOriginCity() {
        return label;
    }

    public MediaItem setOriginCity(String value) {
        this.label = value;
        return this;
    }

    public String getDestinationCity() {
        return streamUrl;
    }

    public MediaItem setDestinationCity(String value) {
        this.streamUrl = value;
        return this;
    }

    public String getOriginTerminal() {
        return edition;
    }

    public MediaItem setOriginTerminal(String value) {
        this.edition = value;
        return this;
    }

    public String getDestinationTerminal() {
        return category;
    }

    public MediaItem setDestinationTerminal(String value) {
        this.category = value;
        return this;
    }

    public String getActualDeparture() {
        return localFile;
    }

    public MediaItem setActualDeparture(String value) {
        this.localFile = value;
        return this;
    }

    public String getActualArrival() {
        return groupKey;
    }

    public MediaItem setActualArrival(String value) {
        this.groupKey = value;
        return this;
    }

    public String getDelayed() {
        return owner;
    }

    public MediaItem setDelayed(String value) {
        this.owner = value;
        return this;
    }

    public String getCancelled() {
        return coverUrl;
    }

    public MediaItem setCancelled(String value) {
        this.coverUrl = value;
        return this;
    }

    public String getCancelReason() {
        return sourceUrl;
    }

    public MediaItem setCancelReason(String value) {
        this.sourceUrl = value;
        return this;
    }

    public String getUpdatedDate() {
        return sortName;
    }

    public MediaItem setUpdatedDate(String value) {
        this.sortName = value;
        return this;
    }

    public String getCustomerId() {
        return subtitle;
    }

    public MediaItem setCustomerId(String value) {
        this.subtitle = value;
        return this;
    }

    public String getTags() {
        return backdrop;
    }

    public MediaItem setTags(String value) {
        this.backdrop = value;
        return this;
    }

    public String getSynced() {
        return quality;
    }

    public MediaItem setSynced(String value) {
        this.quality = value;
        return this;
    }

    public String getQrCode() {
        return checksum;
    }

    public MediaItem setQrCode(String value) {
        this.checksum = value;
        return this;
    }

    public String getDocumentUrl() {
        return lyrics;
    }

    public MediaItem setDocumentUrl(String value) {
        this.lyrics = value;
        return this;
    }

    // The order's status, substatus and status remark (extra, assetId and meta: fields 48 to 50
    // of the order telegram, as the order flows read them) go to STATUS, SUBSTATUS and
    // STATUS_BEMERKUNG, which the order queries filter on.
    public String getTimezone() {
        return extra;
    }

    public MediaItem setTimezone(String value) {
        this.extra = value;
        return this;
    }

    public String getSegment() {
        return assetId;
    }

    public MediaItem setSegment(String value) {
        this.assetId = value;
        return this;
    }

    public String getLeg() {
        return meta;
    }

    public MediaItem setLeg(String value) {
        this.meta = value;
        return this;
    }
    // end of EntityMapper names

    /** The order checks' name for isLinkedTo: whether a receipt (flow) of the order carries the tag. */
    public boolean hasFlag(String tag) {
        return isLinkedTo(tag);
    }

    /** The stop groups' header for the order (StopGroupSubscriber): its order number, path. */
    public String getRouteId() {
        return getPath();
    }

    /** The order's row id, under the name the order lists and loaders read it by. */
    public Long getId() {
        return getRowId();
    }

    // The order import's names (OrderImporter2, ImportAttachTask, OrderAttachTask2), as the stop
    // attach handlers read the same values: the sync state is the change indicator (position),
    // the header the cadis stop id (mime type), the sort index the row id, the order number the
    // path and the stop key the stop id (timestamp).

    public MediaItem setSyncState(int value) {
        return setPosition(value);
    }

    public String getHeader() {
        // Reads mimeType; this is not DetailsBuilder's header and has no setHeader counterpart
        // here.
        return getMimeType();
    }

    public Long getSortIndex() {
        return getRowId();
    }

    public String getOrderNumber() {
        return getPath();
    }

    public long getStopKey() {
        return getTimestamp();
    }

    /** SummaryBuilder's name for the stop key: the id of the stop whose record it loads. */
    public long getRecordId() {
        return getTimestamp();
    }

    public boolean hasFeature(String tag) {
        // Another name for isLinkedTo: it blocks on the receipt query and needs rowId set.
        return isLinkedTo(tag);
    }

    /**
     * The stop summary's name for the order's type (retries: 1 delivery, 2 pickup), by which it
     * groups the stop's orders; 0 while unset.
     */
    public int getSlot() {
        return retries == null ? 0 : retries.intValue();
    }

    /**
     * The order's CADIS id (ORDER.CADIS_ID): the importers store field 1 of the order record under
     * path, and findOrdersByNumber matches the number against CADIS_ID.
     */
    public String getCadisId() {
        return getPath();
    }

    /** The order's row id, as PageStore's order bundles key their lookups. */
    public Long getMediaId() {
        return getRowId();
    }

    // The telegram importers' names (OrderTelegramImporter2, OrderMessageImporter) for the order
    // record fields: field 4 the mood, fields 32 and 33 the start and end of the first time window
    // (thumbnail, banner, as OrderStateUpdater reads them), field 53 the description, 54 the cache
    // key, 57 the sort name, 58 the download URL and 62 the category.
    public MediaItem setWatermarkText(String value) {
        // Writes mood, not watermark.
        return setMood(value);
    }

    public MediaItem setStartDate(LocalDateTimeValue value) {
        return setThumbnail(value);
    }

    public MediaItem setEndDate(LocalDateTimeValue value) {
        return setBanner(value);
    }

    public MediaItem setDisplayCode(String value) {
        return setDescription(value);
    }

    public MediaItem setTrackNoText(String value) {
        // Writes description, not trackNo.
        return setDescription(value);
    }

    public MediaItem setAssetKey(String value) {
        // Writes cacheKey, not assetId.
        return setCacheKey(value);
    }

    public MediaItem setSourceUrlAlt(String value) {
        // Writes cacheKey, not sourceUrl.
        return setCacheKey(value);
    }

    public MediaItem setSortKey(String value) {
        return setSortName(value);
    }

    /**
     * Writes sortName, not the notes field; getNote reads sortName back, and setSortName,
     * setSortKey and setUpdatedDate overwrite the same value.
     */
    public MediaItem setNote(String value) {
        return setSortName(value);
    }

    public MediaItem setPosterUrl(String value) {
        // Writes downloadUrl, not poster.
        return setDownloadUrl(value);
    }

    public MediaItem setCollection(String value) {
        return setCategory(value);
    }

    public MediaItem setDisplayOrder(String value) {
        // Writes category, not sortOrder.
        return setCategory(value);
    }

    /** The status factory's name for the order's cadis id (CADIS_ID), which path holds. */
    public String getLocale() {
        return path;
    }

    // OrderTelegramBuilder's names for the order record fields it flags: the cash-on-delivery
    // kind (NACHNAHMEART, keywords, shown as the payment type), the dangerous-goods flag "J"/"N"
    // (GEFAHRGUTHINWEIS, isbn) and the priority text (PRIOTEXT, season). OrderImporter's field 37
    // is the category, as OrderTelegramImporter2's field 62 (setCollection).
    public String getNotification() {
        return getKeywords();
    }

    public String getType() {
        // Reads isbn, so setIsbn and setRefundable change what this returns.
        return getIsbn();
    }

    public String getPriorityCode() {
        return getSeason();
    }

    public MediaItem setInfo(String value) {
        // Writes category, like setCategory, setCollection and setDisplayOrder; the last call
        // wins.
        return setCategory(value);
    }

    // StopDetailsPresenter2's names for the order, as StopDetailsPresenter3's createOrderItem
    // reads the same values: the stop id is the timestamp, the state the type (retries), the
    // customer the display name, the service type the status, the reference the code, the
    // delivery date and time window thumbnail, banner and poster; the category code is the
    // category, the note the sort name (setNote's field).
    public long getStopId() {
        return getTimestamp();
    }

    public int getState() {
        // Same value as getSlot, so an unset type reads as 0 here but as null through getRetries.
        return getSlot();
    }

    public String getCategoryCode() {
        return getCategory();
    }

    public String getCustomerName() {
        // Follows getDisplayName's choice, quality when it is not empty and size otherwise.
        return getDisplayName();
    }

    public DateValue getServiceType() {
        return getStatus();
    }

    public String getReference() {
        return getCode();
    }

    public LocalDateTimeValue getDeliveryDate() {
        return getThumbnail();
    }

    public LocalDateTimeValue getTimeFrom() {
        return getBanner();
    }

    public LocalDateTimeValue getTimeTo() {
        return getPoster();
    }

    public String getNote() {
        return getSortName();
    }

    // The order detail header's names (OrderDetailPresenter), placed as the importers fill the
    // neighbouring fields that header reads: the consignee is OrderImporter's field 64 (cacheKey),
    // before the shipper's field 66 (downloadUrl); the delivery depot OrderTelegramImporter2's field
    // 52 (thumbUrl), after the shipper depot's field 51 (watermark).
    public String getConsignee() {
        return getCacheKey();
    }

    public String getDeliveryDepot() {
        return getThumbUrl();
    }

    // ZstsTelegramExporter's names for the order status it sends: the status and substatus are
    // extra and assetId (fields 48 and 49 of the order telegram; the logout sync sets "100"/"0"
    // before it sends), the status remark is meta (field 50), the status time the order's day
    // (status, field 31) and the order type retries. The order holds no signature of its own
    // (signatures are the stop's), so signee and signature time stay empty.
    public String getStatusCode() {
        return getExtra();
    }

    public String getStatusReason() {
        return getAssetId();
    }

    public String getStatusText() {
        return getMeta();
    }

    public DateValue getStatusTime() {
        return getStatus();
    }

    public String getSignee() {
        // Returns null whatever the item holds, and no setter exists for it, as for
        // getSignatureTime.
        return null;
    }

    public DateValue getSignatureTime() {
        return null;
    }

    public String getOrderType() {
        // Decimal text of the type, e.g. 2 becomes "2"; an unset type gives null here but 0
        // through getSlot.
        return retries == null ? null : retries.toString();
    }

    // The retry stop's address (OrderCancellationService): the order telegram's address block
    // puts its street in field 18 (owner) and its city in field 22 (groupKey), as
    // OrderTelegramImporter2 copies them into the order's address profile.
    public String getStreet() {
        return getOwner();
    }

    public String getCity() {
        return getGroupKey();
    }

    /**
     * SubstatusTextProvider2's name for the order's cash-on-delivery amount (NACHNAHMEBETRAG,
     * field 40 of the order telegram, playCount); null when the order has none. A delivery with
     * one is not offered substatus 10.
     */
    public Integer getValue() {
        // Goes through getPlayCount, so a stored 0 or negative amount also reads as null.
        return getPlayCount();
    }
}
