package app.core;

/**
 * Registered in parseBarcode for Map-typed fields. a() is true for the listed sender, receiver and
 * header field names. It is false for every other name, ArticleName included.
 */
public class ExportFieldFilter implements lH {
  private final Class<?> fieldType;

  ExportFieldFilter(Class<?> fieldType) {
    this.fieldType = fieldType;
  }

  @Override
  public boolean a(A.c fi) {
    if("SenderName1".equals(fi.d.getName())) return true;
    if("SenderName2".equals(fi.d.getName())) return true;
    if("SenderStreet".equals(fi.d.getName())) return true;
    if("SenderZipcode".equals(fi.d.getName())) return true;
    if("SenderCity".equals(fi.d.getName())) return true;
    if("SenderFNR".equals(fi.d.getName())) return true;

    if("ReceiverUSPNumber".equals(fi.d.getName())) return true;
    if("ReceiverName1".equals(fi.d.getName())) return true;
    if("ReceiverName2".equals(fi.d.getName())) return true;
    if("ReceiverStreet".equals(fi.d.getName())) return true;
    if("ReceiverZipcode".equals(fi.d.getName())) return true;
    if("ReceiverCity".equals(fi.d.getName())) return true;

    if("DeliveryNoteNr".equals(fi.d.getName())) return true;
    if("BookingDate".equals(fi.d.getName())) return true;
    if("NumPos".equals(fi.d.getName())) return true;
    if("SumPos".equals(fi.d.getName())) return true;

    if("ArticleName".equals(fi.d.getName())) return false;

    return false;
  }

  /**
   * Matches only the exact class given, Map.class in parseBarcode. Subclasses and interfaces'
   * other types do not match.
   */
  @Override
  public boolean b(Class<?> clazz) {
    return clazz == fieldType;

  }
}
