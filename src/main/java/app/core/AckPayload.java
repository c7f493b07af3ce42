/*
 * Supplies an acknowledgement as a readable payload. The text is "A" followed by the id, and its
 * byte length is fixed at construction. The first read opens an in-memory stream over those bytes,
 * and close discards it, so a later read starts again from the first byte.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AckPayload implements PayloadSource {
	private static final Logger LOG = LoggerFactory.getLogger(AckPayload.class.getName());

	private final String payloadId;
	private final String payload;
	private final int length;
	private ByteArrayInputStream stream;

	public AckPayload(String payloadId) {
		this.payloadId = payloadId;

		// For example, id "42" gives payload "A42" with length 3; a null id would be formatted as
		// "null".
		payload = String.format("%s%s", "A", this.payloadId);
		// This counts bytes in the default charset, the same encoding read uses, so the length
		// matches what read delivers.
		length = payload.getBytes().length;
	}

	@Override
	public void close() {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				LOG.error("Failed to close stream!", e);
			} finally {
				stream = null;
			}
		}
	}

	@Override
	public long getLength() {
		return length;
	}

	@Override
	public int read(byte[] data, int offset, int length) {
		if (stream == null)
			stream = new ByteArrayInputStream(payload.getBytes());

		return stream.read(data, offset, length);
	}

	@Override
	public String toString() {
		return String.format("%s",
				FormatUtils.format("<ack_id:%s>", payloadId != null ? payloadId : "")
		);
	}
}
