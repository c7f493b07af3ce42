package app.core;

/**
 * The answer to a software update check: the offered version's file and its download path, whether
 * installing it is required, and the result code (1 an update is offered, 0 up to date, below 0 a
 * failure).
 */
public class UpdateResult {

    private final String availableVersion;
    private final String indexFile;
    private final boolean required;
    private final int resultCode;

    public UpdateResult(String availableVersion, String indexFile, boolean required, int resultCode) {
        this.availableVersion = availableVersion;
        this.indexFile = indexFile;
        this.required = required;
        this.resultCode = resultCode;
    }

    public String getAvailableVersion() {
        return availableVersion;
    }

    public String getIndexFile() {
        return indexFile;
    }

    public boolean isRequired() {
        return required;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return String.format("<code:%d> <file:%s> <path:%s> <required:%s>", resultCode, availableVersion,
                indexFile, required);
    }
}
