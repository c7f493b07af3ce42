package app.core;

import java.util.List;

import app.core.Observable;

public class AlarmSessionLoader implements DataStore2.EventRepository {
    @Override
    public Observable<SessionInfo4> loadSessions() {
        // getAll() runs when loadSessions is called. The lambda only returns that list.
        List sessions = ComponentHolder2.INSTANCE
                .getComponent()
                .getSessionStore()
                .getAll();

        return Observable.a(() -> sessions);
    }
}
