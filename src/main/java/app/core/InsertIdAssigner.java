/*
 * Inserts the session, converted by EntityMapper.toValueAddedService, through the value added
 * service DAO, then writes the returned row id into setUserId and returns the same session.
 */
package app.core;

public class InsertIdAssigner implements DataStore2.TransferRepository {

    @Override
    public Session5 insert(Session5 session) {
        session.setUserId(DaoManager.INSTANCE.getDaoSession().getValueAddedServiceDao().insert(EntityMapper.toValueAddedService(session)));
        return session;
    }
}
