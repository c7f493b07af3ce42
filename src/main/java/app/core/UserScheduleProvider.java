/*
 * Stores user schedules through the user schedule DAO and converts them to and from IdHolder
 * objects. findById builds its id query once and caches it in an instance field; each call takes
 * the current-thread copy of that query and binds the id, so the same query is reused across calls
 * and threads.
 */
package app.core;

import java.io.Serializable;

import kam.android.lima.daos.UserScheduleDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class UserScheduleProvider implements DataStore2.AlarmRepository {

  private Query<UserSchedule> cachedSchedule;

  @Override
  public void clear() {
    DaoManager.INSTANCE.getDaoSession().getUserScheduleDao().deleteAll();
  }

  @Override
  public IdHolder save(IdHolder schedule) {
    long id = DaoManager.INSTANCE.getDaoSession().getUserScheduleDao().insert(EntityMapper.toUserSchedule(schedule));
    return schedule.setId(id);
  }

  @Override
  public IdHolder findById(long scheduleId) {
    if (cachedSchedule == null) {
      QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getUserScheduleDao().queryBuilder();

      // The condition is built with a null placeholder, and the real id is bound as parameter 0 on
      // each call.
      builder.where(new WhereCondition.PropertyCondition(UserScheduleDao.Properties.id, "=?", (Serializable) null), new WhereCondition[0]);
      cachedSchedule = builder.build();
    }

    Query<UserSchedule> query = cachedSchedule.forCurrentThread();
    query.setParameter(0, Long.valueOf(scheduleId));
    // unique() gives null when no row matches and throws when more than one matches.
    return EntityMapper.toIdHolder(query.unique());
  }

  @Override
  public IdHolder moveSchedule(Stop oldStop, Stop newStop) {
    // Copies the count of the old stop's schedule into a newly inserted schedule under the new
    // stop's id. The old schedule is left in place and is returned, and null is returned when the
    // old stop has no schedule.
    IdHolder schedule = findById(oldStop.getId());

    if (schedule != null) {
      IdHolder moved = new IdHolder();
      moved.setId(newStop.getId());
      moved.setCount(schedule.getCount());

      save(moved);
      return schedule;
    }

    return null;
  }
}
