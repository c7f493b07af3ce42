/*
 * Mutable holder for one order's detail data, grouped into nested sections (shipment item, item
 * reference, cargo, dangerous goods, cash on delivery, depots, parties and references) that the
 * summary fragment reads to build its screen. Every setter stores the given value as it is,
 * without checks or copies, and returns the receiving object, so a whole order can be assembled in
 * one chained expression. Fields start as null or 0 until set and nothing here fills them in. The
 * fragment dereferences each of the eight sections without a null check, so the producer must set
 * all of them before displayOrder runs.
 */
package app.core;

import java.util.List;

public class OrderDetail2 {
    private Cargo cargo;
    private Addresses addresses;
    private ShipmentItem shipmentItem;
    private DangerousGoods dangerousGoods;
    private CashOnDelivery cashOnDelivery;
    private Depots depots;
    private References references;
    private ItemReference itemReference;

    public Cargo getCargo() {
        return cargo;
    }

    /**
     * Returns this so section setters chain, e.g. new OrderDetail2().setCargo(c).setDepots(d).
     */
    public OrderDetail2 setCargo(Cargo cargo) {
        this.cargo = cargo;
        return this;
    }

    public ShipmentItem getShipmentItem() {
        return shipmentItem;
    }

    public OrderDetail2 setShipmentItem(ShipmentItem shipmentItem) {
        this.shipmentItem = shipmentItem;
        return this;
    }

    public DangerousGoods getDangerousGoods() {
        return dangerousGoods;
    }

    public OrderDetail2 setDangerousGoods(DangerousGoods dangerousGoods) {
        this.dangerousGoods = dangerousGoods;
        return this;
    }

    public CashOnDelivery getCashOnDelivery() {
        return cashOnDelivery;
    }

    public OrderDetail2 setCashOnDelivery(CashOnDelivery cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
        return this;
    }

    public Depots getDepots() {
        return depots;
    }

    public OrderDetail2 setDepots(Depots depots) {
        this.depots = depots;
        return this;
    }

    public References getReferences() {
        return references;
    }

    public OrderDetail2 setReferences(References references) {
        this.references = references;
        return this;
    }

    public Addresses getAddresses() {
        return addresses;
    }

    public OrderDetail2 setAddresses(Addresses addresses) {
        this.addresses = addresses;
        return this;
    }

    public ItemReference getItemReference() {
        return itemReference;
    }

    public OrderDetail2 setItemReference(ItemReference itemReference) {
        this.itemReference = itemReference;
        return this;
    }

    /**
     * Header data for the shipment; displayOrder reads it for the status section, the item section
     * and the status code handed to the parties section, so it must be set even when other data is
     * missing.
     */
    public static class ShipmentItem {
        private String note;
        private String code;
        private String freightTerms;
        private String priority;
        /**
         * Drawable resource id; the fragment draws an icon only when this is above 0, so the
         * default 0 means no icon.
         */
        private int iconRes;
        private DateValue loadingType;
        /**
         * Passed to the DetailResources and ContainerTextResources lookups that choose the section
         * title, status, substatus and working-state texts.
         */
        private int statusCode;

        /**
         * Delivery and pickup form one start/end row in the fragment, destination and origin
         * another; a row appears when either value of its pair is non-null.
         */
        private LocalDateTimeValue delivery;
        private LocalDateTimeValue pickup;
        private LocalDateTimeValue origin;
        private LocalDateTimeValue destination;

        /**
         * Fully qualified because inside this class the simple name CashOnDelivery means the
         * nested class below; this field holds the top-level app.core type, which the fragment
         * wraps in a one-element list for addCodSection.
         */
        private app.core.CashOnDelivery contact;

        /**
         * Handed to ItemAttributeRenderer to fill the attributes block; the setter keeps the
         * caller's list reference, so later changes to that list show up here.
         */
        private List<DisplayFeature> attributes;

        public ShipmentItem setNote(String note) {
            this.note = note;
            return this;
        }

        public ShipmentItem setCode(String code) {
            this.code = code;
            return this;
        }

        public ShipmentItem setFreightTerms(String freightTerms) {
            this.freightTerms = freightTerms;
            return this;
        }

        public ShipmentItem setPriority(String priority) {
            this.priority = priority;
            return this;
        }

