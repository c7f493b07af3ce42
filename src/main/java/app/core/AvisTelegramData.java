/*
 * Holds one AVIS telegram's fields as a fluent bean whose setters return this so calls can chain.
 * AvisTelegramExporter reads the order, the timestamp, the cadis id, the status and the geo extra
 * info from it.
 */
package app.core;

public class AvisTelegramData {
    private GeoInfo extraInfo;
    private String cadisId;
    private String status;
    /**
     * Despite its name, holds the timestamp that the exporter formats into the telegram's third
     * field.
     */
    private DateTime location;
    private MediaItem order;

    public MediaItem getOrder() {
        return order;
    }

    public AvisTelegramData setOrder(MediaItem order) {
        this.order = order;
        return this;
    }

    public DateTime getLocation() {
        return location;
    }

    public AvisTelegramData setLocation(DateTime location) {
        this.location = location;
        return this;
    }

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

    // The dispatch id that the AVIS jobs copy from one telegram to the next is the cadis id.

    public String getDispatchId() {
        return cadisId;
    }

    /**
     * Writes the same field as setCadisId, so whichever of the two setters runs last decides the
     * value.
     */
    public AvisTelegramData setDispatchId(String dispatchId) {
        this.cadisId = dispatchId;
        return this;
    }
}
