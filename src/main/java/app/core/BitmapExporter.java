/*
 * Writes a signature bitmap to a new temporary PNG file and returns the file's path. It runs as a
 * Callable so that an Rx Single can wrap it, and the file comes from the presenter's
 * createTempFile.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

class BitmapExporter implements Callable
{
	final Bitmap bitmap;
	final SignaturePresenterImpl presenter;
	
	BitmapExporter (SignaturePresenterImpl presenter, final Bitmap bitmap)
	{
		this.presenter = presenter;
		this.bitmap = bitmap;
	}
	
	@Override
	public Object call () throws IOException
	{
		return saveBitmap();
	}
	
	
	public String saveBitmap () throws IOException
	{
		final File path = presenter.createTempFile();
		FileOutputStream fs = new FileOutputStream(path);
		try
		{
			// PNG is lossless, so the compress call ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs);
		}
		finally
		{
			// Closing in finally releases the file handle even when compress throws, and the path
			// is returned only after a successful close.
			fs.close();
		}
		return path.getPath();
	}
}
