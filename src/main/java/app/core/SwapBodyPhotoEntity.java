package app.core;

/**
 * A row of SWAP_BODY_PHOTO, read and written by SwapBodyPhotoDao.
 */
public class SwapBodyPhotoEntity {

    private Long id;
    private Long parentId;
    private String key;
    private String value;

    public SwapBodyPhotoEntity() {
    }

    public SwapBodyPhotoEntity(Long id) {
        this.id = id;
    }

    public SwapBodyPhotoEntity(Long id, Long parentId, String key, String value) {
        this.id = id;
        this.parentId = parentId;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
