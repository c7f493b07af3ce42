/*
 * Formats numeric error codes as zero-padded text ids and parses them back. For example, 42
 * becomes "CADIS_0042" or "CADIS-0042". The null locale turns off locale-specific formatting.
 */
package app.core;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats and parses the error codes.
 *
 */
public class ErrorIds {

  public static String formatUnderscoreId(int errorCode) {
    return String.format((Locale) null, "CADIS_%04d", errorCode);
  }


  public static String formatDashId(int errorCode) {
    return String.format((Locale) null, "CADIS-%04d", errorCode);
  }

  /**
   * Reads the leading digits after an optional dash prefix. "CADIS-0042 x" gives 42, while empty
   * text, "CADIS_0042" (no match) and digits too long for an int all give 1000.
   */
  public static int parseId(String text) {
    if (!StringUtils.isEmpty(text)) {
      try {
        Matcher matcher = Pattern.compile("^(CADIS-)?([\\d]+)[\\D]?.*$").matcher(text);
        if (matcher.find()) {
          return Integer.parseInt(matcher.group(2));
        }
      } catch (NumberFormatException e) {
      }
    }
    return 1000;
  }



}
