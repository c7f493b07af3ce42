package app.core;

/**
 * A row of TEXT_MESSAGE, read and written by TextMessageDao.
 */
public class AccessWindow {

    private Long id;
    private String name;
    private String value;
    private boolean enabled;
    private boolean locked;
    private Long validFrom;
    private Long validUntil;
    private String metadata;

    public AccessWindow() {
    }

    public AccessWindow(Long id, String name, String value, String label, boolean enabled, boolean locked, Long validFrom, Long validUntil, String metadata) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.enabled = enabled;
        this.locked = locked;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.metadata = metadata;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // EntityMapper's name for the text.
    public String getLabel() {
        return value;
    }

    public void setLabel(String label) {
        this.value = label;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Long validFrom) {
        this.validFrom = validFrom;
    }

    public Long getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(Long validUntil) {
        this.validUntil = validUntil;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setValidFrom(DateTime value) {
        // Null clears the stored milliseconds.
        this.validFrom = value != null ? value.getMillis() : null;
    }

    // Setters that take the type EntityMapper hands over.

    public void setMetadata(DateTime value) {
        setMetadata(value == null ? null : String.valueOf(value.getMillis()));
    }
}
