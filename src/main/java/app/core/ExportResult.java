package app.core;

import java.util.List;

public class ExportResult {

    private final List<String[]> rows;

    private final List<StopTelegram> files;

    /**
     * The lists are stored by reference, so later changes by the caller show through the getters.
     */
    public ExportResult(
            final List<String[]> rows, final List<StopTelegram> files) {
        this.rows = rows;
        this.files = files;
    }

    /**
     * Gets the value of the rows property.
     *
     * @return the rows
     */
    public List<String[]> getRows() {
        return this.rows;
    }

    /**
     * Gets the value of the files property.
     *
     * @return the files
     */
    public List<StopTelegram> getFiles() {
        return this.files;
    }


}
