/*
 * Declares saving a session and two ways of deleting a task, each returned as an Observable.
 */
package app.core;

public interface TaskStore
{
    public Observable<Session4> loadSession(SwapBodyAggregate session);

    public Observable<Void> deleteTask(SwapBodyDamage task);

    Observable<Void> deleteTaskById(long taskId);
}
