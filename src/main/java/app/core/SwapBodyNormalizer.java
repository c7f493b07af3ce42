/*
 * Rewrites a session's body so it reflects only the chosen location type. The status is remapped,
 * the version stamped with the current time and every location field cleared. Type 1 then refills
 * material, id and color from the session, type 2 copies the address in, and any other type throws
 * ErrorCodeException(2000) naming the type.
 */
package app.core;

import app.core.swapbody.Address;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodyNormalizer implements Func1<Session4, Session4> {
    final SwapBodyPresenter presenter;
    @Override public Session4 call(Session4 value) {
        SwapBody body = value.getBody();
        // Clearing first means values from a previous location type cannot survive, e.g. a type 1
        // body keeps no street from an earlier address.
        body.setStatus(presenter.mapDamageType(value.getLocationType(), body.getStatus()))
            .setVersion(CadisTime.INSTANCE.now().getMillis())
            .setMaterial(null)
            .setColor((String) null)
            .setSide(null)
            .setArea(null)
            .setRegion(null)
            .setZone(null)
            .setLocation(null)
            .setSummary(null)
            .setRemark(null)
            .setComment(null);
        switch(value.getLocationType()) {
            case 1: {
                body.setMaterial(value.getMaterial())
                    .setId(value.getId())
                    .setColor(value.getColor());
                break;
            }
            case 2: {
                // customer
                Address address = value.getAddress();
                // Address fields land in generic body fields, such as street in side and zip in
                // zone; score and ratio are set only here and are not part of the reset above.
                body.setMaterial(address.getName())
                    .setColor(address.getFax())
                    .setSide(address.getStreet())
                    .setArea(address.getHouseNumber())
                    .setRegion(address.getState())
                    .setZone(address.getZip())
                    .setLocation(address.getCity())
                    .setSummary(address.getCountry())
                    .setRemark(address.getEmail())
                    .setComment(address.getId())
                    .setScore(address.getScore())
                    .setRatio(address.getLongitude());
                break;
            }
            default: throw new ErrorCodeException(2000).withDetail(String.format("unsupported swapbody location %d", value.getLocationType()));
        }
        return value;
    }
}
