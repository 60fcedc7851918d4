// Stand-in for the host configuration tool: its main application window, made on first use, and
// the navigator that puts screens into the window's desktop.
package pnm.util;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import pnm.ui.UIStatusBar;

public class EngineUtilities {
	private static MainWindow s_mainWindow;
	private static final Navigator NAVIGATOR = new Navigator();

	public static synchronized MainWindow getMainApplicationWindow() {
		if (s_mainWindow == null) {
			s_mainWindow = new MainWindow();
		}
		return s_mainWindow;
	}

	public static Navigator getMainApplicationNavigator() {
		return NAVIGATOR;
	}

	/** The main window: File, Service and Tools menus, a desktop pane and a status bar. */
	public static class MainWindow extends JFrame {
		private final Map<String, JMenuItem> m_items = new HashMap<String, JMenuItem>();
		final JDesktopPane m_desktop = new JDesktopPane();
		private final UIStatusBar m_statusBar = new UIStatusBar();

		MainWindow() {
			super("Configuration Tool");
			JMenuBar bar = new JMenuBar();
			String[][] menus = {{"File", "Open", "Save", "Save_As"},
					{"Service", "Read_Configuration_From_Device", "Write_Configuration_To_Device"},
					{"Tools", "Connection_Configuration"}};
			for (String[] menu : menus) {
				JMenu jmenu = new JMenu(menu[0]);
				m_items.put(menu[0], jmenu);
				for (int i = 1; i < menu.length; i++) {
					JMenuItem item = new JMenuItem(menu[i]);
					m_items.put(menu[i], item);
					jmenu.add(item);
				}
				bar.add(jmenu);
			}
			setJMenuBar(bar);
			getContentPane().add(m_desktop, BorderLayout.CENTER);
			getContentPane().add(m_statusBar, BorderLayout.SOUTH);
			setSize(800, 600);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}

		public UIStatusBar getStatusBar() {
			return m_statusBar;
		}

		public boolean isMenuEnabled(String name) {
			return m_items.get(name).isEnabled();
		}

		public void lockWindow() {
			m_desktop.setEnabled(false);
		}

		public void unlockWindow() {
			m_desktop.setEnabled(true);
		}

		public void enableMenu(String name) {
			m_items.get(name).setEnabled(true);
		}

		public void disableMenu(String name) {
			m_items.get(name).setEnabled(false);
		}

		public void enableActionItem(String name) {
			m_items.get(name).setEnabled(true);
		}

		public void disableActionItem(String name) {
			m_items.get(name).setEnabled(false);
		}
	}

	/** Puts a screen into the main window's desktop and shows the window. */
	public static class Navigator {
		public void updateWorkspace(JInternalFrame frame, String title) {
			MainWindow main = getMainApplicationWindow();
			if (frame.getParent() != main.m_desktop) {
				main.m_desktop.add(frame);
			}
			if (title != null) {
				frame.setTitle(title);
			}
			main.setVisible(true);
		}
	}
}
