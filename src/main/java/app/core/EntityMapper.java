/*
 * Converts between pairs of record types, with one static method for each direction and no shared
 * state, so each call stands alone and calls may come in any order. Each method makes a fresh
 * target object, reads the source's getters and passes each value to a setter, either one
 * statement at a time or in one chain where every setter returns the instance. Many methods return
 * null for null input. The rest call a getter on the source at once and throw NullPointerException
 * on null. Most fields keep their names, but several pairs rename fields or flatten a nested
 * PricingInfo, so each direction of a pair has to mirror the other's mapping.
 */
package app.core;

public class EntityMapper {

    /**
     * Copies seven same-named fields into a new DeviceInfo3: id, name, count, title, limit,
     * description and priority. Null in gives null out. toReportFile copies the same seven back.
     */
    public static DeviceInfo3 toDeviceInfo(ReportFile entity) {
        if (entity == null) {
            return null;
        }
        return new DeviceInfo3()
                .setId(entity.getId())
                .setName(entity.getName())
                .setCount(entity.getCount())
                .setTitle(entity.getTitle())
                .setLimit(entity.getLimit())
                .setDescription(entity.getDescription())
                .setPriority(entity.getPriority());
    }

    /**
     * The reverse of toDeviceInfo over the same seven fields. record is read without a null check,
     * so a null argument throws NullPointerException at record.getId().
     */
    public static ReportFile toReportFile(DeviceInfo3 record) {
        ReportFile entity = new ReportFile();
        entity.setId(record.getId());
        entity.setName(record.getName());
        entity.setCount(record.getCount());
        entity.setTitle(record.getTitle());
        entity.setLimit(record.getLimit());
        entity.setDescription(record.getDescription());
        entity.setPriority(record.getPriority());
        return entity;
    }

    /**
     * Renames every field on the way. rank becomes destinationCode, deletedAt becomes passengers,
     * createdDate origin, updatedDate destination, createdAt departureTime, title originCode, code
     * routeId, label status, note instruction and id distance. toRecord pairs each of these ten
     * back, so a change to one pair has to be made in both methods.
     */
    public static Journey toJourney(ContainerStatus entity) {

        if (entity == null) {
            return null;
        }
        return new Journey()
                .setDestinationCode(entity.getRank())
                .setPassengers(entity.getDeletedAt())
                .setOrigin(entity.getCreatedDate())
                .setDestination(entity.getUpdatedDate())
                .setDepartureTime(entity.getCreatedAt())
                .setOriginCode(entity.getTitle())
                .setRouteId(entity.getCode())
                .setStatus(entity.getLabel())
                .setInstruction(entity.getNote())
                .setDistance(entity.getId());

    }

    /**
     * The inverse of toJourney, and record must not be null. A Journey's distance becomes the
     * ContainerStatus id, and toJourney turns that id back into distance, so both methods have to
     * keep the same ten pairings.
     */
    public static ContainerStatus toRecord(Journey record) {
        ContainerStatus entity = new ContainerStatus();

        entity.setId(record.getDistance());
        entity.setRank(record.getDestinationCode());
        entity.setDeletedAt(record.getPassengers());
        entity.setCreatedDate(record.getOrigin());
        entity.setUpdatedDate(record.getDestination());
        entity.setCreatedAt(record.getDepartureTime());
        entity.setTitle(record.getOriginCode());
        entity.setCode(record.getRouteId());
        entity.setLabel(record.getStatus());
        entity.setNote(record.getInstruction());

        return entity;

    }

    /**
     * rec must not be null. The 21 fields match those in toStop, so a field added to one side
     * has to be added to both methods.
     */
    public static StopEntity toStopEntity(Stop rec) {
        StopEntity taskItem = new StopEntity();
        taskItem.setLatitude(rec.getLatitude());
        taskItem.setCategory(rec.getCategory());
        taskItem.setStatus(rec.getStatus());
        taskItem.setDescription(rec.getDescription());
        taskItem.setRecordId(rec.getRecordId());
        taskItem.setPriority(rec.getPriority());
        taskItem.setLongitude(rec.getLongitude());
        taskItem.setTag(rec.getTag());
        taskItem.setTitle(rec.getTitle());
        taskItem.setRetryCount(rec.getRetryCount());
        taskItem.setLabel(rec.getLabel());
        taskItem.setReference(rec.getReference());
        // Three pairs change name here: backdrop goes to subtitle, coverUrl to owner, and the
        // parked flag to active. toStop reads them back from the same three fields, so these lines
        // and their counterparts in toStop have to change together.
        taskItem.setSubtitle(rec.getBackdrop());
        taskItem.setOwner(rec.getCoverUrl());
        taskItem.setCount(rec.getCount());
        taskItem.setCode(rec.getCode());
        taskItem.setEndPointData(rec.getEndPointData());
        taskItem.setTimestamp(rec.getTimestamp());
        taskItem.setActive(rec.isParked());
        taskItem.setStartPointData(rec.getStartPointData());
        taskItem.setDuration(rec.getDuration());
        return taskItem;
    }

