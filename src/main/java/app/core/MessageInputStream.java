/*
 * Serializes an outgoing message as one byte stream: a header built once at construction, then the
 * message file's content if it names one. The header is "S" plus the escaped ack id, then
 * comma-separated Key=value pairs with escaped values, and a trailing colon only when a file
 * follows. Reads drain the header first and open the file lazily on the first byte past it.
 * getLength adds the header size to the file size.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageInputStream extends InputStream {
	private static final Logger LOG = LoggerFactory.getLogger(MessageInputStream.class.getName());

	private final OutgoingMessage message;
	private final byte[] headerBytes;
	private ByteArrayInputStream headerStream;
	private FileInputStream fileStream;

	public MessageInputStream(OutgoingMessage source) {
		message = source;
		headerBytes = buildHeader().getBytes();
	}

	/**
	 * Printable ASCII is kept except the separators comma, colon, ampersand, space and equals.
	 * Every other char becomes '&', its uppercase hex code and ';', so ':' becomes "&3A;" and a
	 * newline becomes "&A;".
	 */
	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int index = 0; index < s.length(); index++) {
			char c = s.charAt(index);
			if (' ' <= c && c <= '~' && c != ",".charAt(0) &&
					c != ":".charAt(0) && c != "&".charAt(0)
					&& c != " ".charAt(0) && c != "=".charAt(0)) {
				sb.append(c);
			} else {
				sb.append("&");
				sb.append(String.format("%X", (int) c));
				sb.append(";");
			}
		}
		return sb.toString();
	}

	private FileInputStream openFile() {
		if (!StringUtils.isEmpty(message.getFilename())) {
			try {
				return new FileInputStream(message.getFilename());
			} catch (FileNotFoundException e) {
				// A missing file is only printed, and the stream then ends right after the header.
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	public void close() throws IOException {
		super.close();
		if (headerStream != null) {
			headerStream.close();
			headerStream = null;
		}

		if (fileStream != null) {
			fileStream.close();
			fileStream = null;
		}
	}

	private String buildHeader() {
		StringBuilder sb = new StringBuilder();
		sb.append("S");
		sb.append(escape(message.getAckId()));

		final Map<String, String> headers = message.getHeaders();
		if (headers != null && headers.size() > 0) {
			sb.append(",");

			// The counter places commas only between pairs; for example, two headers give
			// "Sid,A=1,B=2".
			int i = 1;
			for (Map.Entry<String, String> header : headers.entrySet()) {
				sb.append(header.getKey());
				sb.append("=");
				sb.append(escape(header.getValue()));

				if (i != headers.size())
					sb.append(",");

				i++;
			}
		}

		if (!StringUtils.isEmpty(message.getFilename()))
			sb.append(":");

		return sb.toString();
	}

	/**
	 * The single-byte read always returns 0 and moves nothing forward; content is delivered only
	 * by the array read below.
	 */
	@Override
	public int read() {
		return 0;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		final int startOffset = offset;

		// Copies one byte at a time across the header-to-file boundary until count bytes are
		// filled or both sources are exhausted.
		while(count > 0) {
			final int returnedByte = readByte();
			if (returnedByte != -1) {
				buffer[offset++] = (byte) returnedByte;
				count--;
			} else {
				break;
			}
		}

		// End of stream is reported only when nothing was copied, so a request for zero bytes
		// returns 0.
		if (offset == startOffset && count > 0)
			return -1;

		return offset - startOffset;
	}

	public long getLength() {
		long len = headerBytes.length;
		try {
			// A null file name makes new File throw NullPointerException, caught below so the
			// length is just the header size; a file that does not exist adds 0.
			File f = new File(message.getFilename());
			len += f.length();
			if (LOG.isInfoEnabled())
				LOG.info("len(header)={}, len(all)={}, file: {} ({})", headerBytes.length, len, message.getFilename(), f.exists() ? "exists" : "does not exist");
			return len;
		} catch (NullPointerException npe) {
			if (LOG.isInfoEnabled())
				LOG.info("len(header)={}, len(all)={}, file: <NPE>", headerBytes.length, len);
			return len;
		}
	}
	
	private int readByte() throws IOException {
		// The header stream is created on the first read and kept, so later reads continue where
		// it stopped.
		if (headerStream == null)
			headerStream = new ByteArrayInputStream(headerBytes);

		int b = headerStream.read();
		if (b != -1)
			return b;

		// Reached only once the header is exhausted; if opening fails, openFile is tried again on
		// each later call.
		if (fileStream == null)
			fileStream = openFile();

		return fileStream == null ? -1 : fileStream.read();
	}
}
