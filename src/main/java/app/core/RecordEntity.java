/*
 * A plain data record holding an id, a sequence, a label, an optional date stored as epoch millis
 * and a nullable enabled flag, with DateTime conversion around the millis.
 */
package app.core;


public class RecordEntity {

  private Long recordId;
  private long sequence;
  private String label;
  private Long dateMillis;
  private Boolean enabled;

  public RecordEntity() {
  }

  public RecordEntity(Long id, long sequence, String label, Long dateMillis, Boolean enabled) {
    this.recordId = id;
    this.sequence = sequence;
    this.label = label;
    this.dateMillis = dateMillis;
    this.enabled = enabled;
  }

  public Long getRecordId() {
    return recordId;
  }

  public void setRecordId(Long id) {
    this.recordId = id;
  }

  public long getSequence() {
    return sequence;
  }

  public void setSequence(long sequence) {
    this.sequence = sequence;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Long getDateMillis() {
    return dateMillis;
  }

  public void setDateMillis(Long dateMillis) {
    this.dateMillis = dateMillis;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }



  /**
   * A null millis value gives null. Otherwise the stored millis are wrapped in a new DateTime.
   */
  public DateTime getDate() {
    return dateMillis != null ? new DateTime(dateMillis.longValue()) : null;
  }

  /**
   * Stores the DateTime's millis, or null when no date is given, so the two accessors round-trip.
   */
  public void setDate(DateTime dateTime) {
    this.dateMillis = dateTime != null ? dateTime.getMillis() : null;
  }

}
