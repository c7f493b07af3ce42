package app.core;

/**
 * Operations on stored swap bodies and damages, each returned as aVV.
 */
public interface TaskStore
{
    public aVV<Session4> loadSession(SwapBodyAggregate session);

    public aVV<Void> deleteTask(SwapBodyDamage task);

    aVV<Void> deleteTaskById(long taskId);
}
