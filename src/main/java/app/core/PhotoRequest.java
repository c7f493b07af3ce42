/*
 * Fluent value holder for one photo entry, in which each setter returns this for chaining.
 */
package app.core;

public class PhotoRequest {

    /**
     * Holds the Long returned by getPhotoId; the caption string is kept in the field named
     * photoId.
     */
    private Long caption;
    private String photoId;
    private long sortKey;

    public Long getPhotoId() {
        return caption;
    }

    public PhotoRequest setPhotoId(Long caption) {
        this.caption = caption;
        return this;
    }

    public long getSortKey() {
        return sortKey;
    }

    public PhotoRequest setSortKey(long sortKey) {
        this.sortKey = sortKey;
        return this;
    }

    public String getCaption() {
        return photoId;
    }

    public PhotoRequest setCaption(String photoId) {
        this.photoId = photoId;
        return this;
    }

}
