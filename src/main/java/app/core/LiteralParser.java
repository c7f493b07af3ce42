/*
 * Matches one telegram line whose first field equals the keyword and adds it as a ParsedLine; it
 * is the leaf that the other parsers combine.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public class LiteralParser extends Parser {
    private final String keyword;

    public LiteralParser(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public ParseResult parse(TelegramReader reader, List<ParsedNode> result) {
        String[] fields;
        try {
            fields = reader.readFields();
            if (fields == null) {
                return ParseResult.EOF;
            }
        } catch (IOException e) {
            return ParseResult.EOF;
        }

        // On a miss the line is rewound, so the next alternative or handler reads the same line
        // again.
        if (fields.length <= 0 || !fields[0].equals(keyword)) {
            reader.rewind();
            return ParseResult.NOMATCH;
        }

        result.add(new ParsedLine(fields));
        return ParseResult.PARSED;
    }

    @Override
    public String toString() {
        return keyword;
    }

}
