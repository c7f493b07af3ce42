/*
 * Holds the order id, reference and name used by TelegramExporter: the id selects the extra
 * cursors, and the reference and name form the REFAUF row. The three alias setters at the end only
 * forward, mapping stop number to id, order number to reference and the cadis id to name.
 */
package app.core;

public class OrderInfo {

    private Long orderId;
    private String reference;
    private String name;

    public String getReference(){
        return reference;
    }

    public OrderInfo setReference(final String reference){
        this.reference = reference;
        return this;
    }

    public String getName(){
        return name;
    }

    public OrderInfo setName(final String name){
        this.name = name;
        return this;
    }

    public Long getOrderId(){
        return orderId;
    }

    public OrderInfo setOrderId(final Long orderId){
        this.orderId = orderId;
        return this;
    }

    // LoadingEquipmentTask's names, as TelegramExporter writes the order info.

    public OrderInfo setStopNumber(final Long stopNumber){
        return setOrderId(stopNumber);
    }

    public OrderInfo setOrderNumber(final String orderNumber){
        return setReference(orderNumber);
    }

    public OrderInfo setCadisId(final String cadisId){
        return setName(cadisId);
    }
}
