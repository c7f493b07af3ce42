package app.core;

/**
 * Input for TelegramExporter; setters return this for chaining. Order and address must be set
 * before writeOrderRecords, because the REFAUF and REFADR rows read them without a null check.
 */
public class ShipmentData {

    /**
     * Passed as the callback of the signature's FileRequest.
     */
    private DateTime receiver;
    private String tourId;
    /**
     * Path to the signature image file. A null or empty value skips the signature telegram.
     */
    private String deliveryNote;
    private String loadingNote;
    private String unloadingNote;
    /**
     * Formatted with the date format as the second LADMS header field.
     */
    private DateValue owner;
    private String reference;
    private String remark;
    /**
     * Written into the header as "1" when true and "0" otherwise.
     */
    private boolean signed;
    private OrderInfo order;
    private AddressInfo address;

    public String getReference(){
        return reference;
    }

    public ShipmentData setReference(final String reference){
        this.reference = reference;
        return this;
    }

    public String getDeliveryNote(){
        return deliveryNote;
    }

    public ShipmentData setDeliveryNote(final String deliveryNote){
        this.deliveryNote = deliveryNote;
        return this;
    }

    public DateTime getReceiver(){
        return receiver;
    }

    public ShipmentData setReceiver(final DateTime receiver){
        this.receiver = receiver;
        return this;
    }

    public AddressInfo getAddress(){
        return address;
    }

    public ShipmentData setAddress(final AddressInfo address){
        this.address = address;
        return this;
    }

    public OrderInfo getOrder(){
        return order;
    }

    public ShipmentData setOrder(final OrderInfo order){
        this.order = order;
        return this;
    }

    public String getTourId(){
        return tourId;
    }

    public ShipmentData setTourId(final String tourId){
        this.tourId = tourId;
        return this;
    }

    public DateValue getOwner(){
        return owner;
    }

    public ShipmentData setOwner(final DateValue owner){
        this.owner = owner;
        return this;
    }

    public String getLoadingNote(){
        return loadingNote;
    }

    public ShipmentData setLoadingNote(final String loadingNote){
        this.loadingNote = loadingNote;
        return this;
    }

    public String getUnloadingNote(){
        return unloadingNote;
    }

    public ShipmentData setUnloadingNote(final String unloadingNote){
        this.unloadingNote = unloadingNote;
        return this;
    }

    public String getRemark(){
        return remark;
    }

    public ShipmentData setRemark(final String remark){
        this.remark = remark;
        return this;
    }

    public boolean isSigned(){
        return signed;
    }

    public ShipmentData setSigned(final boolean signed){
        this.signed = signed;
        return this;
    }

    // The order telegram builders' and TelegramExporter2's names for the header fields above, as
    // ladmsHeader writes them: the export time is the owner date, the driver the loading note, the
    // direction (or mode) the reference, the info (or subtitle) the unloading note, the plate the
    // remark, the stop number (or the plan's route id) the tour id and the final (or return trip)
    // flag the signed flag; the date is the signature's time (receiver).

    public ShipmentData setTimestamp(final DateValue timestamp){
        return setOwner(timestamp);
    }

    public ShipmentData setTime(final DateValue time){
        return setOwner(time);
    }

    public ShipmentData setDriverId(final String driverId){
        return setLoadingNote(driverId);
    }

    public ShipmentData setDriverCode(final String driverCode){
        return setLoadingNote(driverCode);
    }

    public ShipmentData setDirection(final String direction){
        return setReference(direction);
    }

    public ShipmentData setMode(final String mode){
        return setReference(mode);
    }

    public ShipmentData setInfo(final String info){
        return setUnloadingNote(info);
    }

    public ShipmentData setSubtitle(final String subtitle){
        return setUnloadingNote(subtitle);
    }

    public ShipmentData setPlate(final String plate){
        return setRemark(plate);
    }

    public ShipmentData setStopNumber(final String stopNumber){
        return setTourId(stopNumber);
    }

    public ShipmentData setPlan(final PricingInfo plan){
        return setTourId(plan == null || plan.getRouteId() == null ? null : String.valueOf(plan.getRouteId()));
    }

    public ShipmentData setFinal(final boolean last){
        return setSigned(last);
    }

    public ShipmentData setReturnTrip(final boolean returnTrip){
        return setSigned(returnTrip);
    }

    public ShipmentData setDate(final DateTime date){
        return setReceiver(date);
    }

    public ShipmentData setDate(final java.util.Date date){
        return setReceiver(date == null ? null : new DateTime(date.getTime()));
    }

    // The document requirement (the tour telegram's destination) and the tour telegram's summary
    // are kept with the shipment; the LADMS header has no column for them.
    private String documentRequirement;
    private String summary;

    public ShipmentData setDocumentRequirement(final String documentRequirement){
        this.documentRequirement = documentRequirement;
        return this;
    }

    public ShipmentData setDestination(final String destination){
        return setDocumentRequirement(destination);
    }

    public ShipmentData setSummary(final String summary){
        this.summary = summary;
        return this;
    }

    // LoadingEquipmentTask's names for the same header fields, as OrderTelegramBuilder2's
    // exportLoadingEquipment sets them: the driver id, the final flag, the direction, the info,
    // the date, the document requirement, the stop number and the order.

    public ShipmentData setServerStatus(final String driverId){
        return setDriverId(driverId);
    }

    public ShipmentData setDelivered(final boolean last){
        return setFinal(last);
    }

    public ShipmentData setAction(final String direction){
        return setDirection(direction);
    }

    public ShipmentData setQuantity(final String info){
        return setInfo(info);
    }

    public ShipmentData setWeight(final DateTime date){
        return setDate(date);
    }

    public ShipmentData setVolume(final String documentRequirement){
        return setDocumentRequirement(documentRequirement);
    }

    public ShipmentData setTourNumber(final String stopNumber){
        return setStopNumber(stopNumber);
    }

    public ShipmentData setOrderInfo(final OrderInfo order){
        return setOrder(order);
    }
}
