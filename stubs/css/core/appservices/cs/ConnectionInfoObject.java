// Stand-in for the host configuration tool: the state of its connection to a device.
package css.core.appservices.cs;

public class ConnectionInfoObject {
	private static int s_state;
	private static String s_deviceType = "";

	/** Connects to the device stand-in, which reports deviceType. */
	public static void connect(String deviceType) {
		s_state = 1;
		s_deviceType = deviceType;
		System.setProperty("css.io.devicestatus", "Active");
	}

	public static int getConnectionState() {
		return s_state;
	}

	public static String getDeviceType() {
		return s_deviceType;
	}
}
