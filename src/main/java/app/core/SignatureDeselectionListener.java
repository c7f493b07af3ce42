/*
 * View contract adding, on top of ScanView2, a callback for when a LayoutSpec is deselected.
 */
package app.core;

public interface SignatureDeselectionListener extends ScanView2 {
  void onDeselected(final LayoutSpec spec);
}
