package app.core;

/**
 * View callback that receives the LayoutSpec the user chose.
 */
public interface SignatureSelectionListener extends ScanView2 {
  void onSelected(final LayoutSpec spec);
}
