/*
 * Storage contract for session messages: list, count, look up by id, map a message to its id, and
 * remove.
 */
package app.core;

import java.util.List;

public interface MessageRepository {

    List<SessionData> listMessages();

    void remove(Long timestamp);

    long count();

    Long idOf(SessionData message);

    SessionData find(Long id);
}
