/*
 * Serializable damage entry with a quantity, a severity and a description, plus two ids, that
 * converts itself to and from the stored YardInventoryDamage entity. Setters return this so calls
 * chain. In DatabaseTrackingRepository.save, recordId receives the owning inventory's id and
 * headerId the key the damage row got on insert.
 */
package app.core;

import java.io.Serializable;

public class DamageRecord implements Serializable {

    private Long headerId;
    private Long recordId;
    private int quantity;
    private int severity;
    private String description;

    public Long getHeaderId() {
        return headerId;
    }

    public DamageRecord setHeaderId(Long headerId) {
        this.headerId = headerId;
        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public DamageRecord setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public int getSeverity() {
        return severity;
    }

    public DamageRecord setSeverity(int severity) {
        this.severity = severity;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public DamageRecord setDescription(String description) {
        this.description = description;
        return this;
    }

    public Long getRecordId() {
        return recordId;
    }

    public DamageRecord setRecordId(Long recordId) {
        this.recordId = recordId;
        return this;
    }

    /**
     * Builds and returns a new record without reading or changing this instance, so a throwaway
     * receiver works: label becomes description, limit severity, key headerId, count quantity and
     * value recordId.
     */
    public DamageRecord fromEntity(YardInventoryDamage entity) {

        DamageRecord result = new DamageRecord();
        result.setDescription(entity.getLabel());
        result.setSeverity(entity.getLimit());
        result.setHeaderId(entity.getKey());
        result.setQuantity(entity.getCount());
        result.setRecordId(entity.getValue());

        return result;
    }

    /**
     * Inverse of fromEntity over the same five fields, reading only the argument, so a record
     * mapped out and back keeps every field.
     */
    public YardInventoryDamage toEntity(DamageRecord damageRecord) {

        YardInventoryDamage result = new YardInventoryDamage();
        result.setValue(damageRecord.getRecordId());
        result.setKey(damageRecord.getHeaderId());
        result.setLabel(damageRecord.getDescription());
        result.setCount(damageRecord.getQuantity());
        result.setLimit(damageRecord.getSeverity());

        return result;
    }
}
