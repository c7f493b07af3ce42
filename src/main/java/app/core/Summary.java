package app.core;

/**
 * A photo as the photo screens list it: the stored photo's id (null for one not saved yet) and
 * its caption, the photo file's path. Callers name the two fields several ways (key, photo id,
 * subtitle; caption, currency, title); each name reads or writes one of the two.
 */
public class Summary {
    private Long id;
    private String caption;

    public Long getId() {
        return id;
    }

    public Long getPhotoId() {
        return id;
    }

    public Summary setKey(Long id) {
        this.id = id;
        return this;
    }

    public Summary withSubtitle(Long id) {
        return setKey(id);
    }

    public Summary setSubtitle(Long id) {
        return setKey(id);
    }

    public Long getKey() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public Summary setTitle(String caption) {
        this.caption = caption;
        return this;
    }

    public Summary setCurrency(String caption) {
        return setTitle(caption);
    }

    public Summary withTitle(String caption) {
        return setTitle(caption);
    }
}
