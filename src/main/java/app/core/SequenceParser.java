/*
 * Runs its child parsers one after another and wraps everything they produced in a single
 * ParsedGroup; toString renders it as "(a,b)".
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SequenceParser extends Parser {
    private final Parser[] parsers;

    public SequenceParser(Parser[]... parsers) {
        List<Parser> list = new ArrayList<>();
        for (Parser[] gp : parsers) {
            Collections.addAll(list, gp);
        }
        this.parsers = list.toArray(new Parser[list.size()]);
    }

    @Override
    public ParseResult parse(TelegramReader reader, List<ParsedNode> result) {
        // Only the first child may report NOMATCH or EOF as such. After it, lines have been
        // consumed that one rewind cannot restore, so a later miss becomes ERROR.
        boolean firstParsed = true;
        List<ParsedNode> groups = new ArrayList<>();
        for (Parser parser : parsers) {
            List<ParsedNode> list = new ArrayList<>();
            ParseResult parsed = parser.parse(reader, list);
            switch (parsed) {
                case PARSED:
                    groups.addAll(list);
                    break;
                // A child that matched nothing adds no nodes but still counts as tried.
                case PARSED_EMPTY:
                    break;

                case NOMATCH:
                case EOF:
                    return firstParsed ? parsed : ParseResult.ERROR;

                default:
                    return ParseResult.ERROR;
            }
            firstParsed = false;
        }

        // If every child matched nothing, the group is empty.
        result.add(new ParsedGroup(groups));
        return ParseResult.PARSED;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('(');

        boolean comma = true;
        for (Parser p : parsers) {
            if (comma) { comma = false; } else { builder.append(','); }
            builder.append(p.toString());
        }

        builder.append(')');
        return builder.toString();
    }

}
