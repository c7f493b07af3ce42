/*
 * Labeled list entry contract that reports its state and counts, can reload, and applies a
 * ViewTypeFactory.
 */
package app.core;

public interface ListItemSource extends Labeled {
	int getStatus();
	long getId();
	int getTotal();
    FeatureFlags getAck();
    int getCount();
    void reload();
	int getKind();

	int applyFilter(ViewTypeFactory f);
}
