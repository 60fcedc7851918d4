// Stand-in for the host configuration tool's dialogs: each prints one line to standard output.
package pnm.ui;

import java.awt.Component;

public class PnmDialog {
	public static void error(Component parent, String keyOrText) {
		System.out.println("[error] " + keyOrText);
	}

	public static void info(Component parent, String keyOrText) {
		System.out.println("[info] " + keyOrText);
	}

	public static void warning(Component parent, String keyOrText) {
		System.out.println("[warning] " + keyOrText);
	}
}
