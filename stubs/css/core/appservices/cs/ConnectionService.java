// Stand-in for the host configuration tool: the address of the connected device, from the
// system property css.device.address (this machine by default).
package css.core.appservices.cs;

public class ConnectionService {
	public static String getIPAddress() {
		return System.getProperty("css.device.address", "127.0.0.1");
	}
}
