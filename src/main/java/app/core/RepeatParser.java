/*
 * Applies one child parser zero or more, one or more, or at most once, depending on the optional
 * and repeat flags; toString shows these as "*", "+" and "?". Matched nodes are collected
 * separately and appended to the caller's list only on success, so an ERROR leaves the result
 * untouched.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RepeatParser extends Parser {
    private final Parser parser;
    private final boolean optional;
    private final boolean repeat;

    public RepeatParser(Parser parser, boolean optional, boolean repeat) {
        this.parser = parser;
        this.optional = optional;
        this.repeat = repeat;
    }

    @Override
    public ParseResult parse(TelegramReader reader, List<ParsedNode> result) {
        List<ParsedNode> list = new ArrayList<>();
        while (true) {
            List<ParsedNode> subList = new ArrayList<>();
            ParseResult parsed = parser.parse(reader, subList);

            switch (parsed) {
                case PARSED:
                    list.addAll(subList);
                    // With repeat, parsing goes on until the child stops matching; "A+" over the
                    // lines A, A, B collects two nodes and leaves B rewound for the next parser.
                    if (repeat) { continue; }
                    result.addAll(list);
                    return ParseResult.PARSED;

                // From now on, return based on emptiness of total result.
                case PARSED_EMPTY:
                case NOMATCH:
                case EOF:
                    if (list.size() == 0) {
                        // If nothing was collected, an optional parser reports PARSED_EMPTY;
                        // otherwise the child's own result is passed on.
                        return optional ? ParseResult.PARSED_EMPTY : parsed;
                    } else {
                        result.addAll(list);
                        return ParseResult.PARSED;
                    }

                case ERROR:
                default:
                    return ParseResult.ERROR;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(parser.toString());

        if (optional && repeat) {
            builder.append("*");
        } else if (!optional && repeat) {
            builder.append("+");
        } else if (optional) {
            builder.append("?");
        }
        return builder.toString();
    }

}
