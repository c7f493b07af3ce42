/*
 * Mutable, chainable holder for one stop's summary: time window, processing and waiting times,
 * freight terms, signer, completion flag and displayed attributes. Each setter returns this. A
 * second set of names maps onto the same fields, so a value written through either set is read
 * through both.
 */
package app.core;

import java.util.List;

public class StopSummary {
	private LocalDateTimeValue fromTime;
	private LocalDateTimeValue toTime;
	private LocalDateTimeValue processingTime;
	private LocalDateTimeValue waitingStart;
	private LocalDateTimeValue waitingEnd;
	private List<String> freightTerms;
	private String signer;
	private boolean completed;
	private List<DisplayFeature> attributes;

	public LocalDateTimeValue getFromTime() {
		return fromTime;
	}

	public StopSummary setFromTime(LocalDateTimeValue time) {
		this.fromTime = time;
		return this;
	}

	public LocalDateTimeValue getToTime() {
		return toTime;
	}

	public StopSummary setToTime(LocalDateTimeValue time) {
		this.toTime = time;
		return this;
	}

	public LocalDateTimeValue getProcessingTime() {
		return processingTime;
	}

	public StopSummary setProcessingTime(LocalDateTimeValue time) {
		this.processingTime = time;
		return this;
	}

	public LocalDateTimeValue getWaitingEnd() {
		return waitingEnd;
	}

	public StopSummary setWaitingEnd(LocalDateTimeValue time) {
		this.waitingEnd = time;
		return this;
	}

	public LocalDateTimeValue getWaitingStart() {
		return waitingStart;
	}

	public StopSummary setWaitingStart(LocalDateTimeValue time) {
		this.waitingStart = time;
		return this;
	}

	public List<DisplayFeature> getAttributes() {
		return attributes;
	}

	/**
	 * Only this setter and setToTime2 write the attribute list that the item renderer reads;
	 * setAttributes writes freight terms instead.
	 */
	public StopSummary setAttributes2(List<DisplayFeature> attributes) {
		this.attributes = attributes;
		return this;
	}

	public List<String> getFreightTerms() {
		return freightTerms;
	}

	public StopSummary setFreightTerms(List<String> terms) {
		this.freightTerms = terms;
		return this;
	}

	public String getSigner() {
		return signer;
	}

	public StopSummary setSigner(String s) {
		this.signer = s;
		return this;
	}

	public boolean isCompleted() {
		return completed;
	}

	/**
	 * completed decides whether the stop detail contact block offers the call and navigation
	 * buttons.
	 */
	public StopSummary setCompleted(boolean c) {
		this.completed = c;
		return this;
	}

	// The stop summary presenter's names for the time window: start is fromTime, end is toTime.

	public LocalDateTimeValue getStartTime() {
		return fromTime;
	}

	public StopSummary setStartTime(LocalDateTimeValue time) {
		return setFromTime(time);
	}

	public LocalDateTimeValue getEndTime() {
		return toTime;
	}

	public StopSummary setEndTime(LocalDateTimeValue time) {
		return setToTime(time);
	}

	// The stop summary presenter's names: the stop's attribute list stands where the freight
	// terms do (the groups' notes replace it on the merged summary), its priced features are the
	// attributes.

	public StopSummary setAttributes(List<String> attributes) {
		// Writes the string list to freightTerms, so getFreightTerms returns it and getAttributes
		// does not.
		return setFreightTerms(attributes);
	}

	public StopSummary setToTime2(List<DisplayFeature> attributes) {
		// Writes the feature list to attributes through setAttributes2 and leaves toTime
		// unchanged, so getToTime and getEndTime are unaffected.
		return setAttributes2(attributes);
	}
}