    /**
     * Null in, null out. Stop setters return the instance, so the whole object is built in
     * one chained expression.
     */
    public static Stop toStop(StopEntity taskItem) {
        if (taskItem == null) {
            return null;
        }
        // Reads subtitle into backdrop, owner into coverUrl and isActive into parked, which
        // reverses the three renamed pairs of toStopEntity. The other eighteen fields keep their
        // names.
        return new Stop()
                .setLatitude(taskItem.getLatitude())
                .setCategory(taskItem.getCategory())
                .setStatus(taskItem.getStatus())
                .setDescription(taskItem.getDescription())
                .setRecordId(taskItem.getRecordId())
                .setPriority(taskItem.getPriority())
                .setLongitude(taskItem.getLongitude())
                .setTag(taskItem.getTag())
                .setTitle(taskItem.getTitle())
                .setRetryCount(taskItem.getRetryCount())
                .setLabel(taskItem.getLabel())
                .setReference(taskItem.getReference())
                .setBackdrop(taskItem.getSubtitle())
                .setCoverUrl(taskItem.getOwner())
                .setCount(taskItem.getCount())
                .setCode(taskItem.getCode())
                .setEndPointData(taskItem.getEndPointData())
                .setTimestamp(taskItem.getTimestamp())
                .setParked(taskItem.isActive())
                .setStartPointData(taskItem.getStartPointData())
                .setDuration(taskItem.getDuration());
    }

    /**
     * Copies fourteen fields, and record must not be null because its getters are called without a
     * check. Two of them are renamed: stopId goes to sequence and statusCode goes to status.
     */
    public static StopStatus toStopStatus(OptionalRecord record) {
        StopStatus entity = new StopStatus();
        entity.setKind(record.getKind());
        entity.setSequence(record.getStopId());
        entity.setUri(record.getUri());
        entity.setCreatedTime(record.getCreatedTime());
        entity.setSizeBytes(record.getSizeBytes());
        entity.setMimeType(record.getMimeType());
        entity.setNote(record.getNote());
        entity.setPayload(record.getPayload());
        entity.setTitle(record.getTitle());
        entity.setRank(record.getRank());
        entity.setEndedTime(record.getEndedTime());
        entity.setEntryId(record.getEntryId());
        entity.setStatus(record.getStatusCode());
        entity.setDuration(record.getDuration());
        return entity;
    }

    /**
     * Null in gives null out. This is the counterpart of toStopStatus: sequence goes back to
     * stopId, and the entity's status is passed to setStatus on the record.
     */
    public static OptionalRecord toOptionalRecord(StopStatus entity) {
        if (entity == null) {
            return null;
        }
        return new OptionalRecord()
                .setKind(entity.getKind())
                .setStopId(entity.getSequence())
                .setUri(entity.getUri())
                .setCreatedTime(entity.getCreatedTime())
                .setSizeBytes(entity.getSizeBytes())
                .setMimeType(entity.getMimeType())
                .setNote(entity.getNote())
                .setPayload(entity.getPayload())
                .setTitle(entity.getTitle())
                .setRank(entity.getRank())
                .setEndedTime(entity.getEndedTime())
                .setEntryId(entity.getEntryId())
                .setStatus(entity.getStatus())
                .setDuration(entity.getDuration());
    }

    /**
     * record must not be null. Every field here also appears in toMediaItem, in the same order.
     * A field added to Order or MediaItem needs a line in both methods, or it is silently dropped on
     * one leg of a round trip.
     */
    public static Order toOrder(MediaItem record) {
        // Eighty-five fields are copied, one per line. Only one of them changes name between the
        // two types.
        Order entity = new Order();
        entity.setCount(record.getCount());
        entity.setCode(record.getCode());
        entity.setDepartureTime(record.getDepartureTime());
        entity.setOriginCode(record.getOriginCode());
        entity.setPassengers(record.getPassengers());
        entity.setPrice(record.getPrice());
        entity.setStatus(record.getStatus());
        entity.setDuration(record.getDuration());
        entity.setCreatedDate(record.getCreatedDate());
        entity.setFlightNumber(record.getFlightNumber());
        entity.setArrivalTime(record.getArrivalTime());
        entity.setDestinationCode(record.getDestinationCode());
        entity.setCarrier(record.getCarrier());
        entity.setSeatNumber(record.getSeatNumber());
        entity.setGate(record.getGate());
        entity.setTerminal(record.getTerminal());
        entity.setBookingReference(record.getBookingReference());
        entity.setCurrency(record.getCurrency());
        entity.setTaxAmount(record.getTaxAmount());
        entity.setDiscount(record.getDiscount());
        entity.setFareClass(record.getFareClass());
        entity.setCabinClass(record.getCabinClass());
        entity.setBaggageAllowance(record.getBaggageAllowance());
        entity.setRefundable(record.getRefundable());
        entity.setChangeable(record.getChangeable());
        entity.setIssuedAt(record.getIssuedAt());
        entity.setExpiresAt(record.getExpiresAt());
        entity.setPassengerName(record.getPassengerName());
        entity.setPassengerEmail(record.getPassengerEmail());
        entity.setPassengerPhone(record.getPassengerPhone());
        entity.setDocumentNumber(record.getDocumentNumber());
        entity.setNationality(record.getNationality());
        entity.setBirthDate(record.getBirthDate());
        entity.setGender(record.getGender());
        entity.setLoyaltyNumber(record.getLoyaltyNumber());
        entity.setMealPreference(record.getMealPreference());
        entity.setSpecialRequest(record.getSpecialRequest());
        entity.setCheckedIn(record.getCheckedIn());
        entity.setBoardingGroup(record.getBoardingGroup());
        entity.setBoardingTime(record.getBoardingTime());
        entity.setSequence(record.getSequence());
        entity.setRemarks(record.getRemarks());
        entity.setChannel(record.getChannel());
        entity.setAgentId(record.getAgentId());
        entity.setPaymentMethod(record.getPaymentMethod());
        entity.setPaymentStatus(record.getPaymentStatus());
        entity.setTotalAmount(record.getTotalAmount());
        entity.setBaseFare(record.getBaseFare());
        entity.setSurcharge(record.getSurcharge());
        entity.setServiceFee(record.getServiceFee());
        entity.setInsurance(record.getInsurance());
        entity.setStops(record.getStops());
        entity.setAircraft(record.getAircraft());
        entity.setOperatedBy(record.getOperatedBy());
        entity.setCodeShare(record.getCodeShare());
        entity.setDistance(record.getDistance());
        entity.setOriginCity(record.getOriginCity());
        entity.setDestinationCity(record.getDestinationCity());
        entity.setOriginTerminal(record.getOriginTerminal());
        entity.setDestinationTerminal(record.getDestinationTerminal());
        entity.setScheduledDeparture(record.getScheduledDeparture());
        entity.setScheduledArrival(record.getScheduledArrival());
        entity.setActualDeparture(record.getActualDeparture());
        entity.setActualArrival(record.getActualArrival());
        entity.setDelayed(record.getDelayed());
        entity.setCancelled(record.getCancelled());
        entity.setCancelReason(record.getCancelReason());
        entity.setUpdatedDate(record.getUpdatedDate());
        entity.setVersion(record.getVersion());
        entity.setSource(record.getSource());
        entity.setExternalId(record.getExternalId());
        entity.setCustomerId(record.getCustomerId());
        entity.setLanguage(record.getLanguage());
        entity.setNotes(record.getNotes());
        entity.setTags(record.getTags());
        // This is the one renamed field of the pair. The record's position is stored as the
        // order's priority, and toMediaItem passes priority back to setPosition.
        entity.setPriority(record.getPosition());
        entity.setArchived(record.getArchived());
        entity.setSynced(record.getSynced());
        entity.setQrCode(record.getQrCode());
        entity.setBarcode(record.getBarcode());
        entity.setDocumentUrl(record.getDocumentUrl());
        entity.setTimezone(record.getTimezone());
        entity.setRegion(record.getRegion());
        entity.setSegment(record.getSegment());
        entity.setLeg(record.getLeg());
        return entity;
    }

