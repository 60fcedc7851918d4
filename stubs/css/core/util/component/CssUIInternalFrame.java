// Stand-in for the host configuration tool: an internal frame of the main window's desktop.
package css.core.util.component;

import javax.swing.JInternalFrame;

public class CssUIInternalFrame extends JInternalFrame {
	public CssUIInternalFrame(String title) {
		super(title, true, true, true, true);
	}
}