        public ShipmentItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public ShipmentItem setLoadingType(DateValue loadingType) {
            this.loadingType = loadingType;
            return this;
        }
        public ShipmentItem setContact(app.core.CashOnDelivery contact) {
            this.contact = contact;
            return this;
        }

        public ShipmentItem setDelivery(LocalDateTimeValue delivery) {
            this.delivery = delivery;
            return this;
        }

        public ShipmentItem setPickup(LocalDateTimeValue pickup) {
            this.pickup = pickup;
            return this;
        }

        public ShipmentItem setOrigin(LocalDateTimeValue origin) {
            this.origin = origin;
            return this;
        }

        public ShipmentItem setDestination(LocalDateTimeValue destination) {
            this.destination = destination;
            return this;
        }

        public ShipmentItem setAttributes(List<DisplayFeature> attributes) {
            this.attributes = attributes;
            return this;
        }

        public ShipmentItem setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public String getNote() {
            return note;
        }

        public String getCode() {
            return code;
        }

        public String getPriority() {
            return priority;
        }

        public int getIconRes() {
            return iconRes;
        }

        public app.core.CashOnDelivery getContact() {
            return contact;
        }

        public DateValue getLoadingType() {
            return loadingType;
        }

        public LocalDateTimeValue getDelivery() {
            return delivery;
        }

        public LocalDateTimeValue getPickup() {
            return pickup;
        }

        public LocalDateTimeValue getOrigin() {
            return origin;
        }

        public LocalDateTimeValue getDestination() {
            return destination;
        }

        public List<DisplayFeature> getAttributes() {
            return attributes;
        }