    /**
     * Null in, null out. Keep this list in step with toOrder.
     */
    public static MediaItem toMediaItem(Order entity) {
        if (entity == null) {
            return null;
        }
        // Every MediaItem setter used here has to return the instance, because the whole result is
        // one chained expression; a setter returning void would not compile in this chain.
        return new MediaItem()
                .setCount(entity.getCount())
                .setCode(entity.getCode())
                .setDepartureTime(entity.getDepartureTime())
                .setOriginCode(entity.getOriginCode())
                .setPassengers(entity.getPassengers())
                .setPrice(entity.getPrice())
                .setStatus(entity.getStatus())
                .setDuration(entity.getDuration())
                .setCreatedDate(entity.getCreatedDate())
                .setFlightNumber(entity.getFlightNumber())
                .setArrivalTime(entity.getArrivalTime())
                .setDestinationCode(entity.getDestinationCode())
                .setCarrier(entity.getCarrier())
                .setSeatNumber(entity.getSeatNumber())
                .setGate(entity.getGate())
                .setTerminal(entity.getTerminal())
                .setBookingReference(entity.getBookingReference())
                .setCurrency(entity.getCurrency())
                .setTaxAmount(entity.getTaxAmount())
                .setDiscount(entity.getDiscount())
                .setFareClass(entity.getFareClass())
                .setCabinClass(entity.getCabinClass())
                .setBaggageAllowance(entity.getBaggageAllowance())
                .setRefundable(entity.getRefundable())
                .setChangeable(entity.getChangeable())
                .setIssuedAt(entity.getIssuedAt())
                .setExpiresAt(entity.getExpiresAt())
                .setPassengerName(entity.getPassengerName())
                .setPassengerEmail(entity.getPassengerEmail())
                .setPassengerPhone(entity.getPassengerPhone())
                .setDocumentNumber(entity.getDocumentNumber())
                .setNationality(entity.getNationality())
                .setBirthDate(entity.getBirthDate())
                .setGender(entity.getGender())
                .setLoyaltyNumber(entity.getLoyaltyNumber())
                .setMealPreference(entity.getMealPreference())
                .setSpecialRequest(entity.getSpecialRequest())
                .setCheckedIn(entity.getCheckedIn())
                .setBoardingGroup(entity.getBoardingGroup())
                .setBoardingTime(entity.getBoardingTime())
                .setSequence(entity.getSequence())
                .setRemarks(entity.getRemarks())
                .setChannel(entity.getChannel())
                .setAgentId(entity.getAgentId())
                .setPaymentMethod(entity.getPaymentMethod())
                .setPaymentStatus(entity.getPaymentStatus())
                .setTotalAmount(entity.getTotalAmount())
                .setBaseFare(entity.getBaseFare())
                .setSurcharge(entity.getSurcharge())
                .setServiceFee(entity.getServiceFee())
                .setInsurance(entity.getInsurance())
                .setStops(entity.getStops())
                .setAircraft(entity.getAircraft())
                .setOperatedBy(entity.getOperatedBy())
                .setCodeShare(entity.getCodeShare())
                .setDistance(entity.getDistance())
                .setOriginCity(entity.getOriginCity())
                .setDestinationCity(entity.getDestinationCity())
                .setOriginTerminal(entity.getOriginTerminal())
                .setDestinationTerminal(entity.getDestinationTerminal())
                .setScheduledDeparture(entity.getScheduledDeparture())
                .setScheduledArrival(entity.getScheduledArrival())
                .setActualDeparture(entity.getActualDeparture())
                .setActualArrival(entity.getActualArrival())
                .setDelayed(entity.getDelayed())
                .setCancelled(entity.getCancelled())
                .setCancelReason(entity.getCancelReason())
                .setUpdatedDate(entity.getUpdatedDate())
                .setVersion(entity.getVersion())
                .setSource(entity.getSource())
                .setExternalId(entity.getExternalId())
                .setCustomerId(entity.getCustomerId())
                .setLanguage(entity.getLanguage())
                .setNotes(entity.getNotes())
                .setTags(entity.getTags())
                .setPosition(entity.getPriority())
                .setArchived(entity.getArchived())
                .setSynced(entity.getSynced())
                .setQrCode(entity.getQrCode())
                .setBarcode(entity.getBarcode())
                .setDocumentUrl(entity.getDocumentUrl())
                .setTimezone(entity.getTimezone())
                .setRegion(entity.getRegion())
                .setSegment(entity.getSegment())
                .setLeg(entity.getLeg());
    }

