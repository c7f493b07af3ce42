package app.core;

import java.util.List;

import app.core.aVV;

public class AlarmSessionLoader implements DataStore2.EventRepository {
    @Override
    public aVV<SessionInfo4> loadSessions() {
        // getAll() runs when loadSessions is called. The lambda only returns that list.
        List sessions = ComponentHolder2.INSTANCE
                .getComponent()
                .getSessionStore()
                .getAll();

        return aVV.a(() -> sessions);
    }
}
