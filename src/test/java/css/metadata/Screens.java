package css.metadata;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import pnm.config.ConfigTool;

/** Runs a ConfigTool session in this JVM, so that a test can answer the screens it opens. */
public final class Screens {
	private final ByteArrayOutputStream m_out = new ByteArrayOutputStream();
	private final Thread m_session;
	/**
	 * volatile because output() reads it from another thread, even after a join that timed out.
	 */
	private volatile Throwable m_failure;

	/** Starts the session; what it prints is kept. Use one session a test class (a JVM). */
	public Screens(String... lines) throws Exception {
		final String file = Session.file(lines).getPath();
		// System.out is replaced for the whole JVM and never restored. For that reason there is
		// one session per test class.
		System.setOut(new PrintStream(m_out, true, "UTF-8"));
		m_session = new Thread(() -> {
			try {
				ConfigTool.run(file);
			} catch (Throwable e) {
				m_failure = e;
			}
		});
		m_session.start();
	}

	/** Waits for the session to end and gives what it printed. */
	public String output() throws Exception {
		// Waits at most 60 seconds. A session still running then is not stopped, and the output so
		// far is returned.
		m_session.join(60000);
		if (m_failure != null) {
			throw new AssertionError(m_failure);
		}
		return m_out.toString("UTF-8");
	}

	/** The visible dialog with this title, waited for. */
	public static JDialog dialog(String title) throws Exception {
		// Polls up to 200 times, 100 ms apart, which is about 20 seconds, before failing.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isVisible() && title.equals(((JDialog) window).getTitle())) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** The rows of the first table in the component, each as its cells joined by " | ". */
	public static List<String> tableRows(Component component) {
		List<String> rows = new ArrayList<String>();
		if (component instanceof JTable) {
			JTable table = (JTable) component;
			for (int r = 0; r < table.getRowCount(); r++) {
				StringBuilder row = new StringBuilder();
				for (int c = 0; c < table.getColumnCount(); c++) {
					row.append(c == 0 ? "" : " | ").append(table.getValueAt(r, c));
				}
				rows.add(row.toString());
			}
		} else if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				rows.addAll(tableRows(child));
				// Stops at the first child whose subtree holds a table with rows. A table with no
				// rows is passed over.
				if (!rows.isEmpty()) {
					break;
				}
			}
		}
		return rows;
	}

	/** Closes the window as its close box does. */
	public static void close(final Window window) throws Exception {
		// The close is dispatched on the event thread, and this call waits until the close
		// handlers have run.
		SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}
}
