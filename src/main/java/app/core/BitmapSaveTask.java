/*
 * Writes a signature bitmap at quality 100 to a new temporary file, in the format named by the
 * presenter's options, then passes the file path to the presenter's data source tagged as an
 * on-display signature.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

class BitmapSaveTask implements Callable<Void> {
  final SignaturePresenter3 presenter;
  final Bitmap bitmap;

  BitmapSaveTask(final SignaturePresenter3 presenter,
                 final Bitmap bitmap) {
    this.presenter = presenter;
    this.bitmap = bitmap;
  }

  @Override
  public Void call() throws IOException {
    return writeToFile();
  }

  public Void writeToFile() throws IOException {
    final File tempFile = presenter.createTempImageFile();
    final FileOutputStream os = new FileOutputStream(tempFile);
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    // Labels other than JPEG and PNG keep the JPEG default, matching the .JPEG suffix
    // createTempImageFile picks for them.
    switch (presenter.options.getLabel()) {
      case "JPEG":
        format = Bitmap.CompressFormat.JPEG;
        break;
      case "PNG":
        format = Bitmap.CompressFormat.PNG;
        break;
    }
    bitmap.compress(format, 100, os);
    // The bitmap is recycled right after compressing, so the caller must not draw or compress it
    // again.
    bitmap.recycle();
    os.close();
    presenter.dataSource.applyFields(tempFile.getPath(), DocumentRequirement.ON_DISPLAY.toString());
    return null;
  }
}
