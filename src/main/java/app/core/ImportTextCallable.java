/*
 * Wraps one text-line save as a Callable so the importer can run it inside a database transaction;
 * call returns the new row id from saveMessage.
 */
package app.core;

import java.util.concurrent.Callable;

class ImportTextCallable implements Callable<Long> {
    final TextMessageImporter importer;
    final ParsedLine message;

    ImportTextCallable(TextMessageImporter importer, ParsedLine message) {
        this.importer = importer;
        this.message = message;
    }

    @Override
    public Long call() {
        return importMessage();
    }

    public Long importMessage() {
        return importer.saveMessage(message);
    }
}
