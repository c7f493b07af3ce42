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
}
