/*
 * Exposes the MileageProvider whose mileage client and checker the presenter calls.
 */
package app.core;

public interface TourSource {

    MileageProvider getStore();

}
