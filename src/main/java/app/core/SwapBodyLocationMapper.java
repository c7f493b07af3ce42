/*
 * First step of the apply pipeline. It stamps the swap body with the current time as its version,
 * clears every location field, then refills them by the session's location type. Type 1 copies
 * material, name and color from the session. Type 2 copies the customer address fields and sets
 * status 4, which SwapBodyValidator later checks.
 */
package app.core;

import app.core.swapbody.Address;

/**
 * Mapping function which resets the location properties of the swap body and fills them
 * from the branch or the customer address.
 */
class SwapBodyLocationMapper implements Func1 {

    final SwapBodyPresenter3 presenter;

    SwapBodyLocationMapper(SwapBodyPresenter3 presenter) {
        this.presenter = presenter;
    }

    public Session4 applyLocation(Session4 session) {
        SwapBody body = session.getBody();
        // Every field is cleared first, so values from the other location type never survive a
        // switch between types.
        body.setVersion(CadisTime.INSTANCE.now().getMillis())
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
        switch (session.getLocationType()) {

            case 1:
                body.setStatus(6)
                        .setMaterial(session.getMaterial())
                        .setName(session.getName())
                        .setColor(session.getColor());
                break;

            case 2:
                Address address = session.getAddress();
                body.setStatus(4)
                        .setMaterial(address.getName())
                        .setColor(address.getContact())
                        .setSide(address.getStreet())
                        .setArea(address.getStreet2())
                        .setRegion(address.getCompany())
                        .setZone(address.getZip())
                        .setLocation(address.getCity())
                        .setSummary(address.getCountry())
                        .setRemark(address.getEmail())
                        .setComment(address.getNote())
                        .setScore(address.getScore())
                        .setRatio(address.getLongitude());
                break;

            // Any other type aborts the pipeline with error code 2000, which reaches
            // SwapBodyCallback.onError.
            default:
                throw new ErrorCodeException(2000)
                        .withDetail(String.format("unsupported swapbody location %d", session.getLocationType()));

        }
        // The same session object is returned after being changed in place, so later steps see the
        // new location fields.
        return session;
    }

    @Override
    public Object call(Object o) {
        return applyLocation((Session4) o);
    }
}
