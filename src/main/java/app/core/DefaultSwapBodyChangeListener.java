package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The swap body tracking plugin's listener (BodyTrackingModule.getProfile): each saved body goes
 * out as a WBTRACKING telegram through the tracking reporter, the body as its header (code, save
 * time, city, remark, position), its stored customer address, each damage with its photos.
 */
public class DefaultSwapBodyChangeListener implements SwapBodyChangeListener {
    private final TrackingReporter reporter;

    public DefaultSwapBodyChangeListener() {
        this(new TrackingTelegramReporter());
    }

    public DefaultSwapBodyChangeListener(TrackingReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onBodyChanged(SwapBodyAggregate aggregate) {
        SwapBody body = aggregate.getBody();
        YardInventoryRecord header = new YardInventoryRecord()
                .setRegistrationNumber(body.getLabel())
                .setSessionId(body.getVersion() != null ? body.getVersion() : CadisTime.INSTANCE.now().getMillis())
                .setLocation(body.getLocation())
                .setYardName(body.getNote())
                .setLatitude(body.getScore())
                .setLongitude(body.getRatio());
        List<DamageRecord> damages = new ArrayList<>();
        List<StopRecord> photos = new ArrayList<>();
        for (SwapBodyDamage damage : aggregate.getDamages()) {
            damages.add(new DamageRecord()
                    .setQuantity(damage.getKind())
                    .setSeverity(damage.getLevel())
                    .setDescription(damage.getDescription()));
            if (damage.getPhotos() != null) {
                for (SwapBodyPhoto photo : damage.getPhotos()) {
                    photos.add(new StopRecord().setStopCode(photo.getPath()).setStopName(photo.getLabel()));
                }
            }
        }
        reporter.send(new TrackingRequest().setHeader(header).setAddress(SwapbodyOverviewPresenter.buildAddress(body)).setDamages(damages).setPhotos(photos));
    }
}
