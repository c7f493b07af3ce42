/*
 * Source of candidate URLs per type and medium, with rewind and saving of the last successful
 * medium.
 */
package app.core;

import java.io.Serializable;

public interface UrlProvider extends Serializable {

    boolean hasNextUrl(UrlType type, MediumType medium);

    String nextUrl(UrlType type, MediumType medium);

    void resetIterators();

    UrlSet getSelector();

    void saveLastSuccessful(MediumType medium);

    void clearSavedMediums();
}
