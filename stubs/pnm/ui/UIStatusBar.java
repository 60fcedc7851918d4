// Stand-in for the host configuration tool: the main window's status bar.
package pnm.ui;

import javax.swing.JLabel;

public class UIStatusBar extends JLabel {
	public UIStatusBar() {
		super(" ");
	}
}
