package app.core;

import kam.android.lima.daos.SequenceDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

/**
 * Hands out number ranges per sequence name and persists the highest number given out.
 */
public class SequenceNumberGenerator implements WindowAllocator {

  private static final Object LOCK = new Object();

  private final SequenceDao sequenceDao;
  private Query<Sequence> cachedQuery;

  public SequenceNumberGenerator() {
    SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
    sequenceDao = daoSession.getSequenceDao();
  }

  @Override
  public Pair2<Integer, Integer> allocateWindow(String sequenceId, int size) {
    // The lock is static, so it serializes all instances. It also guards the lazily built query.
    synchronized (LOCK) {
      Query<Sequence> query = null;
      if (this.cachedQuery == null) {
        QueryBuilder<Sequence> builder = sequenceDao.queryBuilder();
        builder.where(new WhereCondition.PropertyCondition(SequenceDao.Properties.sequenceId, "=?", sequenceId), new WhereCondition[0]);
        cachedQuery = builder.build();
      }
      query = cachedQuery;

      // retrieve a stored sequence with the given identifier
      query.setParameter(0, sequenceId);
      Sequence entity = query.unique();
      // not found? Create/insert a new sequence entity
      if (entity == null) {
        entity = new Sequence();
        entity.setName(sequenceId);
      }
      // holds the lowest window index
      int from = entity.getLevel() + 1;
      // holds the highest window index
      int to = from + size;
      // store the max index for the next update
      entity.setLevel(to);
      // save the entity
      sequenceDao.insertOrReplace(entity);
      // return the window from..to
      return new Pair2<Integer, Integer>(from, to);
    }
  }
}
