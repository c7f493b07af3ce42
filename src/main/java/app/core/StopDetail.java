/*
 * Mutable holder for what the stop detail screen shows: a summary, an address, cash-on-delivery
 * items and package pages. Each setter stores the given reference without checking it and returns
 * this for chaining. Fields stay null until they are set.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public class StopDetail {
	private StopSummary summary;
	private Address address;
	private List<CashOnDelivery> items;
	private Collection<ContainerPage> packages;

	public StopDetail() { }

	public StopSummary getSummary() {
		return summary;
	}

	public StopDetail setSummary(StopSummary summary) {
		this.summary = summary;
		return this;
	}

	public Address getAddress() {
		return address;
	}

	public StopDetail setAddress(Address address) {
		this.address = address;
		return this;
	}

	public Collection<ContainerPage> getPackages() {
		return packages;
	}

	public StopDetail setPackages(Collection<ContainerPage> packs) {
		this.packages = packs;
		return this;
	}

	public List<CashOnDelivery> getItems() {
		return items;
	}

	public StopDetail setItems(List<CashOnDelivery> items) {
		this.items = items;
		return this;
	}
}
