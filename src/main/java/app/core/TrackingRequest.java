/*
 * Mutable bundle of one inventory header with its damages, photos and an optional customer
 * address, passed to the repository to save and to the reporter to send. Setters return this for
 * chaining. The damage and photo lists start null and must be set before save or send, both of
 * which iterate them.
 */
package app.core;

import java.util.List;

public class TrackingRequest {

    private YardInventoryRecord header;

    private List<DamageRecord> damages;

    private List<StopRecord> photos;

    /** The customer address of a swap body (ADDR); null leaves that record empty. */
    private app.core.swapbody.Address address;

    public app.core.swapbody.Address getAddress() {
        return address;
    }

    public TrackingRequest setAddress(app.core.swapbody.Address address) {
        this.address = address;
        return this;
    }

    public List<DamageRecord> getDamages() {
        return damages;
    }

    public TrackingRequest setDamages(List<DamageRecord> damages) {
        this.damages = damages;
        return this;
    }

    public YardInventoryRecord getHeader() {
        return header;
    }

    public TrackingRequest setHeader(YardInventoryRecord header) {
        this.header = header;
        return this;
    }

    public List<StopRecord> getPhotos() {
        return photos;
    }

    public TrackingRequest setPhotos(List<StopRecord> photos) {
        this.photos = photos;
        return this;
    }
}
