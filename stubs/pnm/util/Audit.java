// Stand-in for the host configuration tool's audit log: errors go to standard error, the rest is dropped.
package pnm.util;

public class Audit {
	public static void audit(int code, String source, String message) {
		if (code == 1001) {
			error(source, message);
		}
	}

	public static void error(String source, String message) {
		System.err.println("[audit] " + source + ": " + message);
	}
}
