/*
 * Entry activity that runs the session listener's onCreate, then starts the registration screen
 * and finishes itself. If either step throws an AndroidRuntimeException, it shows an info dialog
 * instead, whose message is built at run time by decodeString from static values set in the class
 * initializer.
 */
package kam.android.rio.evolution.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import app.core.DialogManager;
import app.core.LauncherErrorAction;
import app.core.MainNavigator;
import app.core.ScanResultCallback;
import app.core.SessionStore;

public class LauncherActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try {
			SessionStore.INSTANCE.getListener().onCreate(this);
			
			startActivity(MainNavigator.Instance.registration(this));
			// Finishing right after startActivity takes this activity off the back stack, so Back
			// from registration does not return here.
			finish();
		}
		catch (AndroidRuntimeException e) {
			// show error message
			DialogManager.create(this)
				.showInfo(null
						, decodeString((short)-87,311558183,(byte)91,2124541628,-28).intern()
						, new LauncherErrorAction(this, e)
						, new ScanResultCallback());
		}
	}
	/**
	 * Builds a string of len characters, where len is length plus keyOffset; a len of -1 means the
	 * length is read from the table, and a len of zero or less gives an empty string.
	 */
	private static String decodeString(short key1, int key2, byte key3, int offset, int length) {
		StringBuilder sb = new StringBuilder();
		int len = LauncherActivity.keyOffset + length;
		// a length of -1 means the length is read from the table
		boolean b = (len == -1);
		if (b) {
			decodeIndex = (decodeState + 29) % 128;
			if (encodedBytes != null) {
				decodeIndex = (decodeState + 105) % 128;
				len = (byte) (LauncherActivity.encodedBytes[offsetSeed + offset] + LauncherActivity.keyOffset);
			}
			else {
				len = (short) (LauncherActivity.encodedShorts[offsetSeed + offset] + LauncherActivity.keyOffset);
			}
		}
		if (len > 0) {
			int idx = offset + len - 2 + offsetSeed + (b ? 1 : 0);
			// The first character comes from charBase plus key2; each later character is derived
			// from the previous one and a table entry, walking the table backwards from idx.
			char c = (char) (LauncherActivity.charBase + key2);
			sb.append(c);
			for (int j = 1; j < len; j++) {
				decodeIndex = (decodeState + 29) % 128;
				if (encodedBytes != null) {
					c = (char) (((byte) (encodedBytes[idx--] + key1) ^ key3) + c);
				}
				else {
					c = (char) (((short) (encodedShorts[idx--] + key1) ^ key3) + c);
				}
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// decode support data
	private static int keyOffset;
	private static byte[] 	encodedBytes;
	private static short[] 	encodedShorts;
	private static int 		charBase;
	private static int 		offsetSeed;
	
	// init array for decoding strings
	static void initDecodeTables() {
		// These values must be set before decodeString runs; the static block below calls this
		// method when the class loads.
		LauncherActivity.keyOffset=27;LauncherActivity.charBase=-311558100;
		LauncherActivity.offsetSeed=-2124541628;
		LauncherActivity.encodedBytes = new byte[]{};
	}
	static { initDecodeTables(); }
	/**
	 * decodeState is only read and decodeIndex only written during decoding; neither affects the
	 * returned string.
	 */
	private static int decodeState = 0; // counter read while decoding
	private static int decodeIndex = 1; // counter written while decoding
}
