package app.core;

import java.util.List;

/**
 * Holds the ids handed to a screen in its intent (ClosureActivity's "stopIds").
 */
public class LongListHolder implements LongListSource {
    private final List<Long> ids;

    public LongListHolder(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public List<Long> getIds() {
        return ids;
    }
}
