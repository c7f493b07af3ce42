/*
 * Receives one inbound data message as a series of byte buffers. Until a colon arrives, write
 * collects bytes into a header string. That header is split on commas into a message id (after a
 * one-letter prefix) and Key=value fields. Bytes after the colon, and every later buffer, go to a
 * new .partial file in the inbound directory. flush ends the message: it closes the file, renames
 * it to .dat and resets the receiving flag, and it throws if no header end was seen.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncomingMessage implements Sink {
	private static final Logger LOG = LoggerFactory.getLogger(IncomingMessage.class.getName());

	/**
	 * Open only from the first payload byte until flush; null while the header is still being read
	 * or when the message has no payload.
	 */
	private FileOutputStream partialStream;
	private String messageId;
	/**
	 * Becomes true once the header's closing colon has been seen; write and flush both branch on
	 * it.
	 */
	private boolean receiving;
	private String filePath;
	/**
	 * Holds header characters across buffers until the colon arrives.
	 */
	private String headerBuffer = "";
	private final HashMap<String, String> headers = new HashMap<>();

	@Override
	public String getId() {
		return messageId;
	}

	public void parseMessageId(String token) throws InvalidMessageException {
		// The first character is a type prefix and is skipped; for example "S42" yields id "42"
		// after unescaping, while "S" alone is rejected.
		if (token.length() <= 1)
			throw new InvalidMessageException("Invalid data message received, message id not set.");

		messageId = EscapeCodec.unescape(token.substring(1));
	}

	@Override
	public String getName() {
		return filePath;
	}

	@Override
	public HashMap<String, String> getParams() {
		return headers;
	}

	private void parseHeaderField(String headerField) throws InvalidMessageException {
		// This splits on every '=', so values must arrive escaped with no raw '='. A field such as
		// "Key=" also fails, because split drops the trailing empty part and leaves one element.
		String[] keyValuePair = headerField.split("=");
		if (keyValuePair.length != 2)
			throw new InvalidMessageException(String.format("Invalid header <%s> received.", headerField));

		String key = keyValuePair[0];
		// The key must begin with one uppercase letter; for example "Size" passes and "size" is
		// rejected.
		if (!key.matches("^[A-Z]{1}[A-Za-z0-9-_]*$"))
			throw new InvalidMessageException(String.format("Invalid header key <%s> received.", key));

		String value = keyValuePair[1];
		if (value == null || value.equals(""))
			throw new InvalidMessageException(String.format("Invalid header key/value <%s/%s}> received.", key, value));

		value = EscapeCodec.unescape(keyValuePair[1]);
		// Duplicate keys are accepted: the later value replaces the earlier one and a warning is
		// logged.
		if (headers.containsKey(key))
			LOG.warn("Header key <{}> already exists, overwriting value <{}> with <{}>.", key, headers.get(key), value);
		headers.put(key, value);
	}

	@Override
	public int getCode() {
		return 1;
	}

	@Override
	public void write(byte[] buffer) throws IOException, InvalidMessageException {
		// In payload mode every buffer goes to the file, and the first such buffer opens it.
		if (receiving) {
			if (partialStream == null) {
				startPartialFile(buffer, 0);
			} else partialStream.write(buffer, 0, buffer.length);
		} else {
			int offset;
			// In header mode, a buffer with no colon is simply added to the header. For example,
			// buffers "Sx,K=" then "v:data" build the header "Sx,K=v" and write "data" to the
			// file.
			if ((offset = findHeaderEnd(buffer)) != -1) {
				// header is complete
				receiving = true;
				// The flag is set before parsing, so a parse error leaves receiving true. If the
				// colon is the buffer's last byte, no file is opened here, and the next write
				// opens it.
				processHeader();

				// buffer contains payload
				if (offset < buffer.length)
					startPartialFile(buffer, offset);

				// clean building buffer
				headerBuffer = "";
			}
		}
	}

	@Override
	public void flush() throws InvalidMessageException {
		if (receiving) {
			LOG.debug("Closing message <{}>.", messageId);
			headerBuffer = "";
			receiving = false;

			if (partialStream != null) {
				String partialFile = filePath;
				// The .partial suffix becomes .dat, so getName reports the finished file's name.
				filePath = filePath.replace(".partial", ".dat");
				LOG.debug("Closing partial file <{}> and moving to <{}>.", partialFile, filePath);
				try {
					partialStream.flush();
					partialStream.close();
					File file = new File(filePath);
					File partialF = new File(partialFile);
					// renameTo signals failure only by returning false, so that case is raised as
					// an exception and handled by the same catch as a failed close.
					if (!partialF.renameTo(file))
						throw new IOException(String.format("Renaming <%s> to <%s> failed.", partialFile, filePath));
					partialF.exists();
				} catch (Exception e) {
					LOG.error("Closing or moving partial file <{}> failed.", partialFile, e);
					// After a failure, getName points back at the partial file name and the
					// message id and headers are cleared.
					filePath = partialFile;
					headerBuffer = "";
					receiving = false;
					headers.clear();
					messageId = "";
				} finally {
					partialStream = null;
				}
			} else {
				LOG.debug("Message without payload received.");
			}
		} else throw new InvalidMessageException("Invalid message received (incomplete header).");

	}

	@Override
	public String toString() {
		return String.format("%s %s %s",
				FormatUtils.format("<ack_id:%s>", messageId == null ? "" : messageId),
				FormatUtils.format("<filename:%s>", filePath == null ? "" : filePath),
				FormatUtils.format("<header:%s>", FormatUtils.mapToString(headers))
		);
	}

	private void startPartialFile(byte[] buffer, int offset) throws IOException {
		// Each payload gets a fresh IdGenerator name in the inbound directory with a .partial
		// suffix, which keeps unfinished files apart from finished .dat ones.
		filePath = String.format("%s/%s%s", StoragePaths.Directories.getInboundPath(),
				IdGenerator.nextId(), ".partial");
		LOG.debug("Creating partial file <{}>.", filePath);

		File checkfile = new File(filePath);
		if (checkfile.exists())
			checkfile.delete();

		partialStream = new FileOutputStream(filePath);
		partialStream.write(buffer, offset, buffer.length - offset);
	}

	private int findHeaderEnd(byte[] buffer) {
		int offset = -1;
		StringBuilder sb = new StringBuilder();
		for (int index = 0; index < buffer.length; index++) {
			// Each byte is cast straight to a char, with no charset decoding of the header.
			char c = (char) buffer[index];
			if (c == ":".charAt(0)) {
				offset = index + 1;
				break;
			}
			sb.append(c);
		}

		// append to current buffer
		headerBuffer += sb.toString();
		// Returns the index just past the colon, or -1 if there is none; either way, the scanned
		// prefix has already been added to the header.
		return offset;
	}

	private void processHeader() throws InvalidMessageException {
		// A header of zero or one character has no id after the prefix, so it is rejected.
		if (headerBuffer.length() > 1) {
			LOG.debug("Verifying and setting received header: <{}>.", headerBuffer);
			// split drops trailing empty strings, so "Sx,K=v," is accepted, while an empty middle
			// field, as in "Sx,,K=v", is rejected below.
			String[] headerField = headerBuffer.split(",");
			parseMessageId(headerField[0]);
			if (headerField.length > 1) {
				for (int i = 1; i < headerField.length; i++) {
					String f = headerField[i];
					if (TextUtils.isEmpty(f))
						throw new InvalidMessageException(String.format("Invalid header <%s> received.", headerBuffer));

					parseHeaderField(f);
				}
			}
		} else throw new InvalidMessageException("Invalid message header detected (no message id).");
	}
}
