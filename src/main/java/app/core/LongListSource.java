package app.core;

import java.util.List;

/**
 * Source of the ids a closure run works on (ClosureFragmentPresenter reads them when it starts).
 */
public interface LongListSource {
    List<Long> getIds();
}
