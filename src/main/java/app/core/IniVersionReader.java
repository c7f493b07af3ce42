package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads packet version and apk name from .ini-file.
 */
public class IniVersionReader {

  private static final Logger log = LoggerFactory.getLogger(IniVersionReader.class
      .getSimpleName());

  private final File file;
  private String version;
  private String apkName;

  /**
   * The file is read in the constructor. On an I/O failure, both version and apkName are null.
   */
  public IniVersionReader(String iniFilePath) {
    this.file = new File(iniFilePath);
    readIniFile();
  }

  public String getApkName() {
    return apkName;
  }

  private void readIniFile() {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(file));
      // A version line must start with "version". Any line containing "apk =" counts as the file
      // line.
      Pattern versionPattern = Pattern.compile("^version\\s*=\\s*(.*)$");
      Pattern filenamePattern = Pattern.compile("^.*apk\\s*=\\s*(.*)$");

      String line;
      while ((line = reader.readLine()) != null) {
        Matcher versionMatcher = versionPattern.matcher(line);
        Matcher filenameMatcher = filenamePattern.matcher(line);
        // A line matching both patterns counts as version. Later matches overwrite earlier ones,
        // so the last matching line wins.
        if (versionMatcher.matches()) {
          version = versionMatcher.group(1).trim();
        } else if (filenameMatcher.matches()) {
          // The apk name is the second comma-separated value.
          String filePart = filenameMatcher.group(1).trim();
          // Example: "apk = pkg, app.apk" gives " app.apk" with a leading space, since the parts
          // are not trimmed.
          String[] parts = filePart.split(",");
          apkName = parts[1];
        }
      }
      // Closed here and again in finally; closing a BufferedReader a second time has no effect.
      reader.close();
    } catch (IOException e) {
      log.error("Failed to read ini file!", e);
      version = null;
      apkName = null;
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        log.error("Failed to close reader!", e);
      }
    }
  }
}
