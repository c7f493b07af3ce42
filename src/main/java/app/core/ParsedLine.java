/*
 * One matched telegram line held as its split fields; the first field is its id.
 */
package app.core;

import android.text.TextUtils;

public class ParsedLine extends ParsedNode {
    private final String[] fields;

    public ParsedLine(String[] fields) {
        this.fields = fields;
    }

    public String getField(int i) {
        return fields[i];
    }

    @Override
    public String getId() {
        return fields[0];
    }

    @Override
    public String toString() {
        // Fields are joined without re-escaping, so ["A","b|c"] prints as A|b|c.
        return TextUtils.join("|", fields);
    }

}