    /**
     * info must not be null. Pricing is stored flattened on OrderStatus and is not kept as a nested
     * object.
     */
    public static OrderStatus toProfile(Reservation info) {
        // Thirty-one scalar fields are copied one by one before pricing is handled, and all of
        // them keep their names.
        OrderStatus p = new OrderStatus();
        p.setKind(info.getKind());
        p.setX(info.getX());
        p.setEnd(info.getEnd());
        p.setStart(info.getStart());
        p.setName(info.getName());
        p.setId(info.getId());
        p.setLabel(info.getLabel());
        p.setY(info.getY());
        p.setEmail(info.getEmail());
        p.setPhone(info.getPhone());
        p.setAddress(info.getAddress());
        p.setCity(info.getCity());
        p.setCountry(info.getCountry());
        p.setPostalCode(info.getPostalCode());
        p.setBirthday(info.getBirthday());
        p.setGender(info.getGender());
        p.setAvatar(info.getAvatar());
        p.setBio(info.getBio());
        p.setLanguage(info.getLanguage());
        p.setTimezone(info.getTimezone());
        p.setWebsite(info.getWebsite());
        p.setCompany(info.getCompany());
        p.setJobTitle(info.getJobTitle());
        p.setVerified(info.getVerified());
        p.setActive(info.getActive());
        p.setCreatedAt(info.getCreatedAt());
        p.setUpdatedAt(info.getUpdatedAt());
        p.setLastLogin(info.getLastLogin());
        p.setScore(info.getScore());
        p.setLevel(info.getLevel());
        p.setNickname(info.getNickname());
        // With null pricing, update is never called, so rate, surcharge and base fare stay at a
        // new OrderStatus's defaults. Otherwise update receives rate, surcharge and base fare in that
        // order.
        PricingInfo pricing = info.getPricing();
        if (pricing != null) {
            p.update(pricing.getRate(), pricing.getSurcharge(), pricing.getBaseFare());
        }

        return p;
    }

    public static Reservation toReservation(OrderStatus entity) {
        if (entity == null) {
            return null;
        }
        // Null in gives null out. Pricing is rebuilt from the flat getRate, getSurcharge and
        // getBaseFare values, but only when entity.getPricing() is not null. When getPricing() is
        // null, the Reservation gets null pricing whatever those flat values hold.
        return new Reservation()
                .setKind(entity.getKind())
                .setX(entity.getX())
                .setEnd(entity.getEnd())
                .setStart(entity.getStart())
                .setName(entity.getName())
                .setId(entity.getId())
                .setLabel(entity.getLabel())
                .setY(entity.getY())
                .setEmail(entity.getEmail())
                .setPhone(entity.getPhone())
                .setAddress(entity.getAddress())
                .setCity(entity.getCity())
                .setCountry(entity.getCountry())
                .setPostalCode(entity.getPostalCode())
                .setBirthday(entity.getBirthday())
                .setGender(entity.getGender())
                .setAvatar(entity.getAvatar())
                .setBio(entity.getBio())
                .setLanguage(entity.getLanguage())
                .setTimezone(entity.getTimezone())
                .setWebsite(entity.getWebsite())
                .setCompany(entity.getCompany())
                .setJobTitle(entity.getJobTitle())
                .setVerified(entity.getVerified())
                .setActive(entity.getActive())
                .setCreatedAt(entity.getCreatedAt())
                .setUpdatedAt(entity.getUpdatedAt())
                .setLastLogin(entity.getLastLogin())
                .setScore(entity.getScore())
                .setLevel(entity.getLevel())
                .setNickname(entity.getNickname())
                .setPricing(entity.getPricing() == null ? null : new PricingInfo()
                        .setRate(entity.getRate())
                        .setSurcharge(entity.getSurcharge())
                        .setBaseFare(entity.getBaseFare()));
    }

    /**
     * Copies five same-named fields with no null check on rec. toPayment is the reverse and,
     * unlike this method, returns null for null.
     */
    public static RecordEntity toRecordEntity(Payment rec) {
        RecordEntity e = new RecordEntity();
        e.setEnabled(rec.getEnabled());
        e.setRecordId(rec.getRecordId());
        e.setDate(rec.getDate());
        e.setSequence(rec.getSequence());
        e.setLabel(rec.getLabel());
        return e;
    }

    /**
     * Null in gives null out. It copies the same five fields as toRecordEntity, built in one
     * chain.
     */
    public static Payment toPayment(RecordEntity entity) {
        if (entity == null) {
            return null;
        }
        return new Payment()
                .setEnabled(entity.getEnabled())
                .setRecordId(entity.getRecordId())
                .setDate(entity.getDate())
                .setSequence(entity.getSequence())
                .setLabel(entity.getLabel());
    }

    /**
     * Only count and id are carried over, and null in gives null out. No method in this class
     * converts a Quota back into a Counter.
     */
    public static Quota toOrderStatus(Counter rec) {
        if (rec == null) {
            return null;
        }
        return new Quota()
                .setCount(rec.getCount())
                .setId(rec.getId());
    }


