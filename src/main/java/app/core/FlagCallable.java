/*
 * Callable that reports whether the owner's chain table holds any photos: true when the photo
 * count is nonzero. PreferenceBase wraps it in a Single.
 */
package app.core;

import java.util.concurrent.Callable;

class FlagCallable implements Callable {
    final PreferenceBase owner;

    FlagCallable(PreferenceBase preferenceBase) {
        this.owner = preferenceBase;
    }

    @Override
    public Object call() {
        return computeFlag();
    }

    public Boolean computeFlag() {
        return Boolean.valueOf(this.owner.timelines.countAllPhotos() != 0L);
    }
}
