/*
 * Gson exclusion strategy used when decoding barcode JSON into PositionList. Fields with the
 * listed names are left out, as are fields and classes of exactly the type given to the
 * constructor.
 */
package app.core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Registered in parseBarcode for Map-typed fields. shouldSkipField is true for the listed sender, receiver and
 * header field names. It is false for every other name, ArticleName included.
 */
public class ExportFieldFilter implements ExclusionStrategy {
  /**
   * Compared by identity in shouldSkipClass, so a subtype such as HashMap does not match
   * Map.class.
   */
  private final Class<?> fieldType;

  ExportFieldFilter(Class<?> fieldType) {
    this.fieldType = fieldType;
  }

  @Override
  public boolean shouldSkipField(FieldAttributes fi) {
    // Names are matched case-sensitively against the Java field name and must equal a literal
    // exactly.
    if("SenderName1".equals(fi.getName())) return true;
    if("SenderName2".equals(fi.getName())) return true;
    if("SenderStreet".equals(fi.getName())) return true;
    if("SenderZipcode".equals(fi.getName())) return true;
    if("SenderCity".equals(fi.getName())) return true;
    if("SenderFNR".equals(fi.getName())) return true;

    if("ReceiverUSPNumber".equals(fi.getName())) return true;
    if("ReceiverName1".equals(fi.getName())) return true;
    if("ReceiverName2".equals(fi.getName())) return true;
    if("ReceiverStreet".equals(fi.getName())) return true;
    if("ReceiverZipcode".equals(fi.getName())) return true;
    if("ReceiverCity".equals(fi.getName())) return true;

    if("DeliveryNoteNr".equals(fi.getName())) return true;
    if("BookingDate".equals(fi.getName())) return true;
    if("NumPos".equals(fi.getName())) return true;
    if("SumPos".equals(fi.getName())) return true;

    if("ArticleName".equals(fi.getName())) return false;

    return false;
  }

  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    // Gson asks this for declared field types too. With Map.class, a field declared as Map is
    // dropped, while one declared as HashMap is kept.
    return clazz == fieldType;

  }
}
