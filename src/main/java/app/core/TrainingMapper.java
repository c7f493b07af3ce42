/*
 * Converts each repository entry into a TrainingItem through the owning presenter, keeping input
 * order; an empty input yields an empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class TrainingMapper implements Func1
{
    final TrainingSelectionPresenter owner;

    TrainingMapper(TrainingSelectionPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public Object call(Object value)
    {
        return mapTrainings((List<ItemEntry>) value);
    }

    public List<TrainingItem> mapTrainings(List<ItemEntry> entries)
    {
        List<TrainingItem> result = new ArrayList<TrainingItem>();
        for (ItemEntry entry : entries)
        {
            result.add(owner.toTrainingItem(entry));
        }

        return result;
    }
}
