/*
 * Tries a list of parsers in order from the same reader position and takes the first that matches,
 * which makes it the choice operator of the telegram grammar. A child that misses must leave its
 * line rewound so that the next alternative reads it again. toString renders the choices as
 * "(a|b)".
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlternativeParser extends Parser {
    private final Parser[] parsers;

    public AlternativeParser(Parser[]... parsers) {
        // Flattens the array groups, so {a,b} and {c} become a, b, c in that order.
        List<Parser> list = new ArrayList<>();
        for (Parser[] gp : parsers) {
            Collections.addAll(list, gp);
        }
        this.parsers = list.toArray(new Parser[list.size()]);
    }

    @Override
    public ParseResult parse(TelegramReader reader, List<ParsedNode> result) {
        for (Parser parser : parsers) {
            ParseResult parsed = parser.parse(reader, result);
            switch (parsed) {
                case PARSED:
                    return ParseResult.PARSED;

                case NOMATCH:
                    break;

                // An alternative that matched nothing is treated as an error, not as a miss.
                case PARSED_EMPTY:
                    return ParseResult.ERROR;

                case EOF:
                    return ParseResult.EOF;

                case ERROR:
                default:
                    logError(reader);
                    return ParseResult.ERROR;
            }
        }
        return ParseResult.NOMATCH;
    }

    private void logError(TelegramReader reader) {
        String telegram = null;
        // Reads the current or next line only for the log; on IOException the logged text stays
        // null.
        try {
            telegram = Arrays.toString(reader.readFields());
        } catch (IOException e) { }

        logger.error("Error parsing telegram {}", telegram);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('(');

        boolean comma = true;
        for (Parser p : parsers) {
            if (comma) { comma = false; } else { builder.append('|'); }
            builder.append(p.toString());
        }

        builder.append(')');
        return builder.toString();
    }

}
