/*
 * Contract for a file-backed session's path, timestamp, clock and attributes, plus deleting its
 * file.
 */
package app.core;

public interface SessionData extends Attributable {

    String getFilePath();
    DateTime getClock();
    void setClock(DateTime clock);
    Long getTimestamp();
    void setFilePath(String filePath);
    void deleteFile();
    void setTimestamp(Long timestamp);
}
