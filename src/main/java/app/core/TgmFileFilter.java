/*
 * Filename filter accepting only names ending in .tgm, matched case-sensitively, whatever the
 * directory.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

class TgmFileFilter implements FilenameFilter {

    final TrainingManager manager;

    TgmFileFilter(TrainingManager mgr) {
      manager = mgr;
    }

    @Override
    public boolean accept(File dir, String name) {
      return name.endsWith(".tgm");
    }
  }