    /**
     * Copies three fields, description, amount and sequence. Null in gives null out.
     */
    public static JournalEntry toJournalEntry(SortedItem rec) {
        if (rec == null) {
            return null;
        }
        return new JournalEntry()
                .setDescription(rec.getDescription())
                .setAmount(rec.getAmount())
                .setSequence(rec.getSequence());
    }

    /**
     * The reverse of toJournalEntry. serverData must not be null, because its getters are called
     * without a check.
     */
    public static SortedItem toSortedItem(JournalEntry serverData) {
        SortedItem rec = new SortedItem();
        rec.setDescription(serverData.getDescription());
        rec.setAmount(serverData.getAmount());
        rec.setSequence(serverData.getSequence());
        return rec;
    }


    /**
     * Copies ten same-named fields, and rec must not be null. toPassenger copies the same ten back
     * and returns null for null.
     */
    public static Account toAccount(Passenger rec) {
        Account a = new Account();
        a.setDisplayName(rec.getDisplayName());
        a.setEmail(rec.getEmail());
        a.setVerified(rec.getVerified());
        a.setLevel(rec.getLevel());
        a.setAccountId(rec.getAccountId());
        a.setHandle(rec.getHandle());
        a.setTimezone(rec.getTimezone());
        a.setStatus(rec.getStatus());
        a.setLocale(rec.getLocale());
        a.setJoinedMillis(rec.getJoinedMillis());
        return a;
    }

    public static Passenger toPassenger(Account entity) {
        if (entity == null) {
            return null;
        }
        return new Passenger()
                .setDisplayName(entity.getDisplayName())
                .setEmail(entity.getEmail())
                .setVerified(entity.getVerified())
                .setLevel(entity.getLevel())
                .setAccountId(entity.getAccountId())
                .setHandle(entity.getHandle())
                .setTimezone(entity.getTimezone())
                .setStatus(entity.getStatus())
                .setLocale(entity.getLocale())
                .setJoinedMillis(entity.getJoinedMillis());
    }

    /**
     * rec must not be null. Two fields cross over: startTime is stored as ownerId, and ownerId is
     * stored as orderStatusId. toSubscription reads orderStatusId into ownerId and ownerId into
     * startTime, so a change to either side has to be matched on the other.
     */
    public static PackageStatus toPackageStatus(Subscription3 rec) {
        PackageStatus job = new PackageStatus();

        job.setEnabled(rec.getEnabled());
        job.setKeyName(rec.getKeyName());
        job.setAttempts(rec.getAttempts());
        job.setOwnerId(rec.getStartTime());
        job.setOrderStatusId(rec.getOwnerId());
        job.setId(rec.getId());
        job.setCreatedMillis(rec.getCreatedMillis());
        job.setLocked(rec.getLocked());
        job.setKind(rec.getKind());
        job.setExpiresMillis(rec.getExpiresMillis());
        // isActive() returns a primitive boolean. It is boxed here because PackageStatus takes a
        // Boolean, so the result is never null.
        job.setActive(Boolean.valueOf(rec.isActive()));
        job.setValueText(rec.getValueText());
        job.setScheduledTime(rec.getScheduledTime());
        job.setModifiedMillis(rec.getModifiedMillis());

        return job;
    }

    /**
     * Null in gives null out. Thirteen fields are set, including the two crossed pairs.
     * expiresMillis, which toPackageStatus copies, is not set here, so it keeps a new
     * Subscription3's default.
     */
    public static Subscription3 toSubscription(PackageStatus job) {
        if (job == null) {
            return null;
        }
        // job.getActive() must not be null, because unboxing a null Boolean with booleanValue()
        // throws NullPointerException. A job built by toPackageStatus always satisfies this.
        return new Subscription3()
                .setEnabled(job.getEnabled())
                .setKeyName(job.getKeyName())
                .setAttempts(job.getAttempts())
                .setOwnerId(job.getOrderStatusId())
                .setCreatedMillis(job.getCreatedMillis())
                .setLocked(job.getLocked())
                .setKind(job.getKind())
                .setStartTime(job.getOwnerId())
                .setId(job.getId())
                .setActive(job.getActive().booleanValue())
                .setValueText(job.getValueText())
                .setScheduledTime(job.getScheduledTime())
                .setModifiedMillis(job.getModifiedMillis());
    }


    /**
     * Copies six same-named fields, and record must not be null. No id is set on the Session2,
     * while toInvoice reads session.getId() into invoiceId.
     */
    public static Session2 toSession2(Invoice record) {
        Session2 session = new Session2();
        session.setToken(record.getToken());
        session.setSessionId(record.getSessionId());
        session.setEndMillis(record.getEndMillis());
        session.setRevoked(record.getRevoked());
        session.setDeadline(record.getDeadline());
        session.setStartMillis(record.getStartMillis());
        return session;
    }

    /**
     * Null in gives null out. Besides the six fields that toSession2 copies, session.getId() is
     * written to invoiceId.
     */
    public static Invoice toInvoice(Session2 session) {
        if (session == null) {
            return null;
        }
        return new Invoice()
                .setInvoiceId(session.getId())
                .setToken(session.getToken())
                .setSessionId(session.getSessionId())
                .setEndMillis(session.getEndMillis())
                .setRevoked(session.getRevoked())
                .setDeadline(session.getDeadline())
                .setStartMillis(session.getStartMillis());
    }

