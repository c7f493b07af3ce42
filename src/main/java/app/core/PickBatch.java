/*
 * Mutable pick batch whose setters return this, so several values can be set in one chained
 * expression. The item id list starts empty and has no setter. getItemIds returns the batch's own
 * list, so additions made through it change this batch.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class PickBatch {
	private int priority;
	private int slot;
	private int count;
	private int weight;
	private String label;
	private List<Long> itemIds = new ArrayList<>();

	public List<Long> getItemIds() {
		return itemIds;
	}

	public int getSlot() {
		return slot;
	}

	public PickBatch setSlot(int slot) {
		this.slot = slot;
		return this;
	}

	public int getWeight() {
		return weight;
	}

	public PickBatch setWeight(int weight) {
		this.weight = weight;
		return this;
	}

	public int getCount() {
		return count;
	}

	public PickBatch setCount(int count) {
		this.count = count;
		return this;
	}

	public int getPriority() {
		return priority;
	}

	public PickBatch setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public String getLabel() {
		return label;
	}

	public PickBatch setLabel(String label) {
		this.label = label;
		return this;
	}
}
