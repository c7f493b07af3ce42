/*
 * Plain serializable body record passed between the app and the database. SwapBodyDbStore calls
 * toEntity when inserting or deleting and fromEntity when loading, and the save calls read the id
 * that insertBody writes back. Setters return this for chaining. getShape has no setter, so shape
 * comes only from fromEntity.
 */
package app.core;

import java.io.Serializable;

/**
 * Body record stored as a SwapBodyEntity row. Most fields go to differently named columns, so fromEntity and
 * toEntity must stay mirror images.
 */
public class SwapBody implements Serializable {
    /**
     * Null on a new instance until insertBody or fromEntity sets it.
     */
    private Long id;
    /**
     * Written to the entity's updatedAt field and read back from it by fromEntity.
     */
    private Long version;
    private String name;
    /**
     * Written to the entity's code field.
     */
    private String label;
    /**
     * Boxed, so an absent capacity value stays null instead of becoming 0.
     */
    private Integer order;
    /**
     * Primitive, so it is 0 until set; it goes to the sort-index field.
     */
    private int count;
    private int status;
    private String shape;
    private String note;
    private String material;
    private String color;
    private String side;
    private String area;
    private String zone;
    private String location;
    private String region;
    private String summary;
    private String comment;
    private String remark;
    /**
     * score and ratio are kept in the entity's latitude and longitude fields.
     */
    private Double score;
    private Double ratio;

    public Long getId() {
        return this.id;
    }

    /**
     * insertBody calls this with the new row id, so the caller's object carries the key
     * afterwards.
     */
    public SwapBody setId(Long id) {
        this.id = id;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public SwapBody setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public SwapBody setName(String name) {
        this.name = name;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public SwapBody setCount(int count) {
        this.count = count;
        return this;
    }

    public Integer getOrder() {
        return this.order;
    }

    public SwapBody setOrder(Integer order) {
        this.order = order;
        return this;
    }

    public int getStatus() {
        return this.status;
    }

    public SwapBody setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getShape() {
        return this.shape;
    }

    public SwapBody setArea(String area) {
        this.area = area;
        return this;
    }

    public String getNote() {
        return this.note;
    }

    public SwapBody setNote(String note) {
        this.note = note;
        return this;
    }

    public String getMaterial() {
        return this.material;
    }

    public SwapBody setMaterial(String material) {
        this.material = material;
        return this;
    }

    public String getColor() {
        return this.color;
    }

    public SwapBody setColor(String color) {
        this.color = color;
        return this;
    }

    public String getSide() {
        return this.side;
    }

    public SwapBody setSide(String side) {
        this.side = side;
        return this;
    }

    public String getArea() {
        return this.area;
    }

    public String getZone() {
        return this.zone;
    }

    public SwapBody setZone(String zone) {
        this.zone = zone;
        return this;
    }

    public String getLocation() {
        return this.location;
    }

    public SwapBody setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getRegion() {
        return this.region;
    }

    public SwapBody setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getSummary() {
        return this.summary;
    }

    public SwapBody setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getComment() {
        return this.comment;
    }

    public SwapBody setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public String getRemark() {
        return this.remark;
    }

    public SwapBody setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public Double getScore() {
        return this.score;
    }

    public SwapBody setScore(Double score) {
        this.score = score;
        return this;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public SwapBody setRatio(Double ratio) {
        this.ratio = ratio;
        return this;
    }

    public Long getVersion() {
        return this.version;
    }

    public SwapBody setVersion(Long version) {
        this.version = version;
        return this;
    }

    /**
     * Overwrites every field from the entity and returns this, so new SwapBody().fromEntity(e)
     * reads a row in one expression; for example, code becomes label and updatedAt becomes
     * version.
     */
    public SwapBody fromEntity(SwapBodyEntity entity) {
        this.id = entity.getId();
        this.label = entity.getCode();
        this.name = entity.getName();
        this.count = entity.getSortIndex();
        this.order = entity.getCapacity();
        this.status = entity.getLength();
        this.shape = entity.getModel();
        this.note = entity.getPlate();
        this.material = entity.getRegion();
        this.color = entity.getZone();
        this.side = entity.getContact();
        this.area = entity.getPhone();
        // email feeds zone while color takes the zone field, so these two lines must stay paired
        // with toEntity's setZone and setEmail.
        this.zone = entity.getEmail();
        this.location = entity.getAddress();
        this.region = entity.getCity();
        this.summary = entity.getCountry();
        this.comment = entity.getPostalCode();
        this.remark = entity.getWebsite();
        this.score = entity.getLatitude();
        this.ratio = entity.getLongitude();
        this.version = entity.getUpdatedAt();
        return this;
    }

    /**
     * A null id gives a key-less entity, which insertOrReplace stores as a new row; a set id
     * replaces the row with that key.
     */
    public SwapBodyEntity toEntity() {
        SwapBodyEntity entity = new SwapBodyEntity(this.id);
        entity.setCode(this.label);
        entity.setName(this.name);
        // count and status are primitive here, so an unset value is written as 0, not null.
        entity.setSortIndex(this.count);
        // order stays boxed end to end, so a null order is written as null.
        entity.setCapacity(this.order);
        entity.setLength(this.status);
        entity.setModel(this.shape);
        entity.setPlate(this.note);
        entity.setRegion(this.material);
        entity.setZone(this.color);
        entity.setContact(this.side);
        entity.setPhone(this.area);
        entity.setEmail(this.zone);
        entity.setAddress(this.location);
        entity.setCity(this.region);
        entity.setCountry(this.summary);
        entity.setPostalCode(this.comment);
        entity.setWebsite(this.remark);
        entity.setLatitude(this.score);
        entity.setLongitude(this.ratio);
        entity.setUpdatedAt(this.version);
        return entity;
    }
}
