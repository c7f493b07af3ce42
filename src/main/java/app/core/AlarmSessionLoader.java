package app.core;

import java.util.List;

import app.core.Observable;

public class AlarmSessionLoader implements DataStore2.EventRepository {
    @Override
    public Observable<SessionInfo4> loadSessions() {
        // getAll() runs when loadSessions is called; each session of that list is sent.
        List sessions = ComponentHolder2.INSTANCE
                .getComponent()
                .getStorage()
                .getItems();

        return Observable.create(new OnSubscribeFromIterable(sessions));
    }
}