    /**
     * Copies four same-named fields, and rec must not be null because its getters are called
     * without a check.
     */
    public static LoadingEquipment toSession(UsageRecord rec) {
        LoadingEquipment bean = new LoadingEquipment();
        bean.setCount(rec.getCount());
        bean.setSessionId(rec.getSessionId());
        bean.setUserName(rec.getUserName());
        bean.setLoginToken(rec.getLoginToken());
        return bean;
    }

    /**
     * Null in gives null out. This is the reverse of toSession over the same four fields.
     */
    public static UsageRecord toUsageRecord(LoadingEquipment entity) {
        if (entity == null) {
            return null;
        }
        return new UsageRecord()
                .setCount(entity.getCount())
                .setSessionId(entity.getSessionId())
                .setUserName(entity.getUserName())
                .setLoginToken(entity.getLoginToken());
    }

    /**
     * Copies nine same-named fields, including first, second and alpha through delta. c must not
     * be null.
     */
    public static Settings2 toSettings2(SyncCursor c) {
        Settings2 s = new Settings2();
        s.setFirst(c.getFirst());
        s.setName(c.getName());
        s.setSecond(c.getSecond());
        s.setGamma(c.getGamma());
        s.setId(c.getId());
        s.setBeta(c.getBeta());
        s.setAlpha(c.getAlpha());
        s.setDelta(c.getDelta());
        s.setLabel(c.getLabel());
        return s;
    }

    /**
     * Null in gives null out. This is the reverse of toSettings2 over the same nine fields.
     */
    public static SyncCursor toSyncCursor(Settings2 rec) {
        if (rec == null) {
            return null;
        }
        return new SyncCursor()
                .setFirst(rec.getFirst())
                .setName(rec.getName())
                .setSecond(rec.getSecond())
                .setGamma(rec.getGamma())
                .setId(rec.getId())
                .setBeta(rec.getBeta())
                .setAlpha(rec.getAlpha())
                .setDelta(rec.getDelta())
                .setLabel(rec.getLabel());
    }

    /**
     * Copies six same-named fields, and i must not be null. toTaskRecord reverses them.
     */
    public static LoadingEquipmentStatusDeviation toDeviationEntity(Deviation i) {
        LoadingEquipmentStatusDeviation t = new LoadingEquipmentStatusDeviation();
        t.setStartIndex(i.getStartIndex());
        t.setPriority(i.getPriority());
        t.setId(i.getId());
        t.setOwner(i.getOwner());
        t.setDescription(i.getDescription());
        t.setEndIndex(i.getEndIndex());
        return t;

    }

    /**
     * Null in gives null out. The six fields of toDeviationEntity are copied back in one chain.
     */
    public static Deviation toTaskRecord(LoadingEquipmentStatusDeviation t) {
        if (t == null) {
            return null;
        }
        return new Deviation()
                .setStartIndex(t.getStartIndex())
                .setPriority(t.getPriority())
                .setId(t.getId())
                .setOwner(t.getOwner())
                .setDescription(t.getDescription())
                .setEndIndex(t.getEndIndex());

    }


    /**
     * Converts one way only, and pl must not be null. Four fields are renamed: expiresAt goes to
     * timestamp, userId to id, nick to name and token to value. No method here turns a ReportEntry
     * back into a Playlist.
     */
    public static ReportEntry toReportEntry(Playlist pl) {
        ReportEntry r = new ReportEntry();
        r.setTimestamp(pl.getExpiresAt());
        r.setId(pl.getUserId());
        r.setName(pl.getNick());
        r.setValue(pl.getToken());
        return r;
    }

    /**
     * Copies fourteen same-named fields, and null in gives null out. toReportRow copies the same
     * fourteen back without a null check.
     */
    public static VehicleProfile toVehicleProfile(ReportRow rec) {
        if (rec == null) {
            return null;
        }
        return new VehicleProfile()
                .setStatus(rec.getStatus())
                .setSubtitle(rec.getSubtitle())
                .setCount(rec.getCount())
                .setCode(rec.getCode())
                .setOwner(rec.getOwner())
                .setTitle(rec.getTitle())
                .setRegion(rec.getRegion())
                .setCategory(rec.getCategory())
                .setLabel(rec.getLabel())
                .setRowId(rec.getRowId())
                .setQuantity(rec.getQuantity())
                .setPrice(rec.getPrice())
                .setCurrency(rec.getCurrency())
                .setDiscount(rec.getDiscount());
    }

    /**
     * The reverse of toVehicleProfile. r must not be null, because r.getStatus() is called first.
     */
    public static ReportRow toReportRow(VehicleProfile r) {
        ReportRow rec = new ReportRow();
        rec.setStatus(r.getStatus());
        rec.setSubtitle(r.getSubtitle());
        rec.setCount(r.getCount());
        rec.setCode(r.getCode());
        rec.setOwner(r.getOwner());
        rec.setTitle(r.getTitle());
        rec.setRegion(r.getRegion());
        rec.setCategory(r.getCategory());
        rec.setLabel(r.getLabel());
        rec.setRowId(r.getRowId());
        rec.setQuantity(r.getQuantity());
        rec.setPrice(r.getPrice());
        rec.setCurrency(r.getCurrency());
        rec.setDiscount(r.getDiscount());
        return rec;
    }

    /**
     * Chained like the null-safe methods but with no null check, so a null record throws
     * NullPointerException at record.getBody(). Eighteen same-named fields are copied, and
     * toItinerary copies them back.
     */
    public static MailBatch toMailBatch(Itinerary record) {
        return new MailBatch()
                .setBody(record.getBody())
                .setChecksum(record.getChecksum())
                .setRecipient(record.getRecipient())
                .setTitle(record.getTitle())
                .setNotes(record.getNotes())
                .setStartDate(record.getStartDate())
                .setEndDate(record.getEndDate())
                .setSender(record.getSender())
                .setSubject(record.getSubject())
                .setPriority(record.getPriority())
                .setStatus(record.getStatus())
                .setCreatedAt(record.getCreatedAt())
                .setUpdatedAt(record.getUpdatedAt())
                .setCategory(record.getCategory())
                .setLocation(record.getLocation())
                .setSize(record.getSize())
                .setRead(record.getRead())
                .setFlagged(record.getFlagged());
    }

