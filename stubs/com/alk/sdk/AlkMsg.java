package com.alk.sdk;

/**
 * Stand-in for the CoPilot navigation SDK's messaging class (com.alk.sdk.AlkMsg), which no package
 * registry serves. It holds only the members that kam.android.rio.copilot.CoPilot and
 * ConnectionStatusSubscriber call. There is no CoPilot app to talk to here: messaging never comes
 * up, so start-up and every licence call fail and no licence is ever granted.
 */
public final class AlkMsg {

	private AlkMsg() {
	}

	public enum EActivationOptions {
		ACTIVATE_OPT_OFFLINE_EPK(1),
		ACTIVATE_OPT_RESET_OFFLINE(2);

		private final int value;

		EActivationOptions(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/** Kinds of licence notification; the callback passes the ordinal. */
	public enum ELicenseResponseType {
		License_Activation_Response,
		License_Deactivation_Response,
		License_Notification
	}

	/** Kinds of connection event; the callback passes the ordinal. */
	public enum ConnEventType {
		CET_Connected,
		CET_Disconnected
	}

	/** 1 while messaging with CoPilot is up; never, without CoPilot. */
	public static int Msg_IsConnected() {
		return 0;
	}

	/** Starts messaging with CoPilot; a result of 0 or less is a failure. */
	public static int Msg_StartUp(String connectionCallback, Object reserved, boolean a, boolean b, boolean c,
			int flags, Object callbackTarget) {
		return 0;
	}

	public static int Msg_ActivateLicense(String productKey, int options) {
		return 0;
	}

	public static int Msg_DeactivateLicense(String productKey, int options) {
		return 0;
	}

	/** Reads a licence notification into responseType[0] and code[0]; below 0 when there is none. */
	public static long Msg_GetLicenseNotification(long client, int topicData, int[] responseType, int[] code) {
		return -1;
	}

	public static void Msg_UpdateOptions(int messageId, boolean register, boolean a, String callbackName, int flags,
			Object callbackTarget) {
	}

	public static void Msg_SendAppExit(int code, int connectionId) {
	}
}
