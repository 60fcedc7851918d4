// Stand-in for the host configuration tool: shows a component's text in the status bar while
// the mouse is over it.
package css.core.screens.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import pnm.ui.UIStatusBar;

public class StatusBarListener {
	private final UIStatusBar m_statusBar;

	public StatusBarListener(UIStatusBar statusBar) {
		m_statusBar = statusBar;
	}

	public void registerComponent(JComponent component, final String text) {
		component.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				m_statusBar.setText(text);
			}

			public void mouseExited(MouseEvent e) {
				m_statusBar.setText(" ");
			}
		});
	}
}
