package app.core;

/**
 * A row of STOP_STATUS_PHOTO, read and written by StopStatusPhotoDao.
 */
public class StopStatusPhoto {

    private Long id;
    private long stopStatusId;
    private String filename;
    private Long timestampMillis;
    private Boolean exported;

    public StopStatusPhoto() {
    }

    public StopStatusPhoto(Long id, long stopStatusId, String filename, Long timestampMillis, Boolean exported) {
        this.id = id;
        this.stopStatusId = stopStatusId;
        this.filename = filename;
        this.timestampMillis = timestampMillis;
        this.exported = exported;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStopStatusId() {
        return stopStatusId;
    }

    public void setStopStatusId(long stopStatusId) {
        this.stopStatusId = stopStatusId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Long getTimestampMillis() {
        return timestampMillis;
    }

    public void setTimestampMillis(Long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public Boolean getExported() {
        return exported;
    }

    public void setExported(Boolean exported) {
        this.exported = exported;
    }
}
