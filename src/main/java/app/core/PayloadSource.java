/*
 * Contract for a byte source of known length that is read in chunks and closed when done.
 */
package app.core;

import java.io.IOException;

public interface PayloadSource {
	long getLength();
	int read(byte[] buffer, int offset, int count) throws IOException;
	void close();
}
