package app.core;

import java.util.Collection;

/**
 * The photo bounds of a photo source, each null when the screen was given none.
 */
public abstract class PagedSourceBase implements BulkReadable {
    private final Integer minCount;
    private final Integer maxCount;

    protected PagedSourceBase(Integer minCount, Integer maxCount) {
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    @Override
    public Integer getMinCount() {
        return minCount;
    }

    @Override
    public Integer getMaxCount() {
        return maxCount;
    }

    @Override
    public int check(Collection<Summary> photos) {
        if (minCount != null && photos.size() < minCount) {
            return 1;
        }
        if (maxCount != null && photos.size() > maxCount) {
            return 2;
        }
        return 0;
    }
}
