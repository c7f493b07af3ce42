/*
 * Selects the files that SessionManager2 deletes from the inbound directory at start.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files whose names end in "partial".
 */
class PartialFileFilter implements FileFilter {

    final SessionManager2 owner;

    PartialFileFilter(SessionManager2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File pathname) {
        // matches needs the whole name to fit: any characters, then one more character, then
        // "partial".
        return pathname.getName().matches(".*?.partial");
    }

}
