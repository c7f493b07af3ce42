/*
 * Serializable damage record stored as a Range row and saved with its photos. fromEntity and
 * toEntity must mirror each other: date maps to durationMillis, level to startIndex, kind to
 * endIndex and description to note. Photos are not part of the row.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SwapBodyDamage implements Serializable {
    private Long id;
    private long date;
    private int level;
    private int kind;
    private String description;
    /**
     * Null on a new instance; insertDamage walks this list, so it must be set before saving.
     */
    private List<SwapBodyPhoto> photos;

    public Long getId() {
        return this.id;
    }

    public SwapBodyDamage setId(Long id) {
        this.id = id;
        return this;
    }

    public SwapBodyDamage setDate(long date) {
        this.date = date;
        return this;
    }

    public int getLevel() {
        return this.level;
    }

    public SwapBodyDamage setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getKind() {
        return this.kind;
    }

    public SwapBodyDamage setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public SwapBodyDamage setDescription(String description) {
        this.description = description;
        return this;
    }

    public List<SwapBodyPhoto> getPhotos() {
        return this.photos;
    }

    public SwapBodyDamage setPhotos(List<SwapBodyPhoto> photos) {
        this.photos = photos;
        return this;
    }

    public SwapBodyDamage fromEntity(Range entity) {
        this.id = entity.getId();
        this.date = entity.getDurationMillis();
        this.level = entity.getStartIndex();
        this.kind = entity.getEndIndex();
        this.description = entity.getNote();
        // Starts empty rather than null because the row carries no photos; SwapBodyAggregator
        // loads them afterwards.
        this.photos = new ArrayList<SwapBodyPhoto>();
        return this;
    }

    public Range toEntity() {
        // Integer.valueOf boxes the primitive level and kind, so unset values are written as 0.
        Range entity = new Range(this.id);
        entity.setDurationMillis(this.date);
        entity.setStartIndex(Integer.valueOf(this.level));
        entity.setEndIndex(Integer.valueOf(this.kind));
        entity.setNote(this.description);

        return entity;
    }
}