    /**
     * entity must not be null. The field list matches toMailBatch line for line, in the same
     * order.
     */
    public static Itinerary toItinerary(MailBatch entity) {
        Itinerary record = new Itinerary();
        record.setBody(entity.getBody());
        record.setChecksum(entity.getChecksum());
        record.setRecipient(entity.getRecipient());
        record.setTitle(entity.getTitle());
        record.setNotes(entity.getNotes());
        record.setStartDate(entity.getStartDate());
        record.setEndDate(entity.getEndDate());
        record.setSender(entity.getSender());
        record.setSubject(entity.getSubject());
        record.setPriority(entity.getPriority());
        record.setStatus(entity.getStatus());
        record.setCreatedAt(entity.getCreatedAt());
        record.setUpdatedAt(entity.getUpdatedAt());
        record.setCategory(entity.getCategory());
        record.setLocation(entity.getLocation());
        record.setSize(entity.getSize());
        record.setRead(entity.getRead());
        record.setFlagged(entity.getFlagged());
        return record;
    }


    /**
     * s must not be null. Only four fields are set on ValueAddedService.
     */
    public static ValueAddedService toValueAddedService(Session5 s) {
        ValueAddedService t = new ValueAddedService();
        t.setToken(s.getToken());
        // userId is stored as the label, while token, scope and expiresAt keep their names.
        t.setLabel(s.getUserId());
        t.setScope(s.getScope());
        t.setExpiresAt(s.getExpiresAt());
        return t;
    }

    /**
     * Copies five same-named fields in a chain with no null check on r. toToken is the reverse and
     * also has no null check.
     */
    public static PageEntity toPageEntity(Hint r) {
        return new PageEntity()
                .setScope(r.getScope())
                .setKey(r.getKey())
                .setValue(r.getValue())
                .setType(r.getType())
                .setId(r.getId());
    }

    /**
     * The reverse of toPageEntity, using plain setters. e must not be null.
     */
    public static Hint toToken(PageEntity e) {
        Hint r = new Hint();
        r.setScope(e.getScope());
        r.setKey(e.getKey());
        r.setValue(e.getValue());
        r.setType(e.getType());
        r.setId(e.getId());
        return r;
    }

    /**
     * A one-way copy of twenty-eight same-named fields, and record must not be null. This class
     * has no method that turns a DetailEntity back into a DetailRecord.
     */
    public static DetailEntity toDetailEntity(DetailRecord record) {
        DetailEntity entity = new DetailEntity();
        entity.setId(record.getId());
        entity.setName(record.getName());
        entity.setType(record.getType());
        entity.setStatus(record.getStatus());
        entity.setTitle(record.getTitle());
        entity.setDescription(record.getDescription());
        entity.setCode(record.getCode());
        entity.setValue(record.getValue());
        entity.setAmount(record.getAmount());
        entity.setCurrency(record.getCurrency());
        entity.setCreatedAt(record.getCreatedAt());
        entity.setUpdatedAt(record.getUpdatedAt());
        entity.setStartTime(record.getStartTime());
        entity.setEndTime(record.getEndTime());
        entity.setOwner(record.getOwner());
        entity.setCategory(record.getCategory());
        entity.setPriority(record.getPriority());
        entity.setEnabled(record.getEnabled());
        entity.setVisible(record.getVisible());
        entity.setCount(record.getCount());
        entity.setScore(record.getScore());
        entity.setComment(record.getComment());
        entity.setSource(record.getSource());
        entity.setReference(record.getReference());
        entity.setVersion(record.getVersion());
        entity.setPosition(record.getPosition());
        entity.setColor(record.getColor());
        entity.setIcon(record.getIcon());
        return entity;
    }

    /**
     * Null in gives null out. Pricing is built only when m.getRate() is not null. So a Metrics
     * with a null rate but a set surcharge or base fare gives a RouteLeg with null pricing, and
     * those two values are not carried over.
     */
    public static RouteLeg toRouteLeg(Metrics m) {
        if (m == null) {
            return null;
        }
        return new RouteLeg()
                .setTripId(m.getTripId())
                .setTotal(m.getTotal())
                .setAverage(m.getAverage())
                .setWaypoint(m.getWaypoint())
                .setPricing(m.getRate() == null ? null : new PricingInfo()
                        .setRate(m.getRate())
                        .setSurcharge(m.getSurcharge())
                        .setBaseFare(m.getBaseFare()));
    }

    /**
     * l must not be null. With null pricing, rate, surcharge and base fare stay at a new Metrics's
     * defaults. Paired with toRouteLeg, a PricingInfo whose rate is null comes back as null
     * pricing.
     */
    public static Metrics toMetrics(RouteLeg l) {
        Metrics m = new Metrics();
        m.setTripId(l.getTripId());
        m.setTotal(l.getTotal());
        m.setAverage(l.getAverage());
        m.setWaypoint(l.getWaypoint());
        PricingInfo pricing = l.getPricing();
        if (pricing != null) {
            m.setRate(pricing.getRate());
            m.setSurcharge(pricing.getSurcharge());
            m.setBaseFare(pricing.getBaseFare());
        }

        return m;
    }

