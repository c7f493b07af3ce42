/*
 * Holds the feature names fixed at construction and answers exact, case-sensitive membership
 * checks against them.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public class FeatureSet
{
    private final List<String> features;

    public FeatureSet(String... args)
    {
        features = Arrays.asList(args);
    }

    boolean contains(String feature)
    {
        return features.contains(feature);
    }
}
