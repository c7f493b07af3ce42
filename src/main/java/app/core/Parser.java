/*
 * Base of the grammar combinators: parse reads lines from a TelegramReader, appends nodes to the
 * given list and reports one ParseResult.
 */
package app.core;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Parser {
    protected static final Logger logger = LoggerFactory.getLogger(Parser.class.getName());

    public static enum ParseResult {
        PARSED,
        PARSED_EMPTY,
        NOMATCH,
        ERROR,
        EOF
    }

    public abstract ParseResult parse(TelegramReader reader, List<ParsedNode> result);
}
