/*
 * Checklist item that shows a stored inspection image with drawn marks and reports it as an
 * ImageInspection. The InspectionImage supplies the stored image, a default bitmap, and save and
 * delete operations. setEditMode moves the inner ImageEditPanel between view and edit mode,
 * persisting changes on save. Edit requests go out through editListener, and clears come back
 * through MarkEditListener to set modified.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.UUID;


public class MarkEditorView extends LinearLayout implements NsProvider {
  private ImageEditPanel imagePanel;
  private boolean performed;
  /**
   * Source of the stored and default images; the single-argument and attribute constructors pass
   * null.
   */
  private InspectionImage data;

  /**
   * Set when the drawing is cleared during an edit session and reset when a new session starts.
   */
  boolean modified;
  MarkEditCallback editListener = null;

  public MarkEditorView(Context context) {
    super(context);
    setup(null);
  }

  public MarkEditorView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setup(null);
  }

  public MarkEditorView(Context context, InspectionImage inspectionImage) {
    super(context);
    setup(inspectionImage);
  }

  private void setup(InspectionImage loader) {
    data = loader;
    modified = false;
    buildLayout();
  }

  private void buildLayout() {
    inflate(getContext(), R.layout.vehiclecheck_checklist_mark_layout, this);
    imagePanel = (ImageEditPanel) findViewById(R.id.vehiclecheck_imagePanel);

    if (imagePanel != null) {
      applyPadding();
      // Shows the stored image when one exists, otherwise the default bitmap.
      imagePanel.setImages(data.load(), data.getBitmap());
      imagePanel.setOnImageEditListener(new MarkEditListener(this));
    }
  }

  public void setPerformed(boolean value) {
    performed = value;
  }

  private boolean hasImages() {
    return data.load() != null;
  }

  private String imagePath() {
    // Renders the image with its strokes, writes it through data.save, and returns the saved
    // file's path.
    return data.save(imagePanel.getBitmap()).getPath();
  }

  @Override
  public ValueHolder getResult() {
    ImageInspection inspection = new ImageInspection();

    // When a stored image exists, the current rendering is saved again and its path goes into the
    // note, with a fresh random UUID as the value and the current time as the date.
    if (hasImages()) {
      inspection.setNote(imagePath());
      inspection.setValue(UUID.randomUUID().toString()).setData(DateTime.now());
      inspection.setData(DateTime.now());
      performed = true;
    }

    // Valid if the item was marked performed or a stored image exists.
    inspection.setValid(performed);
    return inspection;
  }

  public void setEditMode(boolean value, EditAction action) {
    int mode;

    // Entering edit mode removes the padding so drawing uses the full panel, and starts a new
    // modified session.
    if (value) {
      mode = 1;
      hideBorder();
      modified = false;
    } else {
      mode = 0;
      applyPadding();

      // On SaveChanges, a clear during the session deletes the stored image, and any drawn content
      // is then saved as the new image. None and DiscardChanges skip both steps.
      if (action == EditAction.SaveChanges) {
        if (modified) {
          data.delete2();
        }

        if (imagePanel.hasContent()) {
          imagePath();
        }
      }

      // reset drops the strokes before reloading, so the panel shows exactly what was stored.
      imagePanel.reset();
      imagePanel.setImages(data.load(), data.getBitmap());
      // performed now follows whether an image was actually stored after the save or discard.
      performed = data.load() != null;
    }

    imagePanel.setMode(mode);
  }

  private void hideBorder() {
    imagePanel.setPaddingRelative(0, 0, 0, 0);
  }

  private void applyPadding() {
    // 10 dp around the image in view mode; hideBorder removes it while editing.
    int padding = UnitConverter.dpToPx(getContext(), 10);
    imagePanel.setPaddingRelative(padding, padding, padding, padding);
  }

  public void setOnImageEditListener(MarkEditCallback listener) {
    editListener = listener;
  }

  public enum EditAction {
    None,
    DiscardChanges,
    SaveChanges
  }
}
