/*
 * Serializable photo record; SwapBodyDbStore reads it with fromEntity, writes it with toEntity and
 * sets its id and damage id during saves. Setters return this for chaining, and damageId has no
 * getter.
 */
package app.core;

import java.io.Serializable;

/**
 * Photo record stored as a SwapBodyPhotoEntity row: damageId to parentId, path to key, label to value.
 * Keep both mappings in step.
 */
public class SwapBodyPhoto implements Serializable {
    /**
     * Null on a new photo, so toEntity yields a key-less entity and insertOrReplace adds a new
     * row.
     */
    private Long id;
    /**
     * Primitive, so an unset damage id is 0 until the save code sets the owning damage's id.
     */
    private long damageId;
    private String path;
    private String label;

    public Long getId() {
        return this.id;
    }

    public SwapBodyPhoto setId(Long id) {
        this.id = id;
        return this;
    }

    public SwapBodyPhoto setDamageId(long damageId) {
        this.damageId = damageId;
        return this;
    }

    public String getPath() {
        return this.path;
    }

    public SwapBodyPhoto setPath(String path) {
        this.path = path;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public SwapBodyPhoto setLabel(String label) {
        this.label = label;
        return this;
    }

    public SwapBodyPhoto fromEntity(SwapBodyPhotoEntity entity) {
        this.id = entity.getId();
        this.damageId = entity.getParentId();
        this.path = entity.getKey();
        this.label = entity.getValue();
        return this;
    }

    public SwapBodyPhotoEntity toEntity() {
        SwapBodyPhotoEntity entity = new SwapBodyPhotoEntity(this.id);
        entity.setParentId(Long.valueOf(this.damageId));
        entity.setKey(this.path);
        entity.setValue(this.label);
        return entity;
    }
}
