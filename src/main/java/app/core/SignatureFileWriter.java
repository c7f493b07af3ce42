/*
 * Writes the signature bitmap to a new temp PNG obtained from the presenter and returns its path
 * for the upload step.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

class SignatureFileWriter implements Callable {

	final Bitmap bitmap;
	final LoadingEquipmentConfirmationPresenter presenter;

	SignatureFileWriter(LoadingEquipmentConfirmationPresenter presenter, Bitmap bitmap) {
		this.presenter = presenter;
		this.bitmap = bitmap;
	}

	@Override
	public Object call() throws IOException {
		return saveBitmap();
	}

	public String saveBitmap() throws IOException {
		File file = presenter.refresh();
		FileOutputStream stream = new FileOutputStream(file);
		try {
			// Quality 100 is ignored for lossless PNG; the finally block closes the stream even
			// when compressing throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} finally {
			stream.close();
		}
		return file.getPath();
	}
}
