/*
 * Storage operations for bodies, damages and photos; runInTransaction returns the callable's
 * result, and the save and delete call classes use it to group several of these operations into
 * one unit.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

public interface SwapBodyStore {
    <V> V runInTransaction(Callable<V> callable);

    int count();

    boolean exists(String code);

    SwapBody insertBody(SwapBody body);

    List<SwapBody> loadAll();

    void deleteBody(SwapBody body);

    SwapBodyPhoto insertPhoto(SwapBodyPhoto photo);

    List<SwapBodyPhoto> loadPhotos(Long id);

    List<SwapBodyDamage> loadDamages(SwapBody body);

    SwapBodyDamage insertDamage(SwapBodyDamage damage);

    void deleteDamagesFor(long id);

    void deleteDamage(SwapBodyDamage damage);

    void deletePhotosFor(long id);
}
