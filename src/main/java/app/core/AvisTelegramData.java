package app.core;

/**
 * Fluent holder where each setter returns this for chaining. Any field may stay null, but the
 * exporter needs the order set.
 */
public class AvisTelegramData {
    private GeoInfo extraInfo;
    private String cadisId;
    private String status;
    private Settings2 location;
    private MediaItem order;

    public MediaItem getOrder() {
        return order;
    }

    public AvisTelegramData setOrder(MediaItem order) {
        this.order = order;
        return this;
    }

    public Settings2 getLocation() {
        return location;
    }

    public AvisTelegramData setLocation(Settings2 location) {
        this.location = location;
        return this;
    }

    /**
     * This is separate from the order's cadis id, and both go into the AVIS row.
     */
    public String getCadisId() {
        return cadisId;
    }

    public AvisTelegramData setCadisId(String cadisId) {
        this.cadisId = cadisId;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public AvisTelegramData setStatus(String status) {
        this.status = status;
        return this;
    }

    public GeoInfo getExtraInfo() {
        return extraInfo;
    }

    public AvisTelegramData setExtraInfo(GeoInfo extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }
}
