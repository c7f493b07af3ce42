/*
 * Adapts a TelegramWriter to an Action1 so that each emitted string array is written as one
 * telegram line; it also keeps its TelegramExporter2.
 */
package app.core;

import java.io.IOException;

class TelegramLineWriter implements Action1<String[]> {

    final TelegramExporter2 parent;

    final TelegramWriter writer;

    TelegramLineWriter(TelegramExporter2 parent, TelegramWriter writer){
        this.parent = parent;
        this.writer = writer;
    }

    @Override
    public void call(String[] s) {
        writeLine(s);
    }

    public void writeLine(String[] fields){
        // Action1.call cannot declare IOException, hence the unchecked rethrow below.
        try {
            this.writer.writeFields(fields);
        } catch(IOException ex){
            // An IOException leaves as ErrorCodeException with code 2000, carrying the original as its
            // cause.
            throw new ErrorCodeException(2000, ex);
        }
    }
}
