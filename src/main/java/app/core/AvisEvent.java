package app.core;

/**
 * Event for {@link AvisPoller}: type 0 starts polling after the optional delay in value, type 1 stops it.
 */
public class AvisEvent {

    private int type;
    /**
     * Null means no delay; AvisPoller treats it as 0 ms. type defaults to 0.
     */
    private Long value;

    //-- BEGIN accessors

    public int getType() {
        return type;
    }

    public AvisEvent setType(int type) {
        this.type = type;
        return this;
    }

    public Long getValue() {
        return value;
    }

    public AvisEvent setValue(Long value) {
        this.value = value;
        return this;
    }

    //-- END accessors
}
