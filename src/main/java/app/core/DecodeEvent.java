/*
 * Carries one decode result from the scanner service: the decoded text, its format, timestamp,
 * source and label, plus the barcode's corner points parsed from their text form.
 */
package app.core;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.EventObject;

public final class DecodeEvent
extends EventObject {
	public String data;
	private String format;
	public String timestamp;
	private String source;
	private String label;
	private ArrayList corners;


	DecodeEvent(Scanner parent, String data, String format, String timestamp, String source, String label, String corners) {
		super(parent);
		this.data = data;
		this.format = format;
		this.timestamp = timestamp;
		this.source = source;
		this.label = label;
		this.corners = parseCorners(corners);
	}


	// Parses "x,y;x,y;x,y;x,y"; anything but four valid points gives null
	private static ArrayList parseCorners(String corners) {
		ArrayList list = null;
		if(corners != null) {
			String[] pairs = corners.split(";");
			if(pairs.length == 4) {
				list = new ArrayList();

				for(int i = 0; i < 4; ++i) {
					String coords = pairs[i];
					String[] coord = coords.split(",");
					// A pair without exactly one comma is skipped, and a non-numeric coordinate is
					// dropped by the catch below; either case leaves fewer than four points.
					if(coord.length == 2) {
						try {
							int x = Integer.parseInt(coord[0]);
							int y = Integer.parseInt(coord[1]);
							list.add(new Point(x, y));
						} catch (NumberFormatException e) {
							;
						}
					}
				}

				// Example: "1,2;3,4;5,x;7,8" adds only three points, so the whole list becomes
				// null rather than a partial outline.
				if(list.size() != 4) {
					list = null;
				}
			}
		}

		return list;
	}
}