    /**
     * Null in, null out: a stop with no schedule row has none.
     */
    public static IdHolder toIdHolder(UserSchedule item) {
        if (item == null) {
            return null;
        }
        // The id goes in through the IdHolder constructor, and only quantity is set afterwards.
        IdHolder i = new IdHolder(item.getId());
        i.setQuantity(item.getQuantity());
        return i;
    }

    /**
     * Null in gives null out. id and quantity are copied back in a chain.
     */
    public static UserSchedule toUserSchedule(IdHolder i) {
        if (i == null) {
            return null;
        }
        return new UserSchedule()
                .setId(i.getId())
                .setQuantity(i.getQuantity());
    }

    /**
     * Null in gives null out, although the object is built with plain setters rather than a chain.
     * Seven same-named fields are copied.
     */
    public static AccessWindow toAccessWindow(CommandRequest w) {
        if (w == null) {
            return null;
        }
        AccessWindow info = new AccessWindow();
        info.setId(w.getId());
        info.setValidFrom(w.getValidFrom());
        info.setValidUntil(w.getValidUntil());
        info.setEnabled(w.getEnabled());
        info.setLocked(w.getLocked());
        info.setMetadata(w.getMetadata());
        info.setLabel(w.getLabel());
        return info;
    }

    /**
     * The mirror of toAccessWindow over the same seven fields, but without the null check: a null
     * w throws NullPointerException at w.getId().
     */
    public static CommandRequest toCommandRequest(AccessWindow w) {
        CommandRequest info = new CommandRequest();
        info.setId(w.getId());
        info.setValidFrom(w.getValidFrom());
        info.setValidUntil(w.getValidUntil());
        info.setEnabled(w.getEnabled());
        info.setLocked(w.getLocked());
        info.setMetadata(w.getMetadata());
        info.setLabel(w.getLabel());
        return info;
    }

    /**
     * Copies five same-named fields, and null in gives null out.
     */
    public static Receipt toReceipt(TrackedItem a) {
        if (a == null) {
            return null;
        }
        return new Receipt()
                .setOrderId(a.getOrderId())
                .setPaid(a.getPaid())
                .setCreatedAt(a.getCreatedAt())
                .setDescription(a.getDescription())
                .setAmount(a.getAmount());
    }

    /**
     * The reverse of toReceipt. r must not be null.
     */
    public static TrackedItem toTrackedItem(Receipt r) {
        TrackedItem a = new TrackedItem();
        a.setOrderId(r.getOrderId());
        a.setPaid(r.getPaid());
        a.setCreatedAt(r.getCreatedAt());
        a.setDescription(r.getDescription());
        a.setAmount(r.getAmount());
        return a;
    }


    /**
     * p must not be null. Four values are carried over into GpsTrackingPosition.
     */
    public static GpsTrackingPosition toGpsTrackingPosition(PricingInfo p) {
        GpsTrackingPosition s = new GpsTrackingPosition();
        // A null rate gives a null timestamp; otherwise the rate's getMillis() value is boxed into
        // a Long. The base fare becomes the value, the surcharge the weight, and the route id the
        // id.
        s.setTimestamp(p.getRate() == null ? null : Long.valueOf(p.getRate().getMillis()));
        s.setValue(p.getBaseFare());
        s.setWeight(p.getSurcharge());
        s.setId(p.getRouteId());
        return s;
    }

    /**
     * Null in, null out. An order's coordinates: the row key is the interval, the order's row id
     * the timeout, its cadis id the unit, latitude and longitude the maximum and minimum.
     */
    public static MeasurementSpec toMeasurementSpec(GeoCoordinate e) {
        if (e == null) {
            return null;
        }
        // id goes to interval, ownerId to timeout, name to unit, start to maxValue and end to
        // minValue. toGeoCoordinate reverses each of these five pairs.
        return new MeasurementSpec()
                .setInterval(e.getId())
                .setTimeout(e.getOwnerId())
                .setUnit(e.getName())
                .setMaxValue(e.getStart())
                .setMinValue(e.getEnd());
    }

    /**
     * m must not be null. The mirror of toMeasurementSpec.
     */
    public static GeoCoordinate toGeoCoordinate(MeasurementSpec m) {
        GeoCoordinate e = new GeoCoordinate();
        e.setId(m.getInterval());
        e.setOwnerId(m.getTimeout());
        e.setName(m.getUnit());
        e.setStart(m.getMaxValue());
        e.setEnd(m.getMinValue());
        return e;
    }

    /**
     * Null in, null out. A hint row as the order's hint model: the row key is the group id, the
     * order id the sequence and the hint type the code.
     */
    public static Track toTrack(Hint r) {
        if (r == null) {
            return null;
        }
        // key and value keep their names. This is a one-way conversion, since no method here turns
        // a Track back into a Hint.
        return new Track()
                .setKey(r.getKey())
                .setValue(r.getValue())
                .setGroupId(r.getId())
                .setSequence(r.getTicketId())
                .setCode(r.getType());
    }

    /**
     * event must not be null. The dangerous-goods entry of an order (GEFAHRGUT): the order it
     * belongs to, then the UN number, substance, packing group and label pattern in the order the
     * importers read them.
     */
    public static Gefahrgut toDetailsEntity(DetailsBuilder event) {
        Gefahrgut entity = new Gefahrgut();
        // Each DetailsBuilder getter feeds one field, in this order: orderIndex, header, caption,
        // icon and label. There is no null check on event and no reverse method here.
        entity.setOrderId(event.getOrderIndex());
        entity.setUnNr(event.getHeader());
        entity.setStoffBezeichnung(event.getCaption());
        entity.setVerpackungsGruppe(event.getIcon());
        entity.setGefahrZettelMusterNr(event.getLabel());
        return entity;
    }
}
