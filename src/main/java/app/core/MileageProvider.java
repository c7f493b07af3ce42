/*
 * Gives access to the mileage client and checker pair.
 */
package app.core;

public interface MileageProvider {
   MileageClient getMileageClient();

   MileageChecker getMileageChecker();
}