        public String getFreightTerms() {
            return freightTerms;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    /**
     * Drives the status section: a null description or one equal to "0" hides that section
     * entirely; otherwise description and code pick the status and substatus texts, label is shown
     * as the remark and quantity feeds the working-state text lookup.
     */
    public static class ItemReference {
        private String code;
        private String label;
        private int quantity;
        private String description;

        public String getDescription() {
            return description;
        }

        public ItemReference setDescription(String description) {
            this.description = description;
            return this;
        }

        public String getCode() {
            return code;
        }

        public ItemReference setCode(String code) {
            this.code = code;
            return this;
        }

        public int getQuantity() {
            return quantity;
        }

        public ItemReference setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public ItemReference setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    /**
     * The fragment shows the count and each measure string only when set, appending the unit
     * itself (" kg" for both weights, " m³" for volume, " m" for loading meter), so these strings
     * carry the bare number.
     */
    public static class Cargo {
        /**
         * Shown only when greater than 0; read separately from the packages list, not derived from
         * its size.
         */
        private int packageCount;
        /**
         * Must be non-null because the fragment calls size() on it; entries are laid out two per
         * row.
         */
        private List<ItemLine> packages;
        private String weight;
        private String taxableWeight;
        private String volume;
        private String loadingMeter;

        public int getPackageCount() {
            return packageCount;
        }

        public Cargo setPackageCount(int packageCount) {
            this.packageCount = packageCount;
            return this;
        }
        public String getWeight() {
            return weight;
        }

        public Cargo setWeight(String weight) {
            this.weight = weight;
            return this;
        }

        public String getTaxableWeight() {
            return taxableWeight;
        }

        public Cargo setTaxableWeight(String taxableWeight) {
            this.taxableWeight = taxableWeight;
            return this;
        }

        public String getVolume() {
            return volume;
        }

        public Cargo setVolume(String volume) {
            this.volume = volume;
            return this;
        }

        public String getLoadingMeter() {
            return loadingMeter;
        }

        public Cargo setLoadingMeter(String loadingMeter) {
            this.loadingMeter = loadingMeter;
            return this;
        }

        public List<ItemLine> getPackages() {
            return packages;
        }

        public Cargo setPackages(List<ItemLine> packages) {
            this.packages = packages;
            return this;
        }
    }

    /**
     * The fragment shows UN number, material name and packing group only when classCode equals
     * "J"; for any other or empty class the section is left out even if the other fields are set.
     */
    public static class DangerousGoods {
        private String unNumber;
        private String materialName;
        private String packingGroup;
        private String classCode;

        public String getUnNumber() {
            return unNumber;
        }

        public DangerousGoods setUnNumber(String unNumber) {
            this.unNumber = unNumber;
            return this;
        }

        public String getMaterialName() {
            return materialName;
        }

        public DangerousGoods setMaterialName(String materialName) {
            this.materialName = materialName;
            return this;
        }

        public String getPackingGroup() {
            return packingGroup;
        }

        public DangerousGoods setPackingGroup(String packingGroup) {
            this.packingGroup = packingGroup;
            return this;
        }

        public String getClassCode() {
            return classCode;
        }

        public DangerousGoods setClassCode(String classCode) {
            this.classCode = classCode;
            return this;
        }
    }

    /**
     * The freight section formats amount by dividing it by 100 and printing two decimals, so 1250
     * with "EUR" is shown as 12.50 in the device locale's currency style.
     */
    public static class CashOnDelivery {
        /**
         * A null amount leaves the freight section out.
         */
        private Integer amount;
        private Integer originalAmount;
        /**
         * An ISO 4217 code such as "EUR". A null or unknown code switches the summary to its
         * plain two-decimal fallback.
         */
        private String currency;
        private String formattedAmount;

        public Integer getAmount() {
            return amount;
        }

        public CashOnDelivery setAmount(Integer amount) {
            this.amount = amount;
            return this;
        }

        public CashOnDelivery setFormattedAmount(String amount) {
            this.formattedAmount = amount;
            return this;
        }

        public String getCurrency() {
            return currency;
        }

        public CashOnDelivery setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public CashOnDelivery setOriginalAmount(Integer amount) {
            this.originalAmount = amount;
            return this;
        }
    }

    /**
     * Each non-empty depot becomes one row, in the order shipper, delivery, consignor, and the
     * section is dropped when all three are empty.
     */
    public static class Depots {
        private String shipperDepot;
        private String consignorDepot;
        private String deliveryDepot;

        public String getShipperDepot() {
            return shipperDepot;
        }

        public Depots setShipperDepot(String shipperDepot) {
            this.shipperDepot = shipperDepot;
            return this;
        }

        public String getConsignorDepot() {
            return consignorDepot;
        }

        public String getDeliveryDepot() {
            return deliveryDepot;
        }

        public Depots setDeliveryDepot(String deliveryDepot) {
            this.deliveryDepot = deliveryDepot;
            return this;
        }
    }

    /**
     * Any of the three parties may be null; the fragment shows consignee, shipper and consignor
     * blocks in that order, skipping null ones.
     */
    public static class Addresses {
        private Address consignee;
        private Address shipper;
        private Address consignor;

        public Address getConsignee() {
            return consignee;
        }

        public Addresses setConsignee(Address consignee) {
            this.consignee = consignee;
            return this;
        }

        public Address getConsignor() {
            return consignor;
        }

        public Addresses setConsignor(Address consignor) {
            this.consignor = consignor;
            return this;
        }

        public Address getShipper() {
            return shipper;
        }

        public Addresses setShipper(Address shipper) {
            this.shipper = shipper;
            return this;
        }
    }

    /**
     * The list must be non-null since the fragment iterates it; empty entries are skipped and the
     * numbering counts only shown ones. The three party fields follow as separate rows when
     * non-empty.
     */
    public static class References {
        private String consignee;
        private String shipper;
        private String consignor;
        private List<String> references;

        public List<String> getReferences() {
            return references;
        }

        public References setReferences(List<String> references) {
            this.references = references;
            return this;
        }

        public String getConsignee() {
            return consignee;
        }

        public References setConsignee(String consignee) {
            this.consignee = consignee;
            return this;
        }

        public String getConsignor() {
            return consignor;
        }

        public References setConsignor(String consignor) {
            this.consignor = consignor;
            return this;
        }

        public String getShipper() {
            return shipper;
        }

        public References setShipper(String shipper) {
            this.shipper = shipper;
            return this;
        }
    }

    /**
     * One package type and its count; the fragment builds the row label from unit and quantity via
     * EquipmentTexts.formatReversed and shows the quantity as the value.
     */
    public static class ItemLine {
        private String unit;
        private int quantity;

        public String getUnit() {
            return unit;
        }

        public ItemLine setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public int getQuantity() {
            return quantity;
        }

        public ItemLine setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }
    }
}
