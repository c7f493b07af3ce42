/*
 * Turns a string map into one line of semicolon-separated tokens and back. serialize writes key
 * and value alternately, and escape puts a backslash in front of each backslash or semicolon.
 * deserialize splits only on unescaped semicolons, drops the escapes, and pairs the tokens into a
 * map that keeps insertion order. For example, {"a"="1", "b;x"="2"} round-trips through
 * "a;1;b\;x;2".
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapSerializer {




  /**
   * A null map, or one whose keys are all empty, gives "". Entries with an empty key are skipped
   * whole, so they never break the key/value alternation.
   */
  public static String serialize(Map<String, String> data) {
    StringBuilder buffer = new StringBuilder();

    if (data != null) {
      int index = 1;

      for (Map.Entry<String, String> entry : data.entrySet()) {
        if (TextUtils.isEmpty(entry.getKey())) {
          continue;
        }

        // index counts only the pairs actually written, so a separator goes before every pair
        // except the first, even when skipped entries came first.
        if (index != 1) {
          buffer.append(';');
        }

        buffer.append(escape(entry.getKey()));
        buffer.append(';');
        buffer.append(escape(entry.getValue()));

        index++;
      }
    }

    return buffer.toString();
  }

  private static String escape(String input) {
    StringBuilder buffer = new StringBuilder();

    for (int i = 0; i < input.length(); i++) {
      char current = input.charAt(i);
      // handle escaped characters
      switch (current) {
        // Both cases fall through to the same prepend. "a\b" becomes "a\\b", and ";" becomes "\;".
        case '\\':
        case ';':
          buffer.append('\\');
      }

      // append current
      buffer.append(current);
    }

    return buffer.toString();
  }


  /**
   * Each character either starts or ends an escape, closes a token, or is added to the current
   * token. Null or empty input produces no tokens and so an empty map. An odd token count throws.
   */
  public static Map<String, String> deserialize(String input) throws Exception {
    List<String> tokens = new ArrayList<String>();
    if (!TextUtils.isEmpty(input)) {
      boolean escape = false;
      StringBuilder builder = new StringBuilder();

      for (int i = 0; i < input.length(); i++) {
        char current = input.charAt(i);

        switch (current) {
          case '\\':
            // A second backslash right after an escaping one is a literal backslash, so "\\"
            // decodes to a single "\".
            if (escape) {
              builder.append(current);
              escape = false;
            } else {
              escape = true;
            }
            break;
          case ';':
            if (escape) {
              builder.append(current);
              escape = false;
            } else {
              // add current token
              tokens.add(builder.toString());
              // start new buffer
              builder = new StringBuilder();
            }
            break;
          default:
            builder.append(current);
            break;
        }

        // The last token is flushed on the final character. Input ending in an unescaped ";"
        // therefore adds an empty value: "k;" gives the tokens ["k", ""].
        if (i == input.length() - 1) {
          // end of input, add the last token
          tokens.add(builder.toString());
        }

      }
    }
    // An odd count means a key without a value. For example, "a;1;b" yields three tokens and is
    // rejected.
    if (tokens.size() % 2 != 0) {
      throw new Exception(String.format("Invalid argument %s to deserialize.", input));
    }
    return toMap(tokens);
  }

  private static Map<String, String> toMap(List<String> input) {
    Map<String, String> result = new LinkedHashMap<String, String>();
    // Only even indexes start a pair. A repeated key keeps the value of its later occurrence,
    // because put overwrites.
    for (int i = 0; i < input.size(); i++) {
      if (i % 2 == 0) {
        result.put(input.get(i), input.get(i + 1));
      }
    }
    return result;
  }


}
