package app.core;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Takes one reservation and its stops and returns a list of files. A failure while collecting is
 * reported as IOException.
 */
public interface FileCollector {

    /**
     * Collect files of given reservation and stops.
     * @param reservation The reservation
     * @param stops The stops
     * @return The list of collected files
     * @throws IOException if collecting files fails
     */
    List<File> collectFiles(Reservation reservation, List<Subscription3> stops, boolean includeAttachments)
            throws IOException;

}
