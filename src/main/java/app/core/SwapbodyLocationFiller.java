/*
 * Prepares a session's swap body for storage. It stamps the current time as the version, clears
 * the location fields, then refills them from the branch or from the customer address according to
 * the session's location type. As a Func1 it can run as a map step in an observable chain; call
 * simply delegates to fill. The same session object is changed in place and returned.
 */
package app.core;

import app.core.swapbody.Address;
import java.util.Locale;

import app.core.Func1;

class SwapbodyLocationFiller implements Func1<Session4, Session4> {
    SwapbodyLocationFiller(final SwapBodyPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Session4 call(final Session4 value) {
        return fill(value);
    }

    public Session4 fill(final Session4 value) {
        final SwapBody body = value.getBody();
        // Clearing first leaves fields the chosen type does not set at null, rather than keeping
        // values from an earlier location. The cast makes setColor's null argument resolve to a
        // String parameter.
        long timestamp = CadisTime.INSTANCE.now().getMillis();
        body
            .setVersion(timestamp)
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
            // Type 1 is the branch: status 3, with the branch name, location name and branch
            // longitude going into material, score and ratio.
            case 1:
                body
                    .setStatus(3)
                    .setMaterial(value.getBranchName())
                    .setScore(value.getLocationName())
                    .setRatio(value.getBranchLongitude());
                break;
            // Type 2 is the customer address: status 5, which SwapbodyValidationFilter later
            // requires to have a complete address. The address must be non-null here.
            case 2:
                final Address address = value.getAddress();
                body
                    .setStatus(5)
                    .setMaterial(address.getName())
                    .setColor(address.getColor())
                    .setSide(address.getStreet())
                    .setArea(address.getArea())
                    .setRegion(address.getRegion())
                    .setZone(address.getZip())
                    .setLocation(address.getCity())
                    .setSummary(address.getSummary())
                    .setRemark(address.getRemark())
                    .setComment(address.getComment())
                    .setScore(address.getScore())
                    .setRatio(address.getLongitude());
                break;
            // Any other type, such as 0, throws ErrorCodeException 2000 with the type in the
            // detail text. The body has already been cleared and versioned by then.
            default:
                throw new ErrorCodeException(2000)
                    .withDetail(String.format(Locale.getDefault(), "unsupported swapbody location %d", value.getLocationType()));
        }

        return value;
    }

    final SwapBodyPresenter2 presenter;
}
