/*
 * Rejects every file whose name begins with the given prefix and accepts all others, comparing
 * case-sensitively.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

/**
 * Hides files whose names begin with prefix
 */
final class ExcludePrefixFilter implements FileFilter {

    final String prefix;

    ExcludePrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file) {
        return !file.getName().startsWith(prefix);
    }
}
